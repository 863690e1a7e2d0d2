/*
 * Reads and writes bean properties by reflection, calling the public get<Name> and set<Name>
 * methods built from a field name.
 */
package com.realsil.bbpro.db.dbutil;

import com.realsil.bbpro.utils.LoggerUtil;

import java.lang.reflect.Method;

public class PropertyDescriptor {
    /**
     * 反射的调用get方法取值
     */
    public static Object getter(Object obj, String filedName) {
        Method getMethod = null;
        try {
            // getMethod finds only public methods, inherited ones included. A missing method or a
            // throwing getter is logged to DbLog/dbError.txt and yields null, the same result as a
            // getter that returns null.
            getMethod = obj.getClass().getMethod("get" + initStr(filedName));
            getMethod.setAccessible(true);
            Object object = getMethod.invoke(obj);
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            LoggerUtil.e("PropertyDescriptor", "反射报错 getter (" + filedName + " )  class = " + obj.getClass().getName(), "DbLog/dbError.txt", false);
        }
        return null;
    }

    /*
     字段首字母手动大写
     */
    public static String initStr(String filedName) {
        // Capitalizes only the first letter, so "userId" becomes "UserId"; an empty name throws
        // StringIndexOutOfBoundsException.
        return filedName.substring(0, 1).toUpperCase() + filedName.substring(1);
    }


    /**
     * 反射的调用set赋值
     */
    public static void setter(Object obj, String filedName, Object value, Class<?> clazz) {
        Method getMethod = null;
        try {
            // The parameter type must match clazz exactly, so an int setter needs int.class, not
            // Integer.class; failures are logged and swallowed.
            getMethod = obj.getClass().getMethod("set" + initStr(filedName), clazz);
            getMethod.setAccessible(true);
            getMethod.invoke(obj, value);
        } catch (Exception e) {
            e.printStackTrace();
            LoggerUtil.e("PropertyDescriptor", "反射报错 setter (" + filedName + " )  class = " + obj.getClass().getName(), "DbLog/dbError.txt", false);
        }
    }
}

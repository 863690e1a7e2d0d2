/*
 * Maps entity objects to rows of one SQLite table by reflection. init finds the table name from
 * DbTable or the class's simple name and runs the subclass's createTable DDL. It then reads the
 * table's column names and pairs each one with a field of the entity class or its direct
 * superclass. That column-to-field map drives the rest: buildContentValues turns an entity's
 * non-null properties into values for insert, update and the Condition filters, and cursorToList
 * turns rows back into new objects. The database handle is static, so every DAO instance shares
 * the handle from the latest init.
 */
package com.realsil.bbpro.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.realsil.bbpro.db.annotion.DbFiled;
import com.realsil.bbpro.db.annotion.DbTable;
import com.realsil.bbpro.db.dbutil.PropertyDescriptor;
import com.realsil.bbpro.utils.LoggerUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Subclasses supply createTable, which may return empty to skip DDL, and the query(String)
 * declared by IBaseDao; rows come back as the runtime class of the where object passed to query.
 */
public abstract class BaseUserDao<T> implements IBaseDao<T> {

    /**
     * 持有数据库操作的引用
     */
    public static SQLiteDatabase database;
    /**
     * 实体类对应的表名
     */
    public String tableName;
    /**
     * 实体类
     */
    public Class entityClass;
    /**
     *true表示初始化完毕
     */
    public boolean initialized = false;

    /**
     * 表的列名与实体类属性的对应关系
     */
    public HashMap columnFields;
    public final String logTag = "BaseUserDao";

    /**
     *创建表的方法，定义成抽象的 ，只要用哪个bean就实现这个方法，初始化创建表
     */
    public abstract String createTable();

    /**
     * 自定init方法，初始化数据库，反射获取类的所有属性对应表的所有字段名
     */
    public final synchronized void init(Class entity, SQLiteDatabase sqLiteDatabase) {
        if (!initialized) {
            // Because database is static, this assignment replaces the handle for every DAO
            // instance, not only this one.
            this.database = sqLiteDatabase;
            this.entityClass = entity;
            // 获取实体类上面的DbTable注解
            if(entityClass.getAnnotation(DbTable.class) == null){
                // Without DbTable the table takes the class's simple name, so a class named Device
                // maps to table Device.
                this.tableName = entity.getSimpleName();
            }else{
                // 2.获取表名
                DbTable dbTable = (DbTable) entity.getAnnotation(DbTable.class);

                this.tableName = dbTable.value();
            }

            // Returning here leaves initialized false, so a later call with an open database can
            // try again.
            if (!database.isOpen()) {
                return;
            }
            // An empty or null DDL string skips creation; the table must then already exist, or
            // the column lookup below throws and resets initialized.
            if (!TextUtils.isEmpty(createTable())) {
                database.execSQL(createTable());
            }
            // 反射获取类的所有属性对应表的所有字段名
            columnFields = new HashMap();
            // initialized is set before the column lookup, and initColumnFields clears it again if
            // the lookup throws, so init can be retried.
            initialized = true;
            initColumnFields();
        }

    }

    /**
     * 反射获取类所有字段对应表字段名
     */
    public final void initColumnFields() {
        Cursor cursor=null;
        try {
            // LIMIT 1,0 means offset 1 and count 0, so the query returns no rows but still reports
            // the table's column names.
            String sql = "select * from " + tableName + " limit 1,0";
            if(database != null && database.isOpen()){
                cursor = database.rawQuery(sql, null);
            }
            // When the database is null or closed the cursor stays null, this call throws, and the
            // catch below resets initialized.
            String[] columns = cursor.getColumnNames();
            Field[] fields = entityClass.getDeclaredFields();
            Field[] fields1 = null;
            // Only the class and its direct superclass are scanned; fields of deeper ancestors are
            // never mapped.
            if (entityClass.getSuperclass() != null) {
                fields1 = entityClass.getSuperclass().getDeclaredFields();
            }
            Field[] allFields = null;
            if (fields != null && fields1 != null) {
                allFields = new Field[fields.length + fields1.length];
                System.arraycopy(fields, 0, allFields, 0, fields.length);
                System.arraycopy(fields1, 0, allFields, fields.length, fields1.length);
            }
            // allFields stays null only when the class has no superclass, and then no field is
            // mapped.
            if (allFields == null) {
                return;
            }
            for (Field field : allFields) {
                field.setAccessible(true);
                String columnName = null;
                // A field matches when its DbFiled value, or else its own name, equals a column
                // name exactly, case included; fields with no matching column stay out of the map.
                for (String column : columns) {
                    String fieldName;
                    if (field.getAnnotation(DbFiled.class) != null) {
                        fieldName = field.getAnnotation(DbFiled.class).value();
                    } else {
                        fieldName = field.getName();
                    }
                    if (column.equals(fieldName)) {
                        columnName = column;
                        break;
                    }
                }
                if (columnName == null) {
                    continue;
                }
                // Keys are column names; if a class field and a superclass field match the same
                // column, the superclass field is put later and wins.
                columnFields.put(columnName, field);
            }

        } catch (Exception e) {
            initialized = false;
            LoggerUtil.i(logTag, "initCatchMap-->" + e.getMessage(), "DbLog/dbError.txt",false);
            e.printStackTrace();
        } finally {
            if(cursor != null){
                cursor.close();
            }
        }
    }

    @Override
    public boolean insertOrReplace(T entity) {
        boolean result = true;
        //得到欲存储对象对应的键值对集合
        ContentValues contentValues = buildContentValues(entity);

        // Builds the column list and one ? per value from a single keySet pass, which keeps names
        // and bound objects aligned; values {id="5", name="a"} give "insert or replace into
        // T(id,name) values(?,?)" with arguments ["5","a"].
        StringBuffer key = new StringBuffer();
        StringBuffer value = new StringBuffer();
        Set<String> keys = contentValues.keySet();
        Object[] objects = new Object[contentValues.size()];
        int i = 0;
        for (String str : keys) {
            key.append(str);
            key.append(",");
            value.append("?");
            value.append(",");
            objects[i] = contentValues.get(str);//使用参数，不需要使用字符串来拼接
            i++;
        }
        // If no property is non-null, key is empty and nothing is inserted.
        if (key.length() == 0) {
            return false;
        }
        // Drops the trailing comma from both lists.
        key.deleteCharAt(key.length() - 1);
        value.deleteCharAt(value.length() - 1);
        String sql = "insert or replace into " + tableName + "(" + key + ") values(" + value + ")";
        result = true;
        try {
            // INSERT OR REPLACE removes any row that conflicts on a unique or primary key before
            // inserting; a failure is logged and reported as false, not thrown.
            database.execSQL(sql,objects);
        } catch (Exception e) {
            result = false;
            LoggerUtil.i(logTag, "insertOrReplace-->" + e.getMessage(), "DbLog/dbError.txt",false);
            e.printStackTrace();
        }
        Log.i(logTag, "insertOrReplace: " + result);
        return result;
    }

    @Override
    public void insertOrReplace(List<T> entities) {
        // 批量插入放在同一个事务中
        boolean began = false;
        // A transaction is begun only when none is active, so a call inside a caller's transaction
        // joins it and leaves the commit to that caller.
        if (database != null && !database.inTransaction()) {
            database.beginTransaction();
            began = true;
        }
        for (int i = 0; i < entities.size(); i++) {
            insertOrReplace(entities.get(i));
        }
        // This commits and ends only a transaction begun here. Failed
        // single inserts are only logged, so the rest of the batch still commits.
        if (began) {
            database.setTransactionSuccessful();
            database.endTransaction();
        }
    }


    @Override
    public int update(T entity, T where) {
        int result = 0;
        // Only non-null properties become new values, so null properties never overwrite columns.
        ContentValues values = buildContentValues(entity);
        // The where entity's non-null properties become equality filters; with none set the clause
        // is " 1=1 " and every row is updated.
        Condition condition = new Condition(buildContentValues(where));
        // Returns 0 when the handle is missing or closed, the same as when no row matched.
        if(database != null && database.isOpen()){
            result = database.update(tableName, values, condition.getWhereClause(), condition.getWhereArgs());
        }
        return result;
    }

    @Override
    public int delete(T where) {
        // -1 marks a missing or closed handle, apart from 0 rows deleted; a where entity with no
        // non-null property deletes every row.
        int result = -1;
        Condition condition = new Condition(buildContentValues(where));
        if(database != null && database.isOpen()){
            result = database.delete(tableName, condition.getWhereClause(), condition.getWhereArgs());
        }
        return result;
    }


    @Override
    public List<T> query(T where) {
        return query(where,null,null,null);
    }

    @Override
    public List<T> query(T where, String orderBy, Integer startIndex, Integer limit) {
        Cursor cursor = null;
        String limitString = null;
        // The limit is used only when both values are given, in SQLite's offset,count form:
        // startIndex 20 and limit 10 skip 20 rows and return the next 10.
        if (startIndex != null && limit != null) {
            limitString = startIndex + "," + limit;
        }
        Condition condition = new Condition(buildContentValues(where));
        List result = new ArrayList();
        try {
            if(database != null && database.isOpen()){
                // Null columns select every column; cursorToList keeps only the mapped ones.
                cursor = database.query(tableName, null, condition.getWhereClause(), condition.getWhereArgs() , null, null, orderBy, limitString);
            }
            // With a closed handle the cursor stays null and an empty list comes back; any
            // exception also leaves result as the empty list made above.
            result = cursorToList(cursor, where);
        } catch (Exception e) {
            LoggerUtil.i(logTag, "query-->" + e.getMessage(), "DbLog/dbError.txt",false);
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Turns filter values into a parameterised where clause; the leading " 1=1 " lets each term
     * start with " and ", so {id="3"} gives " 1=1  and id =?" with args ["3"].
     */
    public class Condition {
        public final String whereClause;
        public final String[] whereArgs;

        public Condition(ContentValues whereCasue) {
            ArrayList list = new ArrayList();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(" 1=1 ");

            Set keys = whereCasue.keySet();
            Iterator iterator = keys.iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                // getAsString returns each String stored by buildContentValues as is.
                String value = whereCasue.getAsString(key);
                // Null values add no term, so whereArgs always has one entry per ? mark.
                if (value != null) {
                    stringBuilder.append(" and " + key + " =?");
                    list.add(value);
                }
            }
            this.whereClause = stringBuilder.toString();
            this.whereArgs = (String[]) list.toArray(new String[list.size()]);
        }

        public String getWhereClause() {
            return whereClause;
        }

        public String[] getWhereArgs() {
            return whereArgs;
        }
    }

    /**
     * Each mapped property other than a byte array is stored as its toString() text, for example int 5 becomes "5". Null
     * properties are omitted. An exception midway returns the values gathered so far.
     */
    public final ContentValues buildContentValues(T entity) {
        ContentValues contentValues = new ContentValues();
        try {
            Iterator iterator = columnFields.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Field> entry = (Map.Entry) iterator.next();
                // The getter is given the column name, not the Field held as the entry's value.
                Object property = PropertyDescriptor.getter(entity, entry.getKey());
                if (property == null) {
                    continue;
                }
                // Byte arrays are stored unchanged so they bind as BLOB values.
                if (property instanceof byte[]) {
                    contentValues.put(entry.getKey(), (byte[]) property);
                    continue;
                }
                String strValue = property.toString();
                contentValues.put(entry.getKey(), strValue);
            }
        } catch (Exception e) {
            LoggerUtil.i(logTag, "getContentValues-->" + e.getMessage(), "DbLog/dbError.txt",false);
            e.printStackTrace();
        }
        return contentValues;
    }

    /**
     * 通过反射，把游标中的每一行创建成实体类
     */
    public final ArrayList cursorToList(Cursor cursor, T entity) {
        ArrayList list = new ArrayList();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Each row becomes a new instance of the where object's runtime class, made with
                // its no-argument constructor.
                try {
                    //通过反射创建新的对象
                    Object obj = entity.getClass().newInstance();
                    Iterator iterator = columnFields.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, Field> entry = (Map.Entry) iterator.next();
                        String columnName = entry.getKey();
                        //以后要用到的字段的类型
                        Field field = entry.getValue();
                        //表里面对应的列
                        int columnIndex = cursor.getColumnIndex(columnName);
                        //get set方法的参数类型是一样的，所以后面用这个type进行判断
                        Class columnType = field.getType();
                        // Mapped columns missing from the cursor are skipped, leaving the field at
                        // its default.
                        if (columnIndex == -1) {
                            continue;
                        }
                        // The field's declared type picks the cursor getter, matching wrapper
                        // classes or primitives by simple name, so long or Long reads getLong;
                        // fields of other types, such as boolean, are never set.
                        if (columnType == String.class) {
                            PropertyDescriptor.setter(obj, columnName, cursor.getString(columnIndex), columnType);
                        } else if (columnType == Double.class || "double".equals(columnType.getSimpleName())) {
                            PropertyDescriptor.setter(obj, columnName, cursor.getDouble(columnIndex), columnType);
                        } else if (columnType == Integer.class || "int".equals(columnType.getSimpleName())) {
                            PropertyDescriptor.setter(obj, columnName, cursor.getInt(columnIndex), columnType);
                        } else if (columnType == Long.class || "long".equals(columnType.getSimpleName())) {
                            PropertyDescriptor.setter(obj, columnName, cursor.getLong(columnIndex), columnType);
                        } else if (columnType == Float.class || "float".equals(columnType.getSimpleName())) {
                            PropertyDescriptor.setter(obj, columnName, cursor.getFloat(columnIndex), columnType);
                        } else if (columnType == Short.class || "short".equals(columnType.getSimpleName())) {
                            PropertyDescriptor.setter(obj, columnName, cursor.getShort(columnIndex), columnType);
                        } else if (columnType == byte[].class) {
                            PropertyDescriptor.setter(obj, columnName, cursor.getBlob(columnIndex), columnType);
                        }
                    }
                    list.add(obj);
                } catch (InstantiationException e) {
                    LoggerUtil.i(logTag, "getResult-->" + e.getMessage(), "DbLog/dbError.txt",false);
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    LoggerUtil.i(logTag, "getResult-->" + e.getMessage(), "DbLog/dbError.txt",false);
                    e.printStackTrace();
                }
            }
            // The cursor is closed here, so callers must not use it afterwards.
            cursor.close();
        }
        return list;
    }

    /**
     * Returns the shared static handle typed as Object; it is null before any init.
     */
    public Object getSQLiteDatabase() {
        return database;
    }

    public String getTableName() {
        return tableName;
    }

    /**
     * Runs SQL with no bound arguments and returns null when the handle is missing or closed; the
     * caller must close the returned cursor.
     */
    public final Cursor rawQuery(String sql){
        if(database != null && database.isOpen()){
            return database.rawQuery(sql, null);
        }else{
            return null;
        }
    }


}

/*
 * Holds a method's name and parameter types, plus optional signature info from which parameter
 * names are split.
 */
package bytecode;

import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.util.ASMUtils;

/**
 * 方法信息：方法名、参数类型和参数名
 */
public final class MethodRef  {
    public static final String OWNER_NAME = ASMUtils.desc(JSONType.class);


    public final Class[] parameterTypes;
    public boolean resolved;

    /**
     * 参数名信息
     */
    public SignatureInfo signatureInfo;
    public final String methodName;


    public static final DefaultHolder DEFAULT_HOLDER = new DefaultHolder();


    public MethodRef(String name, Class[] parameterTypes){
        this.methodName = name;
        this.parameterTypes = parameterTypes;
        this.signatureInfo = null;
    }

    public final String[] getParameterNames() {
        // The first character of names is dropped and the rest is split on commas, so ",a,b" gives
        // a and b. An empty builder yields one empty string, and missing names give an empty
        // array.
        if (signatureInfo != null && signatureInfo.hasNames) {
            StringBuilder s = signatureInfo.names;
            String temp = s.length() == 0 ? "" : s.substring(1);
            return temp.split(",");
        }
        return new String[0];
    }
}

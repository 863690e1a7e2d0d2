/*
 * Acts as a class loader for classes supplied as bytes at run time, so that they can link against
 * fastjson. Names of a fixed set of fastjson API, parser, serializer and utility types are
 * answered from a static map built when the class is initialized. That map pins those names to the
 * exact Class objects this loader's own code uses, while every other name falls back to standard
 * parent delegation. The parent is picked per instance, preferring the thread's context loader
 * when it can see JSON, and all defined classes share this class's protection domain.
 */
package m1;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONAware;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONPath;
import com.alibaba.fastjson.JSONPathException;
import com.alibaba.fastjson.JSONReader;
import com.alibaba.fastjson.JSONStreamAware;
import com.alibaba.fastjson.JSONWriter;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.JSONLexerBase;
import com.alibaba.fastjson.parser.JSONReaderScanner;
import com.alibaba.fastjson.parser.JSONScanner;
import com.alibaba.fastjson.parser.JSONToken;
import com.alibaba.fastjson.parser.ParseContext;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.parser.SymbolTable;
import com.alibaba.fastjson.parser.deserializer.AutowiredObjectDeserializer;
import com.alibaba.fastjson.parser.deserializer.DefaultFieldDeserializer;
import com.alibaba.fastjson.parser.deserializer.ExtraProcessable;
import com.alibaba.fastjson.parser.deserializer.ExtraProcessor;
import com.alibaba.fastjson.parser.deserializer.ExtraTypeProvider;
import com.alibaba.fastjson.parser.deserializer.FieldDeserializer;
import com.alibaba.fastjson.parser.deserializer.JavaBeanDeserializer;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.serializer.AfterFilter;
import com.alibaba.fastjson.serializer.BeanContext;
import com.alibaba.fastjson.serializer.BeforeFilter;
import com.alibaba.fastjson.serializer.ContextObjectSerializer;
import com.alibaba.fastjson.serializer.ContextValueFilter;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.JavaBeanSerializer;
import com.alibaba.fastjson.serializer.LabelFilter;
import com.alibaba.fastjson.serializer.Labels;
import com.alibaba.fastjson.serializer.NameFilter;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.PropertyFilter;
import com.alibaba.fastjson.serializer.PropertyPreFilter;
import com.alibaba.fastjson.serializer.SerialContext;
import com.alibaba.fastjson.serializer.SerializeBeanInfo;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializeFilter;
import com.alibaba.fastjson.serializer.SerializeFilterable;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.serializer.ValueFilter;
import com.alibaba.fastjson.util.FieldInfo;
import com.alibaba.fastjson.util.IOUtils;
import com.alibaba.fastjson.util.IdentityHashMap;
import com.alibaba.fastjson.util.JavaBeanInfo;
import com.alibaba.fastjson.util.ParameterizedTypeImpl;
import com.alibaba.fastjson.util.TypeUtils;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.ProtectionDomain;
import java.util.HashMap;

public final class b_2 extends ClassLoader {

    /**
     * The parent is fixed once per instance. Names that are neither cached nor already defined
     * here are delegated to it.
     */
    public b_2() throws ClassNotFoundException {
        super(chooseParentLoader());
    }

    /**
     * The context loader is used only if it can load JSON, so defined classes can link against
     * it. Otherwise the loader that loaded JSON is used.
     */
    private static ClassLoader chooseParentLoader() throws ClassNotFoundException {
        // Prefer the context class loader if it can load JSON
        ClassLoader tccl = Thread.currentThread().getContextClassLoader();
        // A thread may have no context loader, in which case the loader of JSON is the only
        // choice.
        if (tccl != null) {
            try {
                // Loading by name here only tests visibility. A ClassNotFoundException means the
                // context loader cannot see fastjson; other errors are not caught.
                tccl.loadClass(JSON.class.getName());
                return tccl;
            } catch (ClassNotFoundException ignore) {
            }
        }

        // If JSON came from the bootstrap loader this is null, and a null parent makes the
        // bootstrap loader the delegate.
        return JSON.class.getClassLoader();
    }

    /**
     * Maps each binary class name to the Class object this class itself links against. It is
     * filled once in the static block and read by loadClass.
     */
    public static final HashMap b = new HashMap();

    /**
     * Looked up inside doPrivileged so the call can succeed where a security manager would deny
     * getProtectionDomain to the caller. Every class defined through a() receives this domain, and
     * with it the same permissions as this loader's own code.
     */
    public static final ProtectionDomain a = (ProtectionDomain) AccessController
            .doPrivileged((PrivilegedAction<Object>) () -> b_2.class.getProtectionDomain());

    /**
     * Defines a class from the first len bytes of data, starting at offset 0. A len beyond
     * data.length makes defineClass throw IndexOutOfBoundsException, and defining the same name
     * twice in this loader raises LinkageError. Later loadClass calls find the new class through
     * the default check for already loaded classes.
     */
    public Class a(String name, byte[] data, int len) {
        return defineClass(name, data, 0, len, a);
    }

    @Override
    public Class loadClass(final String name, boolean resolve) throws ClassNotFoundException {
        // The cache is checked before any delegation, so a listed name always yields the Class
        // this class sees, even if the parent holds another copy. The resolve flag is not applied
        // to these hits.
        Class klass = (Class) b.get(name);
        if (klass != null) {
            return klass;
        }

        // Other names follow the standard order: classes already defined here, then the parent,
        // then findClass.
        return super.loadClass(name, resolve);
    }

    static {
        // Classes that are always served from this loader's own cache
        final Class[] classes = new Class[] {
                JSON.class,
                JSONObject.class,
                JSONArray.class,
                JSONPath.class,
                JSONAware.class,
                JSONException.class,
                JSONPathException.class,
                JSONReader.class,
                JSONStreamAware.class,
                JSONWriter.class,
                TypeReference.class,
                FieldInfo.class,
                TypeUtils.class,
                IOUtils.class,
                IdentityHashMap.class,
                ParameterizedTypeImpl.class,
                JavaBeanInfo.class,
                ObjectSerializer.class,
                JavaBeanSerializer.class,
                SerializeFilterable.class,
                SerializeBeanInfo.class,
                JSONSerializer.class,
                SerializeWriter.class,
                SerializeFilter.class,
                Labels.class,
                LabelFilter.class,
                ContextValueFilter.class,
                AfterFilter.class,
                BeforeFilter.class,
                NameFilter.class,
                PropertyFilter.class,
                PropertyPreFilter.class,
                ValueFilter.class,
                SerializerFeature.class,
                ContextObjectSerializer.class,
                SerialContext.class,
                SerializeConfig.class,
                JavaBeanDeserializer.class,
                ParserConfig.class,
                DefaultJSONParser.class,
                JSONLexer.class,
                JSONLexerBase.class,
                ParseContext.class,
                JSONToken.class,
                SymbolTable.class,
                Feature.class,
                JSONScanner.class,
                JSONReaderScanner.class,
                AutowiredObjectDeserializer.class,
                ObjectDeserializer.class,
                ExtraProcessor.class,
                ExtraProcessable.class,
                ExtraTypeProvider.class,
                BeanContext.class,
                FieldDeserializer.class,
                DefaultFieldDeserializer.class
        };

        // Keys are getName() values, for example com.alibaba.fastjson.JSON, which is the form
        // loadClass receives.
        for (Class clazz : classes) {
            b.put(clazz.getName(), clazz);
        }

    }


}

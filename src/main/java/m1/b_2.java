package m1;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONPathException;

import e1.m0_2;
import e1.n0_2;
import e1.o0_2;
import e1.q0;
import e1.s0;

import i1.v_2;

import j1.b1;
import j1.c1_2;
import j1.d1_2;
import j1.e1_2;
import j1.f1_2;
import j1.g1_2;
import j1.h1_2;
import j1.k1_2;
import j1.l0;
import j1.p0_2;
import j1.u0_2;
import j1.w0_2;
import j1.x_2;
import j1.y;
import j1.y0;
import j1.z0_2;

import java.security.AccessController;
import java.security.ProtectionDomain;
import java.util.HashMap;

/**
 * A class loader that defines classes from byte arrays and answers a fixed set of names from its
 * own map before asking the parent.
 */
public final class b_2 extends ClassLoader {

    public b_2() throws ClassNotFoundException {
        super(chooseParentLoader());
    }

    /**
     * The context loader is used only if it can load e1.a_2, so defined classes can link against
     * it. Otherwise the loader that loaded e1.a_2 is used.
     */
    private static ClassLoader chooseParentLoader() throws ClassNotFoundException {
        // Prefer the context class loader if it can load e1.a_2
        ClassLoader tccl = Thread.currentThread().getContextClassLoader();
        if (tccl != null) {
            try {
                tccl.loadClass(e1.a_2.class.getName());
                return tccl;
            } catch (ClassNotFoundException ignore) {
            }
        }

        return e1.a_2.class.getClassLoader();
    }

    /**
     * This map is filled only in the static initializer and is only read afterwards, so lookups
     * need no locking.
     */
    public static final HashMap b = new HashMap();

    /**
     * This is computed once in a privileged block and shared by every class defined through a.
     */
    public static final ProtectionDomain a = (ProtectionDomain) AccessController
            .doPrivileged(new a_2(0));

    /**
     * Bytes are read from offset 0 to len, so len must not exceed data.length. Defining the same
     * name twice makes defineClass throw LinkageError.
     */
    public Class a(String name, byte[] data, int len) {
        return defineClass(name, data, 0, len, a);
    }

    @Override
    public Class loadClass(final String name, boolean resolve) throws ClassNotFoundException {
        // Names in the map are returned as these exact Class objects, even if the parent would
        // resolve them differently. The resolve flag is ignored for them.
        Class klass = (Class) b.get(name);
        if (klass != null) {
            return klass;
        }

        return super.loadClass(name, resolve);
    }

    static {
        // Classes that are always served from this loader's own cache
        final Class[] classes = new Class[] {
                e1.a_2.class,
                e1.e.class,
                e1.b_2.class,
                m0_2.class,
                e1.c_2.class,
                JSONException.class,
                JSONPathException.class,
                n0_2.class,
                o0_2.class,
                q0.class,
                s0.class,
                d_2.class,
                q_2.class,
                g_2.class,
                i.class,
                l.class,
                j.class,
                w0_2.class,
                j1.m0_2.class,
                f1_2.class,
                c1_2.class,
                l0.class,
                g1_2.class,
                e1_2.class,
                p0_2.class,
                j1.o0_2.class,
                y.class,
                j1.e.class,
                j1.m_2.class,
                u0_2.class,
                y0.class,
                z0_2.class,
                k1_2.class,
                h1_2.class,
                x_2.class,
                b1.class,
                d1_2.class,
                i1.o_2.class,
                h1.m_2.class,
                h1.b_2.class,
                h1.d_2.class,
                h1.e.class,
                h1.i.class,
                h1.h.class,
                h1.n_2.class,
                h1.c_2.class,
                h1.g_2.class,
                h1.f_2.class,
                i1.e.class,
                v_2.class,
                i1.k_2.class,
                i1.j.class,
                i1.l.class,
                j1.l.class,
                i1.m_2.class,
                i1.g_2.class
        };

        // Keys are binary names from getName, the same form loadClass receives.
        for (Class clazz : classes) {
            b.put(clazz.getName(), clazz);
        }

    }


}

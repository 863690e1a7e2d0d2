package types;

import java.lang.reflect.Type;

import com.google.gson.internal.$Gson$Types;

/**
 * Key for a Type. Equality uses $Gson$Types.equals on the canonicalized type, and the hash is
 * computed once, in the constructor.
 */
public final class TypeKey {

    public final Type type;
    public final Class rawType;
    public final int hash;

    public TypeKey(Type type) {
        if (type == null) {
            throw new NullPointerException();
        }
        // The canonical form is stored, so equals, hashCode and toString all see the same type.
        this.type = $Gson$Types.canonicalize(type);
        this.rawType = $Gson$Types.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof TypeKey
                && $Gson$Types.equals(type, ((TypeKey)o).type);
    }

    @Override
    public final int hashCode() {
        return hash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(type);
    }
}

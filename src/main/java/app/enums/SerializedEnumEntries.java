package app.enums;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Serialized form of {@link EnumEntriesList}: holds the enum class and
 * resolves back to a list of its constants.
 */
public final class SerializedEnumEntries implements Serializable {
    private static final long serialVersionUID = 0L;

    public final Class enumClass;

    public SerializedEnumEntries(final Enum[] entries) {
        Intrinsics.checkNotNullParameter(entries, "entries");
        // Only the array's component type is kept, and the constants are read again on load.
        Class<?> componentType = entries.getClass().getComponentType();
        Intrinsics.checkNotNull(componentType);
        this.enumClass = componentType;
    }

    private final Object readResolve() {
        // The list is rebuilt from the class's constants as loaded now, in their declared order.
        Object[] enumConstants = this.enumClass.getEnumConstants();
        Intrinsics.checkNotNullExpressionValue(enumConstants, "c.enumConstants");
        return new EnumEntriesList((Enum[]) enumConstants);
    }
}

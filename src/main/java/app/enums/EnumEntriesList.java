/*
 * Exposes an array of enum constants as a read-only Kotlin list. contains and indexOf look a
 * constant up directly at its ordinal instead of scanning the array. When serialized, the list is
 * written as a SerializedEnumEntries proxy.
 */
package app.enums;

import java.io.Serializable;

import kotlin.collections.AbstractList;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;

/**
 * Read-only list over the constants of an enum.
 */
public final class EnumEntriesList extends AbstractList implements EnumEntries, Serializable {
    /**
     * contains and indexOf look an entry up only at the slot equal to its ordinal, so they find a
     * constant only when it is stored at that index.
     */
    public final Enum[] values;

    /**
     * Creates a list over the given enum values.
     */
    public EnumEntriesList(final Enum[] values) {
        this.values = values;
    }

    /**
     * Java serialization writes the returned proxy in place of this list, and the proxy records
     * only the array's component type.
     */
    private final Object writeReplace() {
        return new SerializedEnumEntries(this.values);
    }

    @Override
    public int getSize() {
        return this.values.length;
    }

    @Override
    public boolean contains(Object element) {
        if (!(element instanceof Enum)) {
            return false;
        }
        Enum<?> entry = (Enum<?>) element;
        Intrinsics.checkNotNullParameter(entry, "element");
        int ordinal = entry.ordinal();
        Enum[] enumArr = this.values;
        Intrinsics.checkNotNullParameter(enumArr, "<this>");
        // An ordinal outside the array yields null, which never equals the non-null entry, so no
        // index error is raised; e.g. ordinal 5 against a 3-element array returns false.
        return (((!(ordinal >= 0 && ordinal <= enumArr.length - 1) ? null : enumArr[ordinal]) == entry) ? 1 : 0) != 0;
    }

    @Override
    public Object get(int index) {
        int size = size();
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
        return this.values[index];
    }

    @Override
    public int indexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        Enum<?> entry = (Enum<?>) element;
        Intrinsics.checkNotNullParameter(entry, "element");
        int ordinal = entry.ordinal();
        Intrinsics.checkNotNullParameter(values, "<this>");
        return ((!(ordinal >= 0 && ordinal <= values.length - 1) ? null : values[ordinal]) == entry) ? ordinal : -1;
    }

    @Override
    public int lastIndexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        Enum entry = (Enum) element;
        Intrinsics.checkNotNullParameter(entry, "element");
        // Delegates to indexOf, which checks just the one slot matching the ordinal, so the first
        // and last index always agree.
        return indexOf(entry);
    }
}

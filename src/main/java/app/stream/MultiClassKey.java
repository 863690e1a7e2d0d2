/*
 * Composite key of two required classes and an optional third, for use in hash-based lookups.
 * equals requires the exact same key class, equal first and second, and a third that is equal or
 * null on both sides. hashCode combines the same fields with a multiplier of 31, so equal keys
 * hash alike. A null first or second makes both methods throw NullPointerException.
 */
package app.stream;

import com.bumptech.glide.util.Util;

public final class MultiClassKey {
    public Class first;
    public Class second;
    public Class third;

    public MultiClassKey(Class first, Class second, Class third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && MultiClassKey.class == obj.getClass()) {
            MultiClassKey multiClassKey = (MultiClassKey) obj;
            if (this.first.equals(multiClassKey.first) && this.second.equals(multiClassKey.second) && Util.bothNullOrEqual(this.third, multiClassKey.third)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = this.first.hashCode() * 31;
        int hash2 = (this.second.hashCode() + hash) * 31;
        Class thirdClass = this.third;
        // A null third contributes 0 to the hash, which matches equals treating two null thirds as
        // equal.
        return hash2 + (thirdClass != null ? thirdClass.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Only first and second are printed, so keys differing only in third print the same.
        return "MultiClassKey{first=" + this.first + ", second=" + this.second + '}';
    }
}

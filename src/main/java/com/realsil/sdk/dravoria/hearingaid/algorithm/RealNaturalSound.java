/*
 * Holds the real natural sound switch and level as public fields with plain accessors. clone
 * returns a field-by-field copy, and since both fields are primitives the copy is independent of
 * the original.
 */
package com.realsil.sdk.dravoria.hearingaid.algorithm;

import androidx.annotation.NonNull;

/**
 * Real natural sound (environment sound enhancement) of the current program; mLevel 0..7.
 */
public class RealNaturalSound implements Cloneable {

    public boolean mOn;
    public int mLevel;

    @NonNull
    @Override
    public Object clone() {
        Object object = null;
        // Implementing Cloneable keeps this from throwing; a null return would follow only if it
        // did.
        try {
            object = super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return object;
    }

    public boolean isOn() {
        return mOn;
    }

    public void setOn(boolean mOn) {
        this.mOn = mOn;
    }

    public int getLevel() {
        return mLevel;
    }

    public void setLevel(int mLevel) {
        this.mLevel = mLevel;
    }

    @NonNull
    @Override
    public String toString() {
        return "RealNaturalSound{" + "\n" +
                ", mOn=" + mOn + "\n" +
                ", mLevel=" + mLevel +
                '}';
    }
}

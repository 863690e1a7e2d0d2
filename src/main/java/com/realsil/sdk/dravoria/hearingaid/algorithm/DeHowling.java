/*
 * Carries a single on/off flag for de-howling that can be cloned and printed.
 */
package com.realsil.sdk.dravoria.hearingaid.algorithm;

import androidx.annotation.NonNull;

public class DeHowling implements Cloneable {
    public static final boolean DEFAULT_ON_OFF_STATE = true;

    /**
     * DEFAULT_ON_OFF_STATE is only a constant and nothing here applies it, so a new instance
     * starts with mOn false until setOn is called.
     */
    public boolean mOn;

    @Override
    public Object clone() {
        Object object = null;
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

    @NonNull
    @Override
    public String toString() {
        return "DeHowling{" + "\n" +
                ", mOn=" + mOn +
                '}';
    }
}

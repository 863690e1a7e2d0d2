/*
 * Holds the beamforming switch and mode as public fields with plain accessors. clone returns a
 * field-by-field copy, and since both fields are primitives the copy shares nothing with the
 * original.
 */
package com.realsil.sdk.dravoria.hearingaid.algorithm;

import androidx.annotation.NonNull;

/**
 * Beamforming (directional microphones) of the current program; mMode picks the beam direction.
 */
public class BeamformingEffect implements Cloneable {

    public boolean mOn;
    public int mMode;

    @NonNull
    @Override
    public Object clone() {
        Object object = null;
        try {
            // Cannot throw here because the class implements Cloneable; if it ever did, the method
            // would return null.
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

    public int getMode() {
        return mMode;
    }

    public void setMode(int mMode) {
        this.mMode = mMode;
    }

    @NonNull
    @Override
    public String toString() {
        return "BeamformingEffect{" + "\n" +
                ", mOn=" + mOn + "\n" +
                ", mMode=" + mMode +
                '}';
    }
}

/*
 * Holds the impulse noise reduction switch and its two independent levels as public fields with
 * plain accessors. clone gives a field-by-field copy; all three fields are primitives, so editing
 * the copy never changes the original.
 */
package com.realsil.sdk.dravoria.hearingaid.algorithm;

import androidx.annotation.NonNull;

/**
 * Impulse noise reduction of the current program: intensity and sensitivity levels 0..7.
 */
public class ImpulseNoiseReduction implements Cloneable {

    public boolean mOn;
    public int mIntensityLevel;
    /**
     * Set and read separately from mIntensityLevel; nothing here ties one level to the other or
     * clamps either to 0..7.
     */
    public int mSensitivityLevel;

    @NonNull
    @Override
    public Object clone() {
        Object object = null;
        try {
            // Implementing Cloneable keeps this from throwing; a null result would follow only if
            // it did.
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

    public int getIntensityLevel() {
        return mIntensityLevel;
    }

    public void setIntensityLevel(int mIntensityLevel) {
        this.mIntensityLevel = mIntensityLevel;
    }

    public int getSensitivityLevel() {
        return mSensitivityLevel;
    }

    public void setSensitivityLevel(int mSensitivityLevel) {
        this.mSensitivityLevel = mSensitivityLevel;
    }

    @NonNull
    @Override
    public String toString() {
        return "ImpulseNoiseReduction{" + "\n" +
                ", mOn=" + mOn + "\n" +
                ", mIntensityLevel=" + mIntensityLevel + "\n" +
                ", mSensitivityLevel=" + mSensitivityLevel +
                '}';
    }
}

/*
 * Holds the HA test flag, the output gain and the sec-mic selection as public mutable fields. It
 * offers matching getters and setters, a copy through clone and a multi-line string form.
 */
package com.realsil.sdk.dravoria.hearingaid.algorithm;

import androidx.annotation.NonNull;

public class AlgorithmConfig implements Cloneable {
    public boolean mHaTest;
    public int mOutputGain;
    public int mSecMicSelect;

    /**
     * All three fields are primitives, so the copy from Object.clone is independent of the
     * original. Because the class is Cloneable the catch branch cannot run; if it did, the result
     * would be null.
     */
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

    public int getOutputGain() {
        return mOutputGain;
    }

    public int getSecMicSelect() {
        return mSecMicSelect;
    }

    public boolean isHaTest() {
        return mHaTest;
    }

    public void setHaTest(boolean mHaTest) {
        this.mHaTest = mHaTest;
    }

    public void setOutputGain(int mOutputGain) {
        this.mOutputGain = mOutputGain;
    }

    public void setSecMicSelect(int mSecMicSelect) {
        this.mSecMicSelect = mSecMicSelect;
    }

    @NonNull
    @Override
    public String toString() {
        return "AlgorithmConfig{" + "\n" +
                ", mHaTest=" + mHaTest + "\n" +
                ", mSecMicSelect=" + mSecMicSelect + "\n" +
                ", mOutputGain=" + mOutputGain +
                '}';
    }
}

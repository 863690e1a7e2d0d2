/*
 * Holds an on/off flag and a level for own-voice reduction, with clone and a string form.
 */
package com.realsil.sdk.dravoria.hearingaid.algorithm;

import androidx.annotation.NonNull;

public class OwnVoiceReduction implements Cloneable {
    public static final int MIN_LEVEL = 0;
    public static final int MAX_LEVEL = 7;
    public static final int DEFAULT_LEVEL = 1;
    public static final boolean DEFAULT_ON_OFF_STATE = true;
    public boolean mOn;
    /**
     * Level: 0~7
     */
    public int mLevel;

    /**
     * Both fields are primitives, so the copy made by Object.clone shares nothing with the
     * original.
     */
    @NonNull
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

    public int getLevel() {
        return mLevel;
    }

    public boolean isOn() {
        return mOn;
    }

    /**
     * Stores the level unchecked; a new instance holds mLevel 0 and mOn false, not DEFAULT_LEVEL 1
     * or DEFAULT_ON_OFF_STATE, until the setters run.
     */
    public void setLevel(int mLevel) {
        this.mLevel = mLevel;
    }

    public void setOn(boolean mOn) {
        this.mOn = mOn;
    }

    @NonNull
    @Override
    public String toString() {
        return "OwnVoiceReduction{" + "\n" +
                ", mOn=" + mOn + "\n" +
                ", mLevel=" + mLevel +
                '}';
    }
}

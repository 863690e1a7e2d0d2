/*
 * Holds noise-reduction settings: an on/off flag, a mode int alongside the NR_MODE_* byte codes,
 * and a strength level. It can be cloned and printed.
 */
package com.realsil.sdk.dravoria.hearingaid.algorithm;

import androidx.annotation.NonNull;

public class NoiseReductionEffect implements Cloneable {

    public static final boolean DEFAULT_ON_OFF_STATE = true;
    public static final byte NR_MODE_AMBIENT = 0x00;
    public static final byte NR_MODE_NEURAL_NETWORK = 0x02;
    public static final byte NR_MODE_AMBIENT_HIGH_LATENCY = 0x3;

    public static final int MIN_LEVEL = 0;
    public static final int MAX_LEVEL = 7;
    public static final int DEFAULT_LEVEL = 4;

    public boolean mOn;
    /**
     * mMode is an int while the NR_MODE_* constants are bytes; they widen on assignment, so
     * setMode(NR_MODE_NEURAL_NETWORK) stores 2.
     */
    public int mMode;
    /**
     * value： 0~7
     */
    public int mLevel;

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

    public int getMode() {
        return mMode;
    }

    public boolean isOn() {
        return mOn;
    }

    /**
     * Stores any int; MIN_LEVEL, MAX_LEVEL and DEFAULT_LEVEL are not applied here, and a new
     * instance starts at level 0 with mOn false.
     */
    public void setLevel(int mLevel) {
        this.mLevel = mLevel;
    }

    public void setMode(int mMode) {
        this.mMode = mMode;
    }

    public void setOn(boolean mOn) {
        this.mOn = mOn;
    }

    @NonNull
    @Override
    public String toString() {
        return "NoiseReductionEffect{" + "\n" +
                ", mOn=" + mOn + "\n" +
                ", mMode=" + mMode + "\n" +
                ", mLevel=" + mLevel +
                '}';
    }
}

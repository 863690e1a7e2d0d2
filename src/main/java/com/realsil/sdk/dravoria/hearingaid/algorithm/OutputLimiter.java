/*
 * Holds output-limiter settings: a number of sets, two threshold/slope pairs, and attack and
 * release times. Alongside them are constants for defaults, the allowed threshold and slope
 * ranges, and the selectable times in milliseconds. Fields are public and setters store values
 * unchecked, so the range constants take effect only where a caller applies them.
 */
package com.realsil.sdk.dravoria.hearingaid.algorithm;

import androidx.annotation.NonNull;

public class OutputLimiter implements Cloneable {
    public static final int DEFAULT_NUMBER_OF_SET = 2;
    public static final int DEFAULT_THRESHOLD = -30;
    public static final float DEFAULT_SLOPE_0_5 = 0.5f;
    public static final float DEFAULT_SLOPE_1_0 = 1.0f;

    public static final int THRESHOLD_MAX_VALUE = 0;
    public static final int THRESHOLD_MIN_VALUE = -150;
    public static final float SLOPE_MIN_VALUE = 0.0f;
    public static final float SLOPE_MAX_VALUE = 1.0f;

    /**
     * unit is ms
     */
    public static final int[] SUPPORT_SELECT_TIME_LIST = {0, 3, 5, 10, 20, 50, 100, 150, 200, 250, 500, 700, 1000};

    /**
     * Builds one label per entry of SUPPORT_SELECT_TIME_LIST in the same order, so the label at
     * index i names the time at index i. For example index 3 gives "10ms", and the array has 13
     * entries.
     */
    public static String[] getOutputLimiterSelectTimeStrArr() {
        String[] selects = new String[SUPPORT_SELECT_TIME_LIST.length];
        for (int i = 0; i < SUPPORT_SELECT_TIME_LIST.length; i++) {
            selects[i] = SUPPORT_SELECT_TIME_LIST[i] + "ms";
        }
        return selects;
    }

    /**
     * Each threshold pairs with the slope of the same suffix. The constants bound thresholds to
     * -150..0 and slopes to 0.0..1.0, and DEFAULT_THRESHOLD -30 lies inside that range.
     */
    public int mNumberOfSet;
    public int mThreshold_0;
    public float mSlope_0;
    public int mThreshold_1;
    public float mSlope_1;

    public int mAttackTime;

    public int mReleaseTime;

    /**
     * All fields are primitives, so the shallow copy from Object.clone is fully independent of the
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

    public int getAttackTime() {
        return mAttackTime;
    }

    public int getNumberOfSet() {
        return mNumberOfSet;
    }

    public int getReleaseTime() {
        return mReleaseTime;
    }

    public float getSlope_0() {
        return mSlope_0;
    }

    public float getSlope_1() {
        return mSlope_1;
    }

    public int getThreshold_0() {
        return mThreshold_0;
    }

    public int getThreshold_1() {
        return mThreshold_1;
    }

    public void setAttackTime(int time) {
        this.mAttackTime = time;
    }

    public void setNumberOfSet(int mNumberOfSet) {
        this.mNumberOfSet = mNumberOfSet;
    }

    public void setReleaseTime(int time) {
        this.mReleaseTime = time;
    }

    public void setSlope_0(float mSlope_0) {
        this.mSlope_0 = mSlope_0;
    }

    public void setSlope_1(float mSlope_1) {
        this.mSlope_1 = mSlope_1;
    }

    public void setThreshold_0(int mThreshold_0) {
        this.mThreshold_0 = mThreshold_0;
    }

    public void setThreshold_1(int mThreshold_1) {
        this.mThreshold_1 = mThreshold_1;
    }

    @NonNull
    @Override
    public String toString() {
        return "OutputLimiter{" + "\n" +
                ", mNumberOfSet=" + mNumberOfSet + "\n" +
                ", mThreshold_0=" + mThreshold_0 + "\n" +
                ", mSlope_0=" + mSlope_0 + "\n" +
                ", mThreshold_1=" + mThreshold_1 + "\n" +
                ", mSlope_1=" + mSlope_1 + "\n" +
                ", mAttackTime=" + mAttackTime + "\n" +
                ", mReleaseTime=" + mReleaseTime +
                '}';
    }
}

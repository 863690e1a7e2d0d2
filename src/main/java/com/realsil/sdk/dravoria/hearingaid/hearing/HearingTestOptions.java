/*
 * Holds the parameters of a hearing test and the per-ear calibration as public fields with
 * getters. Builder starts from defaults, and build copies them into a new instance with a fresh,
 * empty hearingZeroLevel. The speaker responses start as empty arrays and the calibration values
 * start at zero until their setters store the device's values. With the builder defaults, the
 * start volume of -40 lies between the minimum of -90 and the maximum of 0.
 */
package com.realsil.sdk.dravoria.hearingaid.hearing;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;

import java.util.Arrays;

/**
 * Settings of a pure-tone test run by HearingTestExecutor, and the per-ear calibration the
 * device reports (speaker response and test-signal level). Volumes are in dBFS.
 */
public class HearingTestOptions {
    public int startVolume;
    public int maxVolume;
    public int minVolume;
    /**
     * Size of one volume step in dB; with the default of 5, going from the start volume of -40 to
     * the maximum of 0 takes 8 steps.
     */
    public int volumeChangeAmplitude;
    /** Milliseconds between two volume steps. */
    public int volumeChangeRate;
    public boolean inActiveStateCheck;
    public int inActiveStateCheckTime;
    public int hearingThresholdResponseTime;
    public int maxMeasureHearingThreshold;
    public int forceInterruptTime;
    /** Ascending: the executor starts the tone on the first one. */
    public int[] testFrequency;
    /**
     * Only build assigns this field, so options made with new rather than the builder leave it
     * null.
     */
    public SparseIntArray hearingZeroLevel;
    /**
     * Every instance starts with empty responses whether or not it was built; the setters replace
     * the whole array rather than merging into it.
     */
    public SparseIntArray leftEarSpkResponse = new SparseIntArray();
    public SparseIntArray rightEarSpkResponse = new SparseIntArray();
    /**
     * Stays 0 until setLeftEarSignalCalibrationValue stores a value; the right-ear field behaves
     * the same way.
     */
    public int leftEarSignalCalibrationValue;
    public int rightEarSignalCalibrationValue;

    public int getStartVolume() {
        return startVolume;
    }

    public int getMaxVolume() {
        return maxVolume;
    }

    public int getMinVolume() {
        return minVolume;
    }

    public int getVolumeChangeAmplitude() {
        return volumeChangeAmplitude;
    }

    public int getVolumeChangeRate() {
        return volumeChangeRate;
    }

    public boolean isInActiveStateCheck() {
        return inActiveStateCheck;
    }

    public int getInActiveStateCheckTime() {
        return inActiveStateCheckTime;
    }

    public int getHearingThresholdResponseTime() {
        return hearingThresholdResponseTime;
    }

    public int getMaxMeasureHearingThreshold() {
        return maxMeasureHearingThreshold;
    }

    public int getForceInterruptTime() {
        return forceInterruptTime;
    }

    /**
     * Returns the array itself, so changes a caller makes to it show up in these options.
     */
    public int[] getTestFrequency() {
        return testFrequency;
    }

    public SparseIntArray getHearingZeroLevel() {
        return hearingZeroLevel;
    }

    public SparseIntArray getLeftEarSpkResponse() {
        return leftEarSpkResponse;
    }

    public void setLeftEarSpkResponse(SparseIntArray leftEarSpkResponse) {
        this.leftEarSpkResponse = leftEarSpkResponse;
    }

    public SparseIntArray getRightEarSpkResponse() {
        return rightEarSpkResponse;
    }

    public void setRightEarSpkResponse(SparseIntArray rightEarSpkResponse) {
        this.rightEarSpkResponse = rightEarSpkResponse;
    }

    public int getLeftEarSignalCalibrationValue() {
        return leftEarSignalCalibrationValue;
    }

    public void setLeftEarSignalCalibrationValue(int value) {
        this.leftEarSignalCalibrationValue = value;
    }

    public int getRightEarSignalCalibrationValue() {
        return rightEarSignalCalibrationValue;
    }

    public void setRightEarSignalCalibrationValue(int value) {
        this.rightEarSignalCalibrationValue = value;
    }

    @NonNull
    @Override
    public String toString() {
        // Leaves out the inactivity, threshold and interrupt settings and the zero levels; the
        // step is printed as amplitude/rate, for example 5/1000ms with the defaults.
        return "HearingTestOptions{start=" + startVolume + ", max=" + maxVolume + ", min=" + minVolume
                + ", step=" + volumeChangeAmplitude + "/" + volumeChangeRate + "ms"
                + ", freq=" + Arrays.toString(testFrequency)
                + ", spk(L)=" + leftEarSpkResponse + ", spk(R)=" + rightEarSpkResponse
                + ", cal=" + leftEarSignalCalibrationValue + "/" + rightEarSignalCalibrationValue + '}';
    }

    /**
     * Only testFrequency and volumeChangeRate have fluent setters; the other defaults are public
     * fields that a caller can assign directly before calling build.
     */
    public static class Builder {
        public int startVolume = -40;
        public int maxVolume = 0;
        public int minVolume = -90;
        public int volumeChangeAmplitude = 5;
        public int volumeChangeRate = 1000;
        public boolean inActiveStateCheck = true;
        public int inActiveStateCheckTime = 10000;
        public int hearingThresholdResponseTime = 2;
        public int maxMeasureHearingThreshold = 90;
        public int forceInterruptTime = 3000;
        /**
         * Default octaves from 250 to 8000 Hz, in the ascending order that the testFrequency field
         * documents.
         */
        public int[] testFrequency = {250, 500, 1000, 2000, 4000, 8000};

        /**
         * When a caller passes an array, varargs keeps that array itself, so the builder and the
         * built options share it with the caller.
         */
        public Builder setTestFrequency(int... testFrequency) {
            this.testFrequency = testFrequency;
            return this;
        }

        public Builder setVolumeChangeRate(int volumeChangeRate) {
            this.volumeChangeRate = volumeChangeRate;
            return this;
        }

        public HearingTestOptions build() {
            HearingTestOptions options = new HearingTestOptions();
            options.startVolume = startVolume;
            options.maxVolume = maxVolume;
            options.minVolume = minVolume;
            options.volumeChangeAmplitude = volumeChangeAmplitude;
            options.volumeChangeRate = volumeChangeRate;
            options.inActiveStateCheck = inActiveStateCheck;
            options.inActiveStateCheckTime = inActiveStateCheckTime;
            options.hearingThresholdResponseTime = hearingThresholdResponseTime;
            options.maxMeasureHearingThreshold = maxMeasureHearingThreshold;
            options.forceInterruptTime = forceInterruptTime;
            // Copies the reference, not the contents, so every options object built from this
            // builder holds the same frequency array.
            options.testFrequency = testFrequency;
            // A new array on each build, so options built from one builder never share their zero
            // levels.
            options.hearingZeroLevel = new SparseIntArray();
            return options;
        }
    }
}

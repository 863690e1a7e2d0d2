/*
 * Stores each ear's test frequencies and hearing loss values in static fields shared by every
 * caller, and wraps three native routines from a library loaded in the static initializer. Each
 * calculate method logs an error and returns null, without calling native code, on null or empty
 * frequency or threshold arrays or on a length mismatch between them. The A2DP and SCO variants
 * also need a target frequency list, cut it to at most 10 or 5 entries, and round each native
 * result to two decimal places with half-up rounding. The hearing aid variant returns the native
 * byte array unchanged. Getters and setters log each array at warning level.
 */
package com.realsil.sdk.dravoria.hearingaid.hearing;

import android.util.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;

public class HearingCompensationUtil {
    public static final String TAG = "HearingComp";
    /**
     * Caps on how many target frequencies reach the native SCO and A2DP calls; entries past these
     * counts are dropped, not merged.
     */
    public static final int SCO_MAX_BI_QUAD_NUM = 5;
    public static final int A2DP_MAX_BI_QUAD_NUM = 10;

    /**
     * Null until the matching setter runs; the setters store the caller's arrays themselves, so
     * later edits to those arrays show up here.
     */
    public static double[] sLeftTestFreq;
    public static double[] sLeftHearingLoss;
    public static double[] sRightTestFreq;
    public static double[] sRightHearingLoss;

    public static double[] getLeftHearingLoss() {
        Log.w(TAG, "get sLeftHearingLoss: " + Arrays.toString(sLeftHearingLoss));
        return sLeftHearingLoss;
    }

    public static double[] getLeftTestFreq() {
        Log.w(TAG, "get sLeftTestFreq: " + Arrays.toString(sLeftTestFreq));
        return sLeftTestFreq;
    }

    public static double[] getRightHearingLoss() {
        Log.w(TAG, "get sRightHearingLoss: " + Arrays.toString(sRightHearingLoss));
        return sRightHearingLoss;
    }

    public static double[] getRightTestFreq() {
        Log.w(TAG, "get sRightTestFreq: " + Arrays.toString(sRightTestFreq));
        return sRightTestFreq;
    }

    /**
     * Lengths are not compared here; the calculate methods only check the arrays passed to them as
     * arguments.
     */
    public static void setLeftTestFreqAndHearingLoss(double[] leftTestFreq, double[] leftHearingLoss) {
        HearingCompensationUtil.sLeftTestFreq = leftTestFreq;
        HearingCompensationUtil.sLeftHearingLoss = leftHearingLoss;
        Log.w(TAG, "set sLeftTestFreq: " + Arrays.toString(sLeftTestFreq));
        Log.w(TAG, "set sLeftHearingLoss: " + Arrays.toString(sLeftHearingLoss));
    }

    public static void setRightTestFreqAndHearingLoss(double[] rightTestFreq, double[] rightHearingLoss) {
        HearingCompensationUtil.sRightTestFreq = rightTestFreq;
        HearingCompensationUtil.sRightHearingLoss = rightHearingLoss;
        Log.w(TAG, "set sRightTestFreq: " + Arrays.toString(sRightTestFreq));
        Log.w(TAG, "set sRightHearingLoss: " + Arrays.toString(sRightHearingLoss));
    }

    static {
        // Runs once when the class is first initialized; if loading fails, initialization fails
        // and every later use of this class fails too.
        System.loadLibrary("rtk-hearing-aid");
    }

    /**
     * Reached only through the public wrappers below, which validate inputs first.
     */
    private static native double[] nativeCalculateA2dpCompensationResult(double[] freq, double[] threshold, double[] a2dpFreq);
    private static native byte[] nativeCalculateHaCompensationResult(boolean isLeft, double[] freq, double[] threshold);
    private static native double[] nativeCalculateScoCompensationResult(double[] freq, double[] threshold, double[] scoFreq);


    /**
     * Checks run in order: freq, then threshold, then matching lengths. The first failure logs and
     * returns null, so callers must handle a null result. isLeft goes straight to native code.
     */
    public static byte[] calculateHaCompensationResult(boolean isLeft, double[] freq, double[] threshold) {
        if (freq == null || freq.length == 0) {
            Log.e(TAG, "unspecified freq!");
            return null;
        }

        if (threshold == null || threshold.length == 0) {
            Log.e(TAG, "unspecified hearing threshold value!");
            return null;
        }

        if (freq.length != threshold.length) {
            Log.e(TAG, "freq and threshold length mismatch! \n" +
                    Arrays.toString(freq) + ", \n" + Arrays.toString(threshold));
            return null;
        }

        return nativeCalculateHaCompensationResult(isLeft, freq, threshold);
    }

    public static double[] calculateA2dpCompensationResult(double[] freq, double[] threshold, double[] a2dpFreq) {
        if (freq == null || freq.length == 0) {
            Log.e(TAG, "unspecified freq!");
            return null;
        }

        if (threshold == null || threshold.length == 0) {
            Log.e(TAG, "unspecified hearing threshold value!");
            return null;
        }

        if (freq.length != threshold.length) {
            Log.e(TAG, "freq and threshold length mismatch! \n" +
                    Arrays.toString(freq) + ", \n" + Arrays.toString(threshold));
            return null;
        }

        // a2dpFreq has no length tie to freq or threshold; it only has to be non-empty.
        if (a2dpFreq == null || a2dpFreq.length == 0) {
            Log.e(TAG, "unspecified input a2dp freq!");
            return null;
        }
        // Example: 12 entries keep indices 0 to 9. The copy replaces only the local reference, so
        // the caller's array is left as it was.
        if (a2dpFreq.length > A2DP_MAX_BI_QUAD_NUM) {
            double[] tmp = new double[A2DP_MAX_BI_QUAD_NUM];
            System.arraycopy(a2dpFreq, 0, tmp, 0, A2DP_MAX_BI_QUAD_NUM);
            a2dpFreq = tmp;
        }
        double[] result = nativeCalculateA2dpCompensationResult(freq, threshold, a2dpFreq);
        // Output length follows what the native call returns, not any input size.
        int N = result.length;
        double[] targetResult = new double[N];
        for (int i = 0; i < N; i++) {
            // BigDecimal.valueOf uses the double's shortest decimal string, so 1.005 rounds to
            // 1.01; new BigDecimal(1.005) would use the exact binary value and give 1.00.
            BigDecimal bigDecimal = BigDecimal.valueOf(result[i]);
            targetResult[i] = bigDecimal.setScale(2, RoundingMode.HALF_UP).doubleValue();//保留两位小数
        }
        return targetResult;
    }

    /**
     * Same validation path as the A2DP variant, but with the SCO cap of 5.
     */
    public static double[] calculateScoCompensationResult(double[] freq, double[] threshold, double[] scoFreq) {
        if (freq == null || freq.length == 0) {
            Log.e(TAG, "unspecified freq!");
            return null;
        }

        if (threshold == null || threshold.length == 0) {
            Log.e(TAG, "unspecified hearing threshold value!");
            return null;
        }

        if (freq.length != threshold.length) {
            Log.e(TAG, "freq and threshold length mismatch! \n" +
                    Arrays.toString(freq) + ", \n" + Arrays.toString(threshold));
            return null;
        }

        if (scoFreq == null || scoFreq.length == 0) {
            Log.e(TAG, "unspecified input sco freq!");
            return null;
        }

        // Example: 7 entries keep indices 0 to 4 in a fresh array.
        if (scoFreq.length > SCO_MAX_BI_QUAD_NUM) {
            double[] tmp = new double[SCO_MAX_BI_QUAD_NUM];
            System.arraycopy(scoFreq, 0, tmp, 0, SCO_MAX_BI_QUAD_NUM);
            scoFreq = tmp;
        }
        double[] result = nativeCalculateScoCompensationResult(freq, threshold, scoFreq);
        int N = result.length;
        double[] targetResult = new double[N];
        for (int i = 0; i < N; i++) {
            // Rounding matches the A2DP path; HALF_UP moves ties away from zero, so -3.125 becomes
            // -3.13.
            BigDecimal bigDecimal = BigDecimal.valueOf(result[i]);
            targetResult[i] = bigDecimal.setScale(2, RoundingMode.HALF_UP).doubleValue();//保留两位小数
        }
        return targetResult;
    }
}

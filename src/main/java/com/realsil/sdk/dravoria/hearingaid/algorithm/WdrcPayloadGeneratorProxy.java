/*
 * Checks the arguments of a WDRC payload request in Java and hands them to the native
 * WdrcPayloadGenerator, keeping the graphic EQ configuration in process-wide static fields.
 * setGraphicEqConfiguration replaces the configuration and re-reads all seven derived values, so
 * the four-argument generate_wdrc_payload uses the values from the last configuration set through
 * it. Init parameters come either lazily from native code in getInitParameters or from
 * setInitParameters, and the full overload forwards the cached array as it stands. Any rejected
 * argument makes the full overload log an error and return null without calling native code.
 */
package com.realsil.sdk.dravoria.hearingaid.algorithm;

import android.util.Log;

/**
 * Proxy for {@link WdrcPayloadGenerator}, in order to unify of {@link GraphicEqConfiguration} for
 * all related places
 *
 */
public class WdrcPayloadGeneratorProxy {
    public final static String TAG = "WdrcProxy";

    /**
     * Starts from a builder with no settings applied; the fields below copy its values once, when
     * the class is loaded.
     */
    public static GraphicEqConfiguration sConfiguration = new GraphicEqConfiguration.Builder().build();
    /**
     * These fields are snapshots: assigning sConfiguration directly leaves them stale, and only
     * setGraphicEqConfiguration refreshes them together.
     */
    public static double maxVolumeGain = sConfiguration.getMaxVolumeGain();
    public static double minVolumeGain = sConfiguration.getMinVolumeGain();
    public static double balanceGain = sConfiguration.getBalanceGain();
    public static int eqChannelNumber = sConfiguration.getEqChannelNumber();
    public static double[] eqChannelCenterFrequency = sConfiguration.getEqChannelCenterFrequency();
    public static double[] maxEqLevelGain = sConfiguration.getMaxEqLevelGain();
    public static double[] minEqLevelGain = sConfiguration.getMinEqLevelGain();

    /**
     * Stays null until getInitParameters or setInitParameters runs, and is passed to the native
     * generator as it is at call time.
     */
    public static double[] initParameters;

    /**
     * Generates the payload with the current {@link GraphicEqConfiguration}.
     */
    public static byte[] generate_wdrc_payload(int left01Right10BothOther, int volumeLevel, int exparam1,
                                               int[] levels) {
        // Fills the remaining arguments from the cached configuration, so levels must have exactly
        // eqChannelNumber entries, each 0 to 100, or the result is null.
        return generate_wdrc_payload(left01Right10BothOther,
                eqChannelNumber, volumeLevel, exparam1,
                maxVolumeGain, minVolumeGain, balanceGain,
                levels,
                eqChannelCenterFrequency, maxEqLevelGain, minEqLevelGain);
    }

    public static double[] getInitParameters() {
        // Fetched once and reused; if the native call returns null, the next call fetches again.
        if (initParameters == null) {
            initParameters = WdrcPayloadGenerator.native_get_init_parameters();
        }
        return initParameters;
    }

    public static void setGraphicEqConfiguration(
            GraphicEqConfiguration configuration) {
        // The argument must not be null, since the getters below are called on it straight away
        // and would throw NullPointerException.
        sConfiguration = configuration;
        Log.w(TAG, "graphic eq config has updated by [" +
                "setGraphicEqConfiguration" + "] func");

        maxVolumeGain = sConfiguration.getMaxVolumeGain();
        minVolumeGain = sConfiguration.getMinVolumeGain();
        balanceGain = sConfiguration.getBalanceGain();
        eqChannelNumber = sConfiguration.getEqChannelNumber();
        eqChannelCenterFrequency = sConfiguration.getEqChannelCenterFrequency();
        maxEqLevelGain = sConfiguration.getMaxEqLevelGain();
        minEqLevelGain = sConfiguration.getMinEqLevelGain();
    }

    /**
     * @param parameters the returned result from {@link #getInitParameters()}
     */
    public static void setInitParameters(double[] parameters) {
        WdrcPayloadGeneratorProxy.initParameters = parameters;
    }

    /**
     * Same as the full variant with {@code left01Right10BothOther} set to 0.
     */
    public static byte[] generate_wdrc_payload(int eqChNum, int volume_level, int exparam1,
                                               double volumeGainUb, double volumeGainLb, double balanceGain,
                                               int[] eqChGainLevel, double[] eqChCenterFreq,
                                               double[] eqChGainUb, double[] eqChGainLb) {
        // Fixes the gain settings mode to 0 and is otherwise identical to the full overload,
        // including its null return on bad input.
        return generate_wdrc_payload(0, eqChNum, volume_level, exparam1,
                volumeGainUb, volumeGainLb, balanceGain,
                eqChGainLevel, eqChCenterFreq,
                eqChGainUb, eqChGainLb);
    }

    /**
     * Generate WDRC payload.
     *
     * @param left01Right10BothOther Gain settings mode (0-2).
     * @param eqChNum                Equalization channel num (1-32).
     * @param volume_level           Volume level (0-100).
     * @param exparam1               Extra parameter passed to the generator.
     * @param volumeGainUb           Volume gain upper bound (dB).
     * @param volumeGainLb           Volume gain lower bound (dB).
     * @param balanceGain            Balance gain (dB).
     * @param eqChGainLevel          Equalizer level gains (0-100).
     * @param eqChCenterFreq         Equalizer center frequency (Hz).
     * @param eqChGainUb             Equalizer level gain upper bound (dB).
     * @param eqChGainLb             Equalizer level gain lower bound (dB).
     * @return The WDRC algorithm payload, or null if a parameter is invalid.
     */
    public static byte[] generate_wdrc_payload(int left01Right10BothOther,
                                               int eqChNum, int volume_level, int exparam1,
                                               double volumeGainUb, double volumeGainLb, double balanceGain,
                                               int[] eqChGainLevel, double[] eqChCenterFreq,
                                               double[] eqChGainUb, double[] eqChGainLb) {
        // Only modes 0, 1 and 2 are accepted; for example 3 or -1 returns null.
        if (left01Right10BothOther < 0 || left01Right10BothOther > 2) {
            Log.e(TAG, "invalid gain settings mode: " + left01Right10BothOther);
            return null;
        }

        // Every per-channel array checked below must have exactly this many entries.
        if (eqChNum < 1 || eqChNum > 32) {
            Log.e(TAG, "invalid equalization channel num: " + eqChNum);
            return null;
        }

        if (volume_level < 0 || volume_level > 100) {
            Log.e(TAG, "invalid volume level: " + volume_level);
            return null;
        }

        // Each volume bound is checked on its own against -20 to 40 dB; balanceGain and exparam1
        // are forwarded without any check.
        if (volumeGainUb < -20 || volumeGainUb > 40) {
            Log.e(TAG, "invalid volumeGainUbDb: " + volumeGainUb);
            return null;
        }

        if (volumeGainLb < -20 || volumeGainLb > 40) {
            Log.e(TAG, "invalid volumeGainLbDb: " + volumeGainLb);
            return null;
        }

        // For example, with eqChNum 8, a seven-entry level array returns null before any of its
        // values are looked at.
        if (eqChGainLevel == null) {
            Log.e(TAG, "eqChGainLevel can not be null");
            return null;
        } else if (eqChGainLevel.length != eqChNum) {
            Log.e(TAG, "eqChGainLevel length error: " + eqChGainLevel.length + ", must equal to <eqChNum>: " + eqChNum);
            return null;
        } else {
            for (int i = 0; i < eqChGainLevel.length; i++) {
                // Checking stops at the first bad entry, and the log names its index.
                if (eqChGainLevel[i] < 0 || eqChGainLevel[i] > 100) {
                    Log.e(TAG, "invalid eqChGainLevel[" + i + "] = " + eqChGainLevel[i]);
                    return null;
                }
            }
        }

        if (eqChCenterFreq == null) {
            Log.e(TAG, "eqChCenterFreqHz can not be null");
            return null;
        } else if (eqChCenterFreq.length != eqChNum) {
            Log.e(TAG, "eqChCenterFreqHz length error: " + eqChCenterFreq.length + ", must equal to <eqChNum>");
            return null;
        } else {
            for (int i = 0; i < eqChCenterFreq.length; i++) {
                // Center frequencies must lie in 0 to 12000 Hz inclusive; 12000 passes, 12000.5
                // fails.
                if (eqChCenterFreq[i] < 0 || eqChCenterFreq[i] > 12000) {
                    Log.e(TAG, "invalid eqChCenterFreqHz[" + i + "] = " + eqChCenterFreq[i]);
                    return null;
                }
            }
        }

        if (eqChGainUb == null) {
            Log.e(TAG, "eqChGainUbDb can not be null");
            return null;
        } else if (eqChGainUb.length != eqChNum) {
            Log.e(TAG, "eqChGainUbDb length error: " + eqChGainUb.length + ", must equal to <eqChNum>");
            return null;
        } else {
            for (int i = 0; i < eqChGainUb.length; i++) {
                // Per-channel gain bounds use the same -20 to 40 dB range as the volume bounds.
                if (eqChGainUb[i] < -20 || eqChGainUb[i] > 40) {
                    Log.e(TAG, "invalid eqChGainUbDb[" + i + "] = " + eqChGainUb[i]);
                    return null;
                }
            }
        }

        if (eqChGainLb == null) {
            Log.e(TAG, "eqChGainLbDb can not be null");
            return null;
        } else if (eqChGainLb.length != eqChNum) {
            Log.e(TAG, "eqChGainLbDb length error: " + eqChGainLb.length + ", must equal to <eqChNum>");
            return null;
        } else {
            for (int i = 0; i < eqChGainLb.length; i++) {
                if (eqChGainLb[i] < -20 || eqChGainLb[i] > 40) {
                    Log.e(TAG, "invalid eqChGainLbDb[" + i + "] = " + eqChGainLb[i]);
                    return null;
                }
            }
        }

        // This overload does not call getInitParameters, so the native code receives null if
        // neither init method has run yet.
        return WdrcPayloadGenerator.native_generate_wdrc_payload(left01Right10BothOther,
                eqChNum, volume_level, exparam1,
                volumeGainUb, volumeGainLb, balanceGain,
                eqChGainLevel,
                eqChCenterFreq, eqChGainUb, eqChGainLb, initParameters);
    }
}

/*
 * Defines an equalizer configuration with final fields and the Builder that checks it. Callers
 * fill the Builder through chained setters or its public fields, then build() runs validate().
 * validate() tests the mode, volume and balance gains, channel count and the three per-channel
 * arrays in a fixed order, logs the first failure, and build() then returns null. On success the
 * constructor copies the Builder's values into the final fields.
 */
package com.realsil.sdk.dravoria.hearingaid.algorithm;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Locale;

public class GraphicEqConfiguration {
    public static final String TAG = "GraphicEqCfg";

    /**
     * HA work mode
     */
    public final int mode;

    /**
     * hearing parameter bank gain (dB) for equalizer volume adjustment max value.
     */
    public final double mMaxVolumeGain;

    /**
     * hearing parameter bank gain (dB) for equalizer volume adjustment min value.
     */
    public final double mMinVolumeGain;

    /**
     * Balance level compensation gain settings for each frequency band
     */
    public final double mBalanceGain;

    /**
     * support the number of frequency-divided equalizer channel
     */
    public final int mEqChannelNumber;

    /**
     * array of each frequency-divided equalizer channel central frequency
     */
    public final double[] mEqChannelCenterFrequency;

    /**
     * frequency-divided EQ relative hearing parameter bank gain (dB) for equalizer upper bound
     */
    public final double[] mMaxEqLevelGain;

    /**
     * frequency-divided EQ relative hearing parameter bank gain (dB) for equalizer lower bound
     */
    public final double[] mMinEqLevelGain;

    /**
     * Copies the Builder's values as they are without checking them, so only instances made
     * through build() are known to have passed validate(). The three arrays are kept by reference,
     * so their elements stay writable through the Builder or the getters.
     */
    public GraphicEqConfiguration(Builder builder) {
        mode = builder.mode;
        mMaxVolumeGain = builder.maxVolumeGain;
        mMinVolumeGain = builder.minVolumeGain;
        mBalanceGain = builder.balanceGain;
        mEqChannelNumber = builder.eqChannelNumber;
        mEqChannelCenterFrequency = builder.eqChannelCenterFrequency;
        mMaxEqLevelGain = builder.maxEqLevelGain;
        mMinEqLevelGain = builder.minEqLevelGain;
    }

    public double getBalanceGain() {
        return mBalanceGain;
    }

    public double[] getEqChannelCenterFrequency() {
        return mEqChannelCenterFrequency;
    }

    public int getEqChannelNumber() {
        return mEqChannelNumber;
    }

    public double[] getMaxEqLevelGain() {
        return mMaxEqLevelGain;
    }

    public double getMaxVolumeGain() {
        return mMaxVolumeGain;
    }

    public double[] getMinEqLevelGain() {
        return mMinEqLevelGain;
    }

    public double getMinVolumeGain() {
        return mMinVolumeGain;
    }

    public int getMode() {
        return mode;
    }

    @NonNull
    @Override
    public String toString() {
        return "GraphicEqConfiguration{" + "\n" +
                ", mMode=" + mode + "\n" +
                ", mMaxVolumeGain=" + mMaxVolumeGain + "\n" +
                ", mMinVolumeGain=" + mMinVolumeGain + "\n" +
                ", mBalanceGain=" + mBalanceGain + "\n" +
                ", mEqChannelNumber=" + mEqChannelNumber + "\n" +
                ", mEqChannelCenterFrequency=" + Arrays.toString(mEqChannelCenterFrequency) + "\n" +
                ", mMaxEqLevelGain=" + Arrays.toString(mMaxEqLevelGain) + "\n" +
                ", mMinEqLevelGain=" + Arrays.toString(mMinEqLevelGain) +
                '}';
    }

    /**
     * Starts from defaults of mode 0, volume gain 0 to 24 dB, balance gain 4 dB and 4 channels.
     * The three arrays point at the static EqualizationConstants defaults.
     */
    public static class Builder {
        /**
         * HA work mode, valid values: 0, 1, 2
         */
        public int mode = 0;

        /**
         * hearing parameter bank gain (dB) for equalizer volume adjustment max value.
         * <p>
         * valid value: -20 <= maxVolumeGain <= 40
         */
        public double maxVolumeGain = 24.0;

        /**
         * hearing parameter bank gain (dB) for equalizer volume adjustment min value.
         * <p>
         * valid value: -20 <= minVolumeGain <= 40
         */
        public double minVolumeGain = 0.0;

        /**
         * Balance level compensation gain settings for each frequency band
         */
        public double balanceGain = 4.0;

        /**
         * support the number of frequency-divided equalizer channel
         */
        public int eqChannelNumber = 4;

        /**
         * array of each frequency-divided equalizer channel central frequency
         */
        public double[] eqChannelCenterFrequency = EqualizationConstants.DEFAULT_EQUALIZATION_CENTRAL_FREQUENCY_ARRAY;

        /**
         * frequency-divided EQ relative hearing parameter bank gain (dB) upper bound .
         * <p>
         * default : {@link EqualizationConstants#DEFAULT_EQUALIZATION_GAIN_UB_ARRAY}
         */
        public double[] maxEqLevelGain = EqualizationConstants.DEFAULT_EQUALIZATION_GAIN_UB_ARRAY;

        /**
         * frequency-divided EQ relative hearing parameter bank gain (dB) for equalizer lower bound .
         * <p>
         * default : {@link EqualizationConstants#DEFAULT_EQUALIZATION_GAIN_LB_ARRAY}
         */
        public double[] minEqLevelGain = EqualizationConstants.DEFAULT_EQUALIZATION_GAIN_LB_ARRAY;

        public Builder() {
        }

        /**
         * Returns true only when every check passes; each check logs its reason with Log.e and
         * returns false at once, so only the first problem is reported. The order is mode, max
         * volume gain, min volume gain, balance gain and channel count. Then, for each of the
         * frequency, max-gain and min-gain arrays, it checks presence, the length cap, the element
         * values and finally the length against eqChannelNumber.
         */
        public final boolean validate() {
            // Only 0, 1 and 2 are accepted; for example setMode(3) fails here before any other
            // field is looked at.
            if (mode != 0 &&
                    mode != 1 &&
                    mode != 2) {
                Log.e(TAG, "invalid mode value: " + mode);
                return false;
            }

            // Both volume gains must lie in -20..40 dB inclusive, and each bound is checked on its
            // own; the default pair 24 and 0 passes.
            if (maxVolumeGain < -20.0 ||
                    maxVolumeGain > 40.0) {
                Log.e(TAG, "invalid max volume gain: " + maxVolumeGain);
                return false;
            }

            if (minVolumeGain < -20.0 ||
                    minVolumeGain > 40.0) {
                Log.e(TAG, "invalid min volume gain: " + minVolumeGain);
                return false;
            }

            // Balance gain may not be negative, unlike the volume gains: it must be in 0..40 dB
            // inclusive, default 4.
            if (balanceGain < 0 || balanceGain > 40.0) {
                Log.e(TAG, "invalid balance gain: " + balanceGain);
                return false;
            }

            // Channel count must be 1..32, the same cap later applied to each array's length.
            if (eqChannelNumber < 1 || eqChannelNumber > 32) {
                Log.e(TAG, "invalid eq channel number: " + eqChannelNumber);
                return false;
            }

            // A null or empty frequency array fails before its length is read, so the later loops
            // never see null.
            if (eqChannelCenterFrequency == null || eqChannelCenterFrequency.length == 0) {
                Log.e(TAG, "invalid frequency array, can not be null or length is 0");
                return false;
            }
            int freqLen = eqChannelCenterFrequency.length;
            if (freqLen > 32) {
                Log.e(TAG, "invalid freq num: " + freqLen + ", max support freq num: 32");
                return false;
            }

            // Each center frequency must lie in 0..12000 Hz inclusive; the first out-of-range
            // index is named in the log, for example frequency[2] = 15000.0.
            for (int i = 0; i < freqLen; i++) {
                double freq = eqChannelCenterFrequency[i];
                if (freq < 0 || freq > 12000.0) {
                    Log.e(TAG, "invalid freq value: frequency[" + i + "] = " + freq);
                    return false;
                }
            }

            // Frequencies must not decrease, though repeats are allowed since only a strict drop
            // fails. prevFreq starts at -1, below any value the range check lets through, so index
            // 0 always passes. For {250, 500, 400} the loop fails at i = 2 because 400 < 500.
            double prevFreq = -1;
            for (int i = 0; i < freqLen; i++) {
                double freq = eqChannelCenterFrequency[i];
                if (freq < prevFreq) {
                    Log.e(TAG, String.format(Locale.getDefault(), "The value 'freq[%d] = %f' is less than the value 'freq[%d] = %f'", i, freq, i - 1, prevFreq));
                    return false;
                }
                prevFreq = freq;
            }

            // The length match comes after the value checks. With eqChannelNumber 4 and five
            // valid, ordered frequencies, the range and order checks pass and the call fails only
            // here.
            if (freqLen != this.eqChannelNumber) {
                Log.e(TAG, String.format(Locale.getDefault(), "config freq num must be consistent with the eq channel num. config freq: %s\n, eq channel num: %d", Arrays.toString(eqChannelCenterFrequency), this.eqChannelNumber));
                return false;
            }

            // Upper-bound gains get a presence check, a 32-entry cap and the same -20..40 dB range
            // as the volume gains, then must number exactly eqChannelNumber.
            if (maxEqLevelGain == null || maxEqLevelGain.length == 0) {
                Log.e(TAG, "invalid max eq level gain array, can not be null or length is 0");
                return false;
            }
            int maxEqLevelGainLen = maxEqLevelGain.length;
            if (maxEqLevelGainLen > 32) {
                Log.e(TAG, "invalid max eq level gain length: " + maxEqLevelGainLen);
                return false;
            }
            for (int i = 0; i < maxEqLevelGainLen; i++) {
                double gain = maxEqLevelGain[i];
                if (gain < -20.0 ||
                        gain > 40.0) {
                    Log.e(TAG, "invalid max eq level gain: gain[" + i + "] = " + gain);
                    return false;
                }
            }

            if (maxEqLevelGainLen != this.eqChannelNumber) {
                Log.e(TAG, String.format(Locale.getDefault(), "config max eq level gain num must be consistent with the eq channel num. config maxEqLevelGain: %s\n, eq channel num: %d", Arrays.toString(maxEqLevelGain), this.eqChannelNumber));
                return false;
            }

            // Lower-bound gains go through the same four checks as the upper bounds, in the same
            // order.
            if (minEqLevelGain == null || minEqLevelGain.length == 0) {
                Log.e(TAG, "invalid min eq level gain array, can not be null or length is 0");
                return false;
            }
            int minEqLevelGainLen = minEqLevelGain.length;
            if (minEqLevelGainLen > 32) {
                Log.e(TAG, "invalid min eq level gain length: " + minEqLevelGainLen);
                return false;
            }
            for (int i = 0; i < minEqLevelGainLen; i++) {
                double gain = minEqLevelGain[i];
                if (gain < -20.0 ||
                        gain > 40.0) {
                    Log.e(TAG, "invalid min eq level gain: gain[" + i + "] = " + gain);
                    return false;
                }
            }

            if (minEqLevelGainLen != this.eqChannelNumber) {
                Log.e(TAG, String.format(Locale.getDefault(), "config min eq level gain num must be consistent with the eq channel num. config minEqLevelGain: %s\n, eq channel num: %d", Arrays.toString(minEqLevelGain), this.eqChannelNumber));
                return false;
            }

            // Reaching here means all three arrays have exactly eqChannelNumber entries, so index
            // i is valid in each for 0 <= i < eqChannelNumber.
            return true;
        }

        /**
         * Returns null rather than throwing when validate() fails, so callers must check the
         * result. On success it logs the full configuration through toString before returning it.
         */
        public GraphicEqConfiguration build() {
            if (!validate()) {
                Log.e(TAG, "build graphic eq config fail, one of the param is error");
                return null;
            }
            GraphicEqConfiguration graphicEqConfiguration = new GraphicEqConfiguration(this);
            Log.i(TAG, "create new graphic eq configuration:" + graphicEqConfiguration);
            return graphicEqConfiguration;
        }

        /**
         * Setters store values unchecked and return this for chaining; errors surface only when
         * build() calls validate().
         */
        public Builder setBalanceGain(double balanceGain) {
            this.balanceGain = balanceGain;
            return this;
        }

        public Builder setEqChannelCenterFrequency(double[] eqChannelCenterFrequency) {
            this.eqChannelCenterFrequency = eqChannelCenterFrequency;
            return this;
        }

        public Builder setEqChannelNumber(int eqChannelNumber) {
            this.eqChannelNumber = eqChannelNumber;
            return this;
        }

        public Builder setMaxEqLevelGain(double[] maxEqLevelGain) {
            this.maxEqLevelGain = maxEqLevelGain;
            return this;
        }

        public Builder setMaxVolumeGain(double maxVolumeGain) {
            this.maxVolumeGain = maxVolumeGain;
            return this;
        }

        public Builder setMinEqLevelGain(double[] minEqLevelGain) {
            this.minEqLevelGain = minEqLevelGain;
            return this;
        }

        public Builder setMinVolumeGain(double minVolumeGain) {
            this.minVolumeGain = minVolumeGain;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }
    }
}

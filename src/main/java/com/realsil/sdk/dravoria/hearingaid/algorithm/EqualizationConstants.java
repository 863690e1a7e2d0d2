package com.realsil.sdk.dravoria.hearingaid.algorithm;

/**
 * Defaults of the graphic equalizer: four channels centred on the audiometric frequencies
 * 500/1000/2000/4000 Hz (the ones HearingAidUtil.calculateHearingCompensation fills), each with a
 * gain range of 0..24 dB like the default volume range of GraphicEqConfiguration.
 */
public final class EqualizationConstants {
    public static final double[] DEFAULT_EQUALIZATION_CENTRAL_FREQUENCY_ARRAY = {500, 1000, 2000, 4000};
    public static final double[] DEFAULT_EQUALIZATION_GAIN_UB_ARRAY = {24.0, 24.0, 24.0, 24.0};
    public static final double[] DEFAULT_EQUALIZATION_GAIN_LB_ARRAY = {0.0, 0.0, 0.0, 0.0};

    private EqualizationConstants() {
    }
}

package com.realsil.sdk.dravoria.hearingaid.algorithm;

/**
 * WDRC (wide dynamic range compression) payloads of the equalizer, computed by the native DSP
 * library; WdrcPayloadGeneratorProxy checks the arguments before calling here.
 */
public final class WdrcPayloadGenerator {
    static {
        System.loadLibrary("rtk-hearing-aid");
    }

    public static native double[] native_get_init_parameters();

    public static native byte[] native_generate_wdrc_payload(int left01Right10BothOther,
                                                             int eqChNum, int volumeLevel, int exparam1,
                                                             double volumeGainUb, double volumeGainLb, double balanceGain,
                                                             int[] eqChGainLevel, double[] eqChCenterFreq,
                                                             double[] eqChGainUb, double[] eqChGainLb,
                                                             double[] initParameters);
}

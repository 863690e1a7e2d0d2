/*
 * Declares native calls that build a type-16 byte payload from one int, or a DSP gain payload for
 * one channel.
 */
package com.realsil.sdk.dravoria.hearingaid.algorithm;

public final class Type16PayloadGenerator {
    static {
        System.loadLibrary("rtk-hearing-aid");
    }

    public static native byte[] native_generate_type16_payload(
            int args);

    public static native byte[] native_generate_dsp_gain_payload(
            int channelId, int gain);
}

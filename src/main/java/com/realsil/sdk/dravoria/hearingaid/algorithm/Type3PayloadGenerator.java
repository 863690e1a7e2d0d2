package com.realsil.sdk.dravoria.hearingaid.algorithm;

/**
 * Packs a SoundEffect into the type 3 payload of the native DSP library.
 */
public final class Type3PayloadGenerator {
    static {
        System.loadLibrary("rtk-hearing-aid");
    }

    public static native byte[] native_generate_type3_payload(SoundEffect args);
}

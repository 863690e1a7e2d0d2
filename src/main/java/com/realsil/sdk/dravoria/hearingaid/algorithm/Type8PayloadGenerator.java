package com.realsil.sdk.dravoria.hearingaid.algorithm;

/**
 * Packs a AlgorithmConfig into the type 8 payload of the native DSP library.
 */
public final class Type8PayloadGenerator {
    static {
        System.loadLibrary("rtk-hearing-aid");
    }

    public static native byte[] native_generate_type8_payload(AlgorithmConfig args);
}

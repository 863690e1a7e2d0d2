package com.realsil.sdk.dravoria.hearingaid.algorithm;

/**
 * Packs a DeHowling into the type 9 payload of the native DSP library.
 */
public final class Type9PayloadGenerator {
    static {
        System.loadLibrary("rtk-hearing-aid");
    }

    public static native byte[] native_generate_type9_payload(DeHowling args);
}

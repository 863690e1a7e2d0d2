package com.realsil.sdk.dravoria.hearingaid.algorithm;

/**
 * Packs a FeedbackCancellation into the type 13 payload of the native DSP library.
 */
public final class Type13PayloadGenerator {
    static {
        System.loadLibrary("rtk-hearing-aid");
    }

    public static native byte[] native_generate_type13_payload(FeedbackCancellation args);
}

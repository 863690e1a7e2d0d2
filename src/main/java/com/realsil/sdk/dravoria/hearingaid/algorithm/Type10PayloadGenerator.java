/*
 * Declares native calls that turn an OutputLimiter into a type-10 byte payload and parse such a
 * payload back.
 */
package com.realsil.sdk.dravoria.hearingaid.algorithm;

public final class Type10PayloadGenerator {
    static {
        System.loadLibrary("rtk-hearing-aid");
    }

    public static native byte[] native_generate_type10_payload(
            OutputLimiter args);

    public static native OutputLimiter native_parse_type10_payload(
            byte[] payload);
}

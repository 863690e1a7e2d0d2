/*
 * Kotlin one-argument function object used as the element transform for joinToString in
 * CommonUtils.parseScanRecord.
 */
package com.realsil.bbpro.utils;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

// Formats a byte as two upper-case hex digits
final class HexByteFormatter extends Lambda implements Function1 {
    public static final HexByteFormatter INSTANCE = new HexByteFormatter();

    public HexByteFormatter() {
        super(1);
    }

    public final CharSequence invoke(byte it) {
        Object[] args = new Object[]{Byte.valueOf(it)};
        // %02X pads to two digits and shows negative bytes unsigned, so 10 gives "0A" and -1 gives
        // "FF".
        String hex = String.format("%02X", Arrays.copyOf(args, args.length));
        return hex;
    }

    @Override
    public Object invoke(Object o) {
        // Generic entry point called by Kotlin; it unboxes the argument to a byte and hands it to
        // the typed overload.
        return invoke(((Number) o).byteValue());
    }
}

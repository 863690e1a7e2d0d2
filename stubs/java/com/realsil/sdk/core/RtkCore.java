// Stand-in for the maker's SDK com.realsil.sdk.core.RtkCore: the SDK-wide debug switches.
package com.realsil.sdk.core;

public final class RtkCore {
    public static boolean DEBUG = true;
    public static boolean VDBG = false;
}

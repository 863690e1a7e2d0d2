// Stand-in for the maker's SDK com.realsil.sdk.core.logger.ZLogger: logs to android.util.Log
// (levels 1..5 = v, d, i, w, e).
package com.realsil.sdk.core.logger;

import android.util.Log;

public final class ZLogger {
    public static final String TAG = "ZLogger";

    private static void log(int level, String tag, String msg) {
        Log.println(level + 1, tag, String.valueOf(msg));
    }

    public static void v(String msg) { log(1, TAG, msg); }
    public static void d(String msg) { log(2, TAG, msg); }
    public static void i(String msg) { log(3, TAG, msg); }
    public static void w(String msg) { log(4, TAG, msg); }
    public static void e(String msg) { log(5, TAG, msg); }

    public static void d(String tag, String msg) { log(2, tag, msg); }

    /** Logs only when {@code enabled}. */
    public static void v(boolean enabled, String msg) { if (enabled) v(msg); }
    public static void w(boolean enabled, String msg) { if (enabled) w(msg); }
    public static void e(boolean enabled, String msg) { if (enabled) e(msg); }
}

/*
 * Base for command callbacks, with shared tag, debug flag and negative failure codes.
 */
package app.hearingaid;

public abstract class BaseCallback {
    public static String TAG = "dev.log";
    public static boolean DEBUG_MODE = true;
    public static final int ERROR_CODE_TIMEOUT = -1;
    public static final int ERROR_CODE_EXECUTE_FAILED = -2;

    public abstract void onExecuteFailed(int code);
}

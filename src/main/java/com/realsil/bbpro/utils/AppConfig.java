/*
 * Process-wide static settings: the application context, a main Handler, the app version name, a
 * debug flag, log switches and fixed OTA image file names. init must run before anything reads
 * mContext, mHandler, versionName or FLAG_DEBUGGABLE, because until then they are null or false.
 * It also installs the crash handler, so crashes are only captured after init.
 */
package com.realsil.bbpro.utils;

import android.content.Context;
import android.os.Handler;

public class AppConfig {

    public static Context mContext;
    public static Handler mHandler;
    public static boolean FLAG_DEBUGGABLE;
    public static String debugLog = "1";
    public static boolean saveLog = true;
    public static boolean isRunFrontDesk = false;
    public static final String otaFILE_ZTG01_SINGLE= "zt_g01_single_ota.bin";
    public static final String otaFile_ZTG01= "ZT_G01.bin";
    public static final String otaFile_FAid= "f_aid_ota.bin";
    public static final String otaFile_FAid5= "f_aid5_ota.bin";
    public static final String otaFile_FAid6= "f_aid6_ota.bin";


    public AppConfig() {
    }

    public static String versionName;

    public static void init(Context context) {
        // new Handler() binds to the calling thread's Looper, so init must be called on a thread
        // that has one, such as the main thread.
        mHandler = new Handler();
        // Keeping the application context, not the passed one, avoids holding on to an Activity
        // for the life of the process.
        mContext = context.getApplicationContext();
        try {
            String pkName = mContext.getPackageName();
            versionName = mContext.getPackageManager().getPackageInfo(
                    pkName, 0).versionName;
            // A missing or unreadable version is normalised to an empty string, so readers never
            // see null after init.
            if (versionName == null || versionName.length() <= 0) {
                versionName = "";
            }
        } catch (Exception e) {
            versionName = "";
        }
        FLAG_DEBUGGABLE = YootinAppUtils.isApkInDebug(mContext);
        CrashExceptionHandler crashExceptionHandler = CrashExceptionHandler.getInstance();
        // Runs last, so the crash handler gets the application context already resolved above.
        crashExceptionHandler.init(mContext);

    }

    public static String rootFile = "vendorapp";

    public static boolean isIsRunFrontDesk() {
        return isRunFrontDesk;
    }

    public static void setIsRunFrontDesk(boolean isRunFrontDesk) {
        AppConfig.isRunFrontDesk = isRunFrontDesk;
    }
}

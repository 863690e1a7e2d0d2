/*
 * Writes tagged messages to the Android log or System.out, and can append them with a timestamp
 * and device header to files through FileUtils. Console output needs debuggable to be true and
 * init() to have run, because init only creates the instance when debuggable is true and the
 * two-argument methods return while instance is null. File output in the four-argument overloads
 * depends only on saveLogFile. Both flags are read from AppConfig once, when the class loads.
 */
package com.realsil.bbpro.utils;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;

@SuppressLint("NewApi")
public class LoggerUtil {

    /**
     * Non-null once init() has run with debuggable true; the logging methods use it as the switch
     * for console output.
     */
    public static LoggerUtil instance;

    /**
     * Computed once at class load, and true only when AppConfig.debugLog equals the string "1"; a
     * null debugLog gives false.
     */
    public static boolean debuggable = "1".equals(AppConfig.debugLog);

    public static boolean saveLogFile = AppConfig.saveLog;

    /**
     * Builds one record: the time to the second, app version, SDK level, brand, model and release,
     * then the tag and content, ending in "\n". appendToFile adds another "\n", so stored records
     * are separated by a blank line.
     */
    public static String formatLog(String tag, String content) {
        return new StringBuilder().append(DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()))
                .append("\t< ").append(AppConfig.versionName).append(" SDK = ").append(Build.VERSION.SDK_INT).append(" BRAND = ")
                .append(Build.BRAND).append(" MODEL = ").append(Build.MODEL).append(" VERSION = ").append(Build.VERSION.RELEASE)
                .append(" >< ").append(tag).append(" >\t").append(content).append("\n").toString();
    }

    /**
     * prints the message in chunks of 3000 characters; level 8 goes to System.out
     */
    public static void printLog(int level, String tag, String message) {
        if (!debuggable || instance == null)
            return;

        int index = 0;
        int start = 0;

        // A 7000-character message prints as the ranges 0–3000, 3000–6000 and 6000–7000. An empty
        // message prints nothing, and a level the switch does not handle drops every chunk.
        while (index < message.length()) {
            index = start + 3000;

            if (index > message.length()) {
                index = message.length();
            }

            String tempString = message.substring(start, index);
            switch (level) {
                case Log.ERROR:
                    Log.e(tag, tempString);
                    break;
                case Log.WARN:
                    Log.w(tag, tempString);
                    break;
                case Log.INFO:
                    Log.i(tag, tempString);
                    break;
                case Log.DEBUG:
                    Log.d(tag, tempString);
                    break;
                case Log.VERBOSE:
                    Log.v(tag, tempString);
                    break;
                case 8:
                    System.out.println(tag + ":" + tempString);
                    break;
            }
            start = index;
        }
    }

    public static void d(String tag, String content) {
        if (instance == null)
            return;

        printLog(Log.DEBUG, tag, content);
    }

    public static void e(String tag, String content) {
        if (instance == null)
            return;

        printLog(Log.ERROR, tag, content);
    }

    public static void i(String tag, String content) {
        if (instance == null)
            return;

        printLog(Log.INFO, tag, content);
    }

    public static void init() {
        // Creates the instance only when debuggable is true, so with debugLog off console logging
        // stays off. The outer check skips locking once the instance exists, and the inner check
        // under the class lock keeps two threads from both creating it.
        if (!debuggable || instance != null)
            return;

        synchronized (LoggerUtil.class) {
            if (instance == null)
                instance = new LoggerUtil();
        }
    }

    public static void s(String tag, String content) {
        if (instance == null)
            return;

        printLog(8, tag, content);
    }

    public static void saveLogFile(String pathName, String content, boolean isRollBack) {
        // A path containing "/" is split at the last slash into a folder and a file name that
        // keeps the leading "/": "a/b.txt" becomes "a" and "/b.txt", and is written to
        // files/a/b.txt without clearing. A bare name goes to LogData/ and is cleared instead of
        // written once it reaches 500,000,000 bytes. A null or empty name writes nothing.
        if (TextUtils.isEmpty(pathName))
            return;

        if (pathName.contains("/")) {
            FileUtils.writeToFileInRoot(pathName.substring(0, pathName.lastIndexOf("/")),
                    pathName.substring(pathName.lastIndexOf("/")), content, isRollBack);
        } else {
            FileUtils.writeTOfileAndActiveClear(pathName, content, isRollBack);
        }
    }

    public static void v(String tag, String content) {
        if (instance == null)
            return;

        printLog(Log.VERBOSE, tag, content);
    }

    public static void w(String tag, String content) {
        if (instance == null)
            return;

        printLog(Log.WARN, tag, content);
    }

    public static void writeToSDForMsg(String path, String msg, String fileName, boolean msgTag) {
        // Builds the same header as formatLog, with path in the tag position, and writes to
        // LogData/fileName through the clearing writer. It does not check saveLogFile or
        // debuggable.
        String data = new StringBuilder().append(DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()))
                .append("\t< ").append(AppConfig.versionName).append(" SDK = ").append(Build.VERSION.SDK_INT).append(" BRAND = ")
                .append(Build.BRAND).append(" MODEL = ").append(Build.MODEL).append(" VERSION = ").append(Build.VERSION.RELEASE)
                .append(" >< ").append(path).append(" >\t").append(msg).append("\n").toString();
        FileUtils.writeTOfileAndActiveClear(fileName, data, msgTag);
    }

    public static void d(String tag, String message, String pathName, boolean isRollBack) {
        // In the four-argument overloads, printing depends only on instance and file writing
        // depends only on saveLogFile, so a record can be saved to a file while console output is
        // off.
        if (instance != null) {
            printLog(Log.DEBUG, tag, message);
        }

        if (saveLogFile) {
            saveLogFile(pathName, formatLog(tag, message), isRollBack);
        }
    }

    public static void e(String tag, String message, String pathName, boolean isRollBack) {
        if (instance != null) {
            printLog(Log.ERROR, tag, message);
        }

        if (saveLogFile) {
            saveLogFile(pathName, formatLog(tag, message), isRollBack);
        }
    }

    public static void i(String tag, String message, String pathName, boolean isRollBack) {
        if (instance != null) {
            printLog(Log.INFO, tag, message);
        }

        if (saveLogFile) {
            saveLogFile(pathName, formatLog(tag, message), isRollBack);
        }
    }

    public static void v(String tag, String message, String pathName, boolean isRollBack) {
        if (instance != null) {
            printLog(Log.VERBOSE, tag, message);
        }

        if (saveLogFile) {
            saveLogFile(pathName, formatLog(tag, message), isRollBack);
        }
    }

    public static void w(String tag, String message, String pathName, boolean isRollBack) {
        if (instance != null) {
            printLog(Log.WARN, tag, message);
        }

        if (saveLogFile) {
            saveLogFile(pathName, formatLog(tag, message), isRollBack);
        }
    }
}

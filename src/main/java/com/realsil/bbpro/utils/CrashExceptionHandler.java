/*
 * Process-wide handler for uncaught exceptions. init stores the previous default handler and
 * installs this one. When a crash happens, it collects the package version and every
 * android.os.Build field into deviceInfo. It then appends the stack trace and its causes, writes
 * the text through LoggerUtil to LogData/crash.txt, and echoes that file to logcat line by line.
 * After a non-null exception it waits briefly and kills the process; the previous handler is only
 * called when the exception is null.
 */
package com.realsil.bbpro.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class CrashExceptionHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Created on the first getInstance call and shared after that.
     */
    public static CrashExceptionHandler instance;
    public static final String TAG = "CrashExceptionHandler";
    public Context context;
    public Thread.UncaughtExceptionHandler defaultHandler;
    SimpleDateFormat   format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss",
            Locale.US);
    public static CrashExceptionHandler getInstance() {
        if (instance == null) {
            instance = new CrashExceptionHandler();
        }
        return instance;
    }

    /**
     * context must be non-null before any crash, because collectDeviceInfo calls methods on it.
     */
    public  void init(Context ctx) {
        context = ctx;
        //获取系统默认的异常处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        //将当前实例设置为系统默认的异常处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        // Starts a background thread that prepares a Looper and runs its message loop until the
        // process is killed below.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                Looper.loop();
            }
        }.start();
        boolean bool;
        if (ex == null) {
            bool = false;
        } else {
            ex.printStackTrace();
            collectDeviceInfo(context);
            StringBuffer sb = new StringBuffer();
            // deviceInfo is a field, so entries from earlier calls stay and matching keys are
            // overwritten; each entry becomes one "key=value" line.
            for (Map.Entry entry : (Set<Map.Entry>) deviceInfo.entrySet()) {
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                sb.append((key) + "=" + (value) + "\n");
            }
            StringWriter writer = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(writer);
            ex.printStackTrace(printWriter);

            Throwable cause;
            // Prints each cause in the chain after the main trace, into the same writer.
            for (cause = ex.getCause(); cause != null; cause = cause.getCause()) {
                cause.printStackTrace(printWriter);
            }
            printWriter.close();
            String result = writer.toString();
            sb.append(result);
            try {
                final long timestamp = System.currentTimeMillis();

                LoggerUtil.e(TAG, sb.toString(), "LogData/" + "crash.txt", true);
                // Reads back the crash file from the path FileUtils gives and copies it to logcat,
                // so the report also shows in the system log.
                logFileLines(FileUtils.getAPPLogFilePath("crash.txt"));
            } catch (Exception e) {
                Log.e(TAG, "an error occured while writing file...", e);
            }

            bool = true;
        }
        // A null exception goes to the previous handler. A non-null one is logged, then after 250
        // ms the process is killed and exits with status 1.
        if (!bool && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                Thread.sleep(250L);
            } catch (InterruptedException e) {
                Log.e(TAG, "error : ", e);
            }
            Process.killProcess(Process.myPid());
            System.exit(1);

        }
    }


    /**
     * Raw map of String names to String values, filled by collectDeviceInfo and read by
     * uncaughtException.
     */
    public  final HashMap deviceInfo = new HashMap();

    public void collectDeviceInfo(Context ctx) {

        try {
            PackageManager pm = ctx.getPackageManager();

            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);

            if (pi != null) {
                String versionName = pi.versionName;
                // Stored as the text "null" so the report line still shows the key.
                if (versionName == null) {
                    versionName = "null";
                }

                String versionCode = pi.versionCode + "";

                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "an error occured when collect package info", e);
        }

        // Reads every declared Build field by reflection with a null receiver. A field that fails,
        // for example one whose value is null so toString throws, is logged and skipped without
        // stopping the loop.
        Field[] fields = android.os.Build.class.getDeclaredFields();

        Field[] buildFields;
        int count = (buildFields = fields).length;

        for (int index = 0; index < count; ++index) {
            Field field = buildFields[index];

            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
                Log.d(TAG, field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                Log.e(TAG, "an error occured when collect crash info", e);
            }
        }
    }

    /**
     * Does nothing if the file is missing; otherwise it logs each UTF-8 line with the tag "info".
     */
    public static void logFileLines(String filePath) {

        File file = new File(filePath);
        InputStream inputStream;
        BufferedReader bis;
        if (!file.exists()) {
            return;
        }
        String line;
        inputStream = null;
        bis = null;
        try {
            inputStream = new FileInputStream(filePath);
            bis = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            while ((line = bis.readLine()) != null) {
                Log.i("info", line);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bis.close();
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}

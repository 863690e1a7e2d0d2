/*
 * Static helpers over Android SharedPreferences. Each call opens the named preferences file in
 * MODE_PRIVATE, then writes one typed value or reads one back with a default. Most writes use
 * commit, which saves synchronously; the int write uses apply, which updates memory at once and
 * saves in the background. The overloads without a table argument route everything to the file
 * named by TMEP_USERID, so both sets of methods share the same entries when that name is used.
 */
package com.realsil.bbpro.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class SharedPreferencesUtils {

    /**
     * Default file name for the overloads that take no table argument; it is not final, so
     * reassigning it redirects all of those calls.
     */
    public static String TMEP_USERID = "tempUserId";

    /**
     * commit writes to disk before returning; the boolean it returns is ignored, so a failed save
     * goes unreported.
     */
    public static void setSharedBooleanData(Context mContext, String table, String key, boolean value) {
        SharedPreferences mysharedPreferences = mContext.getSharedPreferences(table, Context.MODE_PRIVATE);
        Editor editor = mysharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void setSharedStringData(Context mContext, String table, String key, String value) {
        SharedPreferences mysharedPreferences = mContext.getSharedPreferences(table, Context.MODE_PRIVATE);
        Editor editor = mysharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void setSharedFloatData(Context mContext, String table, String key, float value) {
        SharedPreferences mysharedPreferences = mContext.getSharedPreferences(table, Context.MODE_PRIVATE);
        Editor editor = mysharedPreferences.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    public static void setSharedLongData(Context mContext, String table, String key, long value) {
        SharedPreferences mysharedPreferences = mContext.getSharedPreferences(table, Context.MODE_PRIVATE);
        Editor editor = mysharedPreferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * Unlike the other setters, this uses apply: a read in the same process sees the new value at
     * once, but the disk write finishes later.
     */
    public static void setSharedIntData(Context mContext, String table, String key, int value) {
        SharedPreferences mysharedPreferences = mContext.getSharedPreferences(table, Context.MODE_PRIVATE);
        Editor editor = mysharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * The caller-supplied default is returned when the key is missing.
     */
    public static Boolean getSharedBooleanData(Context mContext, String table, String key, boolean value) {
        SharedPreferences mysharedPreferences = mContext.getSharedPreferences(table, Context.MODE_PRIVATE);
        return mysharedPreferences.getBoolean(key, value);
    }

    public static Boolean getSharedBooleanData(Context mContext, String table, String key) {
        SharedPreferences mysharedPreferences = mContext.getSharedPreferences(table, Context.MODE_PRIVATE);
        return mysharedPreferences.getBoolean(key, false);
    }

    /**
     * The default is true here, while the three-argument boolean getter defaults to false.
     */
    public static Boolean getSharedBooleanTrue(Context mContext, String table, String key) {
        SharedPreferences mysharedPreferences = mContext.getSharedPreferences(table, Context.MODE_PRIVATE);
        return mysharedPreferences.getBoolean(key, true);
    }

    /**
     * A missing key gives null, so callers must check the result before using it.
     */
    public static String getSharedStringData(Context mContext, String table, String key) {
        SharedPreferences mysharedPreferences = mContext.getSharedPreferences(table, Context.MODE_PRIVATE);
        return mysharedPreferences.getString(key, null);
    }

    /**
     * A missing key gives 0, boxed as a Float.
     */
    public static Float getSharedFloatData(Context mContext, String table, String key) {
        SharedPreferences mysharedPreferences = mContext.getSharedPreferences(table, Context.MODE_PRIVATE);
        return mysharedPreferences.getFloat(key, 0);
    }

    public static long getSharedLongData(Context mContext, String table, String key) {
        SharedPreferences mysharedPreferences = mContext.getSharedPreferences(table, Context.MODE_PRIVATE);
        return mysharedPreferences.getLong(key, 0);
    }

    public static int getSharedIntData(Context mContext, String table, String key) {
        SharedPreferences mysharedPreferences = mContext.getSharedPreferences(table, Context.MODE_PRIVATE);
        return mysharedPreferences.getInt(key, 0);
    }

    public static int getSharedIntData(Context mContext, String table, String key, int value) {
        SharedPreferences mysharedPreferences = mContext.getSharedPreferences(table, Context.MODE_PRIVATE);
        return mysharedPreferences.getInt(key, value);
    }

    /**
     * Clears every key in the default file, not just one entry.
     */
    public static void clearDataTmp(Context mContext) {
        SharedPreferences mysharedPreferences = mContext.getSharedPreferences(TMEP_USERID, Context.MODE_PRIVATE);
        mysharedPreferences.edit().clear().commit();
    }

    /**
     * Clears every key in the named file.
     */
    public static void clearDataTmp(Context mContext, String table) {
        SharedPreferences mysharedPreferences = mContext.getSharedPreferences(table, Context.MODE_PRIVATE);
        mysharedPreferences.edit().clear().commit();
    }

    /**
     * The overloads from here down are the same operations with the table fixed to TMEP_USERID.
     */
    public static void setSharedBooleanData(Context mContext, String key, boolean value) {
        setSharedBooleanData(mContext, TMEP_USERID, key, value);
    }

    public static void setSharedStringData(Context mContext, String key, String value) {
        setSharedStringData(mContext, TMEP_USERID, key, value);
    }

    public static void setSharedFloatData(Context mContext, String key, float value) {
        setSharedFloatData(mContext, TMEP_USERID, key, value);
    }

    public static void setSharedLongData(Context mContext, String key, long value) {
        setSharedLongData(mContext, TMEP_USERID, key, value);
    }

    public static void setSharedIntData(Context mContext, String key, int value) {
        setSharedIntData(mContext, TMEP_USERID, key, value);
    }

    public static Boolean getSharedBooleanData(Context mContext, String key) {
        return getSharedBooleanData(mContext, TMEP_USERID, key);
    }

    public static Boolean getSharedBooleanData(Context mContext, String key, boolean value) {
        return getSharedBooleanData(mContext, TMEP_USERID, key, value);
    }

    public static Boolean getSharedBooleanTrue(Context mContext, String key) {
        return getSharedBooleanTrue(mContext, TMEP_USERID, key);
    }

    public static String getSharedStringData(Context mContext, String key) {
        return getSharedStringData(mContext, TMEP_USERID, key);
    }

    public static Float getSharedFloatData(Context mContext, String key) {
        return getSharedFloatData(mContext, TMEP_USERID, key);
    }

    public static long getSharedLongData(Context mContext, String key) {
        return getSharedLongData(mContext, TMEP_USERID, key);
    }

    public static int getSharedIntData(Context mContext, String key) {
        return getSharedIntData(mContext, TMEP_USERID, key);
    }

    public static int getSharedIntData(Context mContext, String key, int value) {
        return getSharedIntData(mContext, TMEP_USERID, key, value);
    }
}

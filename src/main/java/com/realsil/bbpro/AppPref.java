/*
 * Stores app settings in one named preference file through BasePreferenceStore and shares them
 * through a single static instance. initialize must be called before getInstance, which returns
 * null until then; later initialize calls keep the first store and ignore their context.
 */
package com.realsil.bbpro;

import android.content.Context;

import app.prefs.BasePreferenceStore;

public class AppPref extends BasePreferenceStore {

    public volatile static AppPref instance;
    public final static String PREFERENCE_NAME = "preferences_app";

    public AppPref(Context context) {
        super(context, PREFERENCE_NAME);
    }

    /**
     * Double-checked locking on the volatile field lets concurrent first calls build only one
     * store.
     */
    public static void initialize(Context context) {
        if (instance == null) {
            synchronized (AppPref.class) {
                if (instance == null) {
                    instance = new AppPref(context);
                }
            }
        }
    }

    public static AppPref getInstance() {
        return instance;
    }

    public static final String PREFERENCE_KEY_CURRENT_LANGUAGE = "current_language";
    public static final String PREFERENCE_KEY_SUPPORTED_LANGUAGE = "supported_language";
    public static final String PREFERENCE_KEY_FIRST_START = "first_start";


    public void setCurrentLanuage(int index) {
        set(PREFERENCE_KEY_CURRENT_LANGUAGE, index);
    }

    /**
     * On the first read this stores 1 and returns it, so later reads find the key; the getInt
     * default of 1 covers the same case.
     */
    public int getCurrentLanuage() {
        if (!contains(PREFERENCE_KEY_CURRENT_LANGUAGE)) {
            setCurrentLanuage(1);
            return 1;
        }
        return getInt(PREFERENCE_KEY_CURRENT_LANGUAGE, 1);
    }


    public void setSupportedLanuage(int index) {
        set(PREFERENCE_KEY_SUPPORTED_LANGUAGE, index);
    }

    public int getSupportedLanuage() {
        return getInt(PREFERENCE_KEY_SUPPORTED_LANGUAGE, 0);
    }

}

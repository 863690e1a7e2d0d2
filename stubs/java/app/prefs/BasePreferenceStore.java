// Stand-in for the maker's SDK preference store base (left by the decompiler under app.prefs /
// preference / preferences): one SharedPreferences file per store.
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class BasePreferenceStore {
    protected final SharedPreferences sharedPreferences;

    /** The app's default preferences file. */
    public BasePreferenceStore(Context context) {
        this(context, context.getPackageName() + "_preferences");
    }

    public BasePreferenceStore(Context context, String name) {
        sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean contains(String key) {
        return sharedPreferences.contains(key);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public void set(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public void set(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public void set(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }
}

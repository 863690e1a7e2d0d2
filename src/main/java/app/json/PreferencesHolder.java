/*
 * Wraps one SharedPreferences file, opened by name from the application in private mode 0, next to
 * a static CACHE map.
 */
package app.json;

import android.content.SharedPreferences;

import java.util.HashMap;

import com.blankj.utilcode.util.Utils;

public final class PreferencesHolder {
    public static final HashMap CACHE = new HashMap();
    public final SharedPreferences preferences;

    public PreferencesHolder(String name) {
        this.preferences = Utils.getApp().getSharedPreferences(name, 0);
    }
}

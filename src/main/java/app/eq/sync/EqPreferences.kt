package app.eq.sync

import android.content.Context
import app.prefs.BasePreferenceStore

/**
 * The EQ sync's preference file: the device's current and supported EQ index (written by the
 * index report, read by the default EQ sync).
 */
object EqPreferences {
    @JvmStatic
    lateinit var preferenceStore: BasePreferenceStore

    @JvmStatic
    fun initialize(context: Context) {
        preferenceStore = BasePreferenceStore(context.applicationContext, "eq_sync_preferences")
    }
}

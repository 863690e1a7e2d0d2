/*
 * Preference store backed by the rtk_bluetooth_preference file, kept as one lazily created shared
 * instance.
 */
package app.scanner;

import android.content.Context;

import app.prefs.BasePreferenceStore;

public final class BluetoothPreferenceStore extends BasePreferenceStore {

    public static volatile BluetoothPreferenceStore instance;

    public BluetoothPreferenceStore(final Context context) {
        super(context, "rtk_bluetooth_preference");
    }

    public static void initialize(final Context context) {
        // Double-checked locking: only the first call creates the store, and later calls leave it
        // unchanged whatever context they pass.
        if (BluetoothPreferenceStore.instance == null) {
            synchronized (BluetoothPreferenceStore.class) {
                if (BluetoothPreferenceStore.instance == null) {
                    BluetoothPreferenceStore.instance = new BluetoothPreferenceStore(context.getApplicationContext());
                }
            }
        }
    }
}

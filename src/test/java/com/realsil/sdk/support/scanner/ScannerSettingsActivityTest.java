/*
 * Opens the LE scan-filter settings page through its intent action. It checks that the address
 * preference rejects an address with five groups and accepts a full one. A name filter is then
 * stored. LeScannerActivity is started with SCAN_FILTER and must pick up that name and list no
 * devices. BluetoothPreferenceStore is the shared state that carries the stored values from the
 * settings screen to the scanner, so it is reset and initialized before either activity starts.
 */
package com.realsil.sdk.support.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.preference.EditTextPreference;

import app.scanner.BluetoothPreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScannerSettingsActivityTest {

    @Test
    public void leFilterScreenRejectsBadAddressesAndItsNameFilterNarrowsTheScan() {
        Context context = RuntimeEnvironment.getApplication();
        // The store is a process-wide singleton; each Robolectric test has a new Application.
        BluetoothPreferenceStore.instance = null;
        BluetoothPreferenceStore.initialize(context);
        shadowOf(((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);

        // The action string selects which preference page the settings activity shows.
        Intent settings = new Intent(context, ScannerSettingsActivity.class).setAction("rtk.action.settings.BT_LE_SCAN_FILTER");
        ScannerSettingsActivity activity = Robolectric.buildActivity(ScannerSettingsActivity.class, settings).setup().get();
        // The page is looked up by the tag it is added under, its class's simple name.
        LeScannerFilterPreferenceFragment page = (LeScannerFilterPreferenceFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(LeScannerFilterPreferenceFragment.class.getSimpleName());

        EditTextPreference address = page.findPreference("rtk_edittext_bt_scan_filter_address");
        // callChangeListener returns the listener's verdict without storing anything; false means
        // the value is refused, here because "00:E0:4C:23:99" has only five groups.
        assertFalse(address.callChangeListener("00:E0:4C:23:99"));
        assertTrue(address.callChangeListener("00:e0:4c:23:99:87"));
        // The summary shows the accepted value, which only the change listener can have set, since
        // callChangeListener does not persist it.
        assertEquals("00:e0:4c:23:99:87", address.getSummary().toString());
        ((EditTextPreference) page.findPreference("rtk_edittext_bt_scan_filter_name")).setText("Other aid");

        // SCAN_FILTER asks the scanner to apply the stored filters; the name assertion below shows
        // it did.
        Intent scan = new Intent(context, LeScannerActivity.class).putExtra("SCAN_FILTER", true);
        LeScannerActivity scanner = Robolectric.buildActivity(LeScannerActivity.class, scan).setup().get();
        // One simulated second gives the scan time to report, so an empty list reflects the filter
        // rather than an early check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Other aid", scanner.getScannerParams().getNameFilter());
        // Only the "available devices" header and the empty row: the simulated device is filtered out.
        assertTrue(scanner.deviceAdapter.availableDevices.isEmpty());
    }
}

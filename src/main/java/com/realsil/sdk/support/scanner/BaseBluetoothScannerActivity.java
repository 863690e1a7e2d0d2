/*
 * A base screen for Bluetooth scanning that shows a device list, a hint to turn on location, and a
 * toolbar menu with scan, stop and filter items. onCreate reads ScannerParams, a filter flag and a
 * title from the launching intent. When the flag is set, it rebuilds the params from stored
 * preferences through loadScannerParams. It then sets up the list, a main-looper message handler
 * and a receiver for location mode changes. getDeviceList, isScanning, onDeviceFound and
 * onScanStarted can be overridden; their defaults return an empty list, return false, set a flag,
 * or do nothing. onDestroy unregisters the receiver and clears the handler.
 */
package com.realsil.sdk.support.scanner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.os.ParcelUuid;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Keep;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.json.ServiceMessageHandler;
import app.res.LayoutIds;
import app.res.MenuIds;
import app.res.ViewIds;
import app.callback2.CallbackDispatcher;
import app.scanner.BluetoothPreferenceStore;
import app.scanner.ScannerBindingInflater;
import app.scanner.ScannerCallbackAdapter;
import app.util.MultiTypeHandler;

import com.realsil.sdk.core.bluetooth.compat.BluetoothUuidCompat;
import com.realsil.sdk.core.bluetooth.scanner.ExtendedBluetoothDevice;
import com.realsil.sdk.core.bluetooth.scanner.ScannerParams;
import com.realsil.sdk.core.bluetooth.scanner.compat.CompatScanFilter;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.support.base.BaseViewBindingActivity;
import com.realsil.sdk.support.databinding.RtkSupportActivityScannerBinding;
import com.realsil.sdk.support.recyclerview.LineItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BaseBluetoothScannerActivity extends BaseViewBindingActivity<RtkSupportActivityScannerBinding> {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Set by onDeviceFound and never reset in this class.
     */
    public boolean deviceFound;

    /**
     * Comes from the SCAN_FILTER intent extra. It decides whether preferences are loaded and
     * whether the filter menu item is shown.
     */
    public boolean scanFilterEnabled;

    @Keep
    private ScannerParams mScannerParams;

    public ScannerDeviceAdapter deviceAdapter;

    /**
     * Assigned before the receiver is registered and cleared only after it is unregistered, so the
     * receiver finds it set while it can still receive broadcasts.
     */
    public volatile ServiceMessageHandler handler6;

    public final BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            final String action = intent.getAction();
            // Any other action is ignored.
            if (LocationManager.MODE_CHANGED_ACTION.equals(action)) {
                boolean locationEnabled = isLocationEnabled();
                // While isScreenOn reports false, a location change sends no message and is not
                // replayed later.
                if (isScreenOn()) {
                    if (locationEnabled) {
                        // Message 2 means location was turned on and message 1 means it was turned
                        // off; ServiceMessageHandler acts on them.
                        handler6.sendEmptyMessage(2);
                    } else {
                        handler6.sendEmptyMessage(1);
                    }
                }
            }
        }
    };

    public final ScannerCallbackAdapter scanCallback = new ScannerCallbackAdapter(0, this);


    /**
     * Registered as a field initializer because an activity result launcher must be registered
     * before the activity starts; results go to CallbackDispatcher.
     */
    public final ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new CallbackDispatcher(9, this)
    );

    public BaseBluetoothScannerActivity() {
        super(ScannerBindingInflater.INSTANCE);
    }

    public final ScannerParams getScannerParams() {
        return mScannerParams;
    }

    /**
     * The action string reaches ScannerSettingsActivity through the intent, and its result comes
     * back through settingsLauncher.
     */
    public final void startSettings(String action) {
        Intent settingsIntent = new Intent(this, ScannerSettingsActivity.class);
        settingsIntent.setAction(action);
        settingsLauncher.launch(settingsIntent);
    }

    /**
     * Overwrites the params' fields from BluetoothPreferenceStore. Missing RSSI and scan mechanism
     * values are written back as defaults, so later reads find them.
     */
    public final void loadScannerParams() {
        if (mScannerParams == null) {
            mScannerParams = new ScannerParams();
        }
        mScannerParams.setConnectable(BluetoothPreferenceStore.instance.getBoolean(
                "rtk_switch_bt_scan_filter_connectable", true));
        mScannerParams.setNameNullable(BluetoothPreferenceStore.instance.getBoolean(
                "rtk_switch_bt_scan_filter_name_nullable", false));

        int rssiFilter;
        String ssf = BluetoothPreferenceStore.instance.getString("rtk_list_bt_scan_filter_rssi", null);
        // With no stored value, -1000 is used and stored as the string "-1000". A stored value
        // must otherwise be a decimal integer string.
        if (TextUtils.isEmpty(ssf)) {
            rssiFilter = -1000;
            BluetoothPreferenceStore.instance.set("rtk_list_bt_scan_filter_rssi",
                    String.valueOf(-1000));
        } else {
            rssiFilter = Integer.parseInt(ssf);
        }
        mScannerParams.setRssiFilter(rssiFilter);

        String methodStr = BluetoothPreferenceStore.instance.getString("rtk_list_bt_scan_mechanism", null);
        int scanMethod;
        if (TextUtils.isEmpty(methodStr)) {
            // Uses the same default-and-store pattern as the RSSI value, with 0 as the default.
            scanMethod = 0;
            BluetoothPreferenceStore.instance.set("rtk_list_bt_scan_mechanism",
                    String.valueOf(scanMethod));
        } else {
            scanMethod = Integer.parseInt(methodStr);
        }
        mScannerParams.setScanMechanism(scanMethod);

        mScannerParams.setNameFilter(BluetoothPreferenceStore.instance.getString(
                "rtk_edittext_bt_scan_filter_name", null));
        mScannerParams.setNameFuzzyMatchEnable(BluetoothPreferenceStore.instance.getBoolean(
                "rtk_switch_bt_scan_filter_name_fuzz_match", false));

        // The list can end up empty when no name, address, HOGP or UUID filter applies.
        ArrayList<CompatScanFilter> scanFilters = new ArrayList<>();
        CompatScanFilter.Builder scanFilterBuilder = new CompatScanFilter.Builder();
        if (!TextUtils.isEmpty(BluetoothPreferenceStore.instance.getString("rtk_edittext_bt_scan_filter_name", null))) {
            scanFilterBuilder.setDeviceName(BluetoothPreferenceStore.instance.getString("rtk_edittext_bt_scan_filter_name", null));
        }
        if (!TextUtils.isEmpty(BluetoothPreferenceStore.instance.getString("rtk_edittext_bt_scan_filter_address", null))) {
            // The address is upper-cased with the default locale, for both the params' address
            // filter and the scan filter.
            mScannerParams.setAddressFilter(BluetoothPreferenceStore.instance.getString("rtk_edittext_bt_scan_filter_address", null)
                    .toUpperCase(java.util.Locale.getDefault()));
            scanFilterBuilder.setDeviceAddress(BluetoothPreferenceStore.instance.getString("rtk_edittext_bt_scan_filter_address", null)
                    .toUpperCase(java.util.Locale.getDefault()));
        }

        // This filter is added only when a name or address is set.
        if (!TextUtils.isEmpty(BluetoothPreferenceStore.instance.getString("rtk_edittext_bt_scan_filter_name", null))
                || !TextUtils.isEmpty(BluetoothPreferenceStore.instance.getString("rtk_edittext_bt_scan_filter_address", null))) {
            CompatScanFilter compatScanFilter = scanFilterBuilder.build();
            scanFilters.add(compatScanFilter);
        }

        boolean isFilterHoGPService = BluetoothPreferenceStore.instance
                .getBoolean("rtk_switch_bt_scan_filter_hogp_service", false);
        // The HOGP service filter is a separate list entry, not part of the name and address
        // builder.
        if (isFilterHoGPService) {
            CompatScanFilter.Builder hidScanFilterBuilder = new CompatScanFilter.Builder();
            hidScanFilterBuilder.setServiceUuid(BluetoothUuidCompat.HOGP);
            CompatScanFilter hidServiceFilter = hidScanFilterBuilder.build();
            scanFilters.add(hidServiceFilter);
        }
        // UUID.fromString throws on text that is not a valid UUID. The exception is logged, the
        // UUID filter is skipped, and the filters added before it are kept.
        try {
            //filter of uuid
            String uuidString = BluetoothPreferenceStore.instance.getString("rtk_edittext_bt_scan_filter_uuid", null);
            if (uuidString != null) {
                UUID uuid = UUID.fromString(uuidString);
                if (uuid != null) {
                    CompatScanFilter.Builder builder = new CompatScanFilter.Builder();
                    builder.setServiceUuid(new ParcelUuid(uuid));
                    CompatScanFilter uuidFilter = builder.build();
                    scanFilters.add(uuidFilter);
                }
            }
        } catch (Exception e) {
            ZLogger.w(e.toString());
        }
        // Set every time, so filters from the intent's params are replaced even when the list is
        // empty.
        mScannerParams.setScanFilters(scanFilters);
    }

    /**
     * Devices to show in the list; empty by default.
     */
    public List getDeviceList() {
        // Returns a new empty list each call unless a subclass overrides it.
        List<ExtendedBluetoothDevice> deviceList = new ArrayList<>();
        return deviceList;
    }

    /**
     * Reads the list and the sort preference again on each call. deviceAdapter must exist, so call
     * this only after onCreate.
     */
    public final void refreshDeviceList() {
        List list = getDeviceList();
        boolean sortSwitch = BluetoothPreferenceStore.instance.getBoolean("rtk_switch_bt_scan_filter_sort", false);
        deviceAdapter.setDevices(list, sortSwitch);
    }

    public void onDeviceFound(ExtendedBluetoothDevice device) {
        // Only records that something was found; the device is not added to any list here.
        deviceFound = true;
    }

    public void onScanStarted() {
    }

    public boolean isScanning() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String title = null;
        Intent intent = this.getIntent();
        if (intent != null) {
            // From API 33 the typed getParcelableExtra is used, and older versions use the untyped
            // form with a cast.
            mScannerParams = Build.VERSION.SDK_INT >= 33 ? intent.getParcelableExtra("scannerParams",
                    ScannerParams.class) : (ScannerParams) intent.getParcelableExtra("scannerParams");

            ZLogger.v(String.valueOf(mScannerParams));
            // Defaults to false when the extra is absent.
            scanFilterEnabled = intent.getBooleanExtra("SCAN_FILTER", false);

            title = intent.getStringExtra("title");
        }
        ((RtkSupportActivityScannerBinding) getBinding()).toolbar.setTitle(title);
        setSupportActionBar(((RtkSupportActivityScannerBinding) getBinding()).toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Intents without a scannerParams extra still get a usable params object.
        if (mScannerParams == null) {
            mScannerParams = new ScannerParams();
        }

        // loadScannerParams reuses this object, so fields it does not set keep the values passed
        // in the intent.
        if (scanFilterEnabled) {
            loadScannerParams();
        }

        ((RtkSupportActivityScannerBinding) getBinding()).textView.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)));

        // Visibility is set once here from the current location state.
        if (isLocationEnabled()) {
            ((RtkSupportActivityScannerBinding) getBinding()).textView.setVisibility(View.GONE);
        } else {
            ((RtkSupportActivityScannerBinding) getBinding()).textView.setVisibility(View.VISIBLE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(1);// 0-表示水平orientation;1-表示垂直orientation
        ((RtkSupportActivityScannerBinding) getBinding()).recyclerView.setLayoutManager(layoutManager);
        ((RtkSupportActivityScannerBinding) getBinding()).recyclerView.setHasFixedSize(true);
        // The divider comes from the theme attribute, with the decoration's default 8 px inset.
        LineItemDecoration borderLineItemDecoration = new LineItemDecoration(this);
        ((RtkSupportActivityScannerBinding) getBinding()).recyclerView.addItemDecoration(borderLineItemDecoration);

        deviceAdapter = new ScannerDeviceAdapter(this, new MultiTypeHandler(18, this));
        ((RtkSupportActivityScannerBinding) getBinding()).recyclerView.setAdapter(deviceAdapter);

        // Built on the main looper before the receiver below is registered.
        handler6 = new ServiceMessageHandler(this, getMainLooper());

        IntentFilter filter = new IntentFilter(LocationManager.MODE_CHANGED_ACTION);
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(locationReceiver, filter);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Runs each time the menu is built, so the scan and stop items match isScanning at that
        // moment.
        getMenuInflater().inflate(MenuIds.rtksdk_menu_scanner, menu);
        MenuItem scanFilterMenu = menu.findItem(ViewIds.menu_scan_filter);
        scanFilterMenu.setVisible(scanFilterEnabled);
        if (isScanning()) {
            menu.findItem(ViewIds.menu_stop).setVisible(true);
            menu.findItem(ViewIds.menu_scan).setVisible(false);
            // While scanning, the refresh item shows an indeterminate progress view in place of
            // its icon.
            menu.findItem(ViewIds.menu_refresh).setActionView(LayoutIds.actionbar_indeterminate_progress);
        } else {
            menu.findItem(ViewIds.menu_stop).setVisible(false);
            menu.findItem(ViewIds.menu_scan).setVisible(true);
            menu.findItem(ViewIds.menu_refresh).setActionView(null);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws when the receiver is not registered, so the error is
            // logged rather than allowed to end onDestroy.
            unregisterReceiver(locationReceiver);
        } catch (Exception e) {
            ZLogger.e(e.toString());
        }
        if (handler6 != null) {
            // Drops pending messages so none run after the activity is destroyed.
            handler6.removeCallbacksAndMessages(null);
            handler6 = null;
        }
    }
}

/*
 * Shows a settings-style screen whose rows report whether storage access, system location and
 * notifications are on, with optional Bluetooth and battery-optimization rows. Which rows appear
 * is decided once in onCreate from bit flags in the launching intent. The on/off labels are
 * recomputed in onResume, so each return to the screen reflects current settings. A broadcast
 * receiver registered at the end of onCreate watches location mode changes and forwards them as
 * empty messages to a handler built on the main looper. onDestroy unregisters that receiver and
 * then clears the handler.
 */
package com.realsil.sdk.support.permission;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.support.base.BaseViewBindingActivity;
import com.realsil.sdk.support.databinding.RtkSupportActivityPermissionBinding;

import app.json.ServiceMessageHandler;

import permissionui.PermissionClickListener;

import app.platform.CompatHelper;

import app.res.RtkColors;
import app.res.StringIds;

public final class PermissionActivity extends BaseViewBindingActivity<RtkSupportActivityPermissionBinding> {

    /**
     * Acts only on location mode changes and only while isScreenOn() is true, posting message 2
     * when isLocationEnabled() reports on and 1 otherwise.
     */
    public final BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (LocationManager.MODE_CHANGED_ACTION.equals(intent.getAction())) {
                boolean isGPSEnable = isLocationEnabled();
                if (isScreenOn()) {
                    if (isGPSEnable) {
                        Handler handler = PermissionActivity.this.messageHandler;
                        handler.sendEmptyMessage(2);
                    } else {
                        Handler handler2 = PermissionActivity.this.messageHandler;
                        handler2.sendEmptyMessage(1);
                    }
                }
            }
        }
    };

    /**
     * Assigned in onCreate before the receiver is registered and cleared in onDestroy after it is
     * unregistered, so the receiver is never active while this is null.
     */
    public volatile ServiceMessageHandler messageHandler;
    // bit flags selecting which permission sections are shown
    public int indicator;

    public PermissionActivity() {
        super(RtkSupportActivityPermissionBinding::inflate);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String title = null;
        Intent intent = getIntent();
        if (intent != null) {
            // With no intent or no extra, indicator stays 0 and the storage, Bluetooth and
            // location rows are all hidden. Example: 0x13 sets bits 0x10, 1 and 2, so all three
            // show, with location shown only from Android 6.0.
            indicator = intent.getIntExtra("indicator", 0);
            title = intent.getStringExtra("title");
        }

        getBinding().toolbar.setTitle(title);
        setSupportActionBar(getBinding().toolbar);
        if (getSupportActionBar() != null) {
            //noinspection DataFlowIssue
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The same listener class serves every control here, told apart by the codes 0 to 5.
        getBinding().toolbar.setNavigationOnClickListener(new PermissionClickListener(this, 0));

        if ((indicator & 0x10) == 0x10) {
            getBinding().storageLayout.setVisibility(View.VISIBLE);
            getBinding().storageStatus.setOnClickListener(new PermissionClickListener(this, 1));
        } else {
            getBinding().storageLayout.setVisibility(View.GONE);
        }

        if ((indicator & 1) == 1) {
            getBinding().bluetoothLayout.setVisibility(View.VISIBLE);
            getBinding().bluetoothAction.setOnClickListener(new PermissionClickListener(this, 2));
        } else {
            getBinding().bluetoothLayout.setVisibility(View.GONE);
        }

        // location and battery optimization settings are handled on Android 6.0 or later
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ((indicator & 2) == 2) {
                getBinding().locationLayout.setVisibility(View.VISIBLE);
            } else {
                getBinding().locationLayout.setVisibility(View.GONE);
            }

            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // If no PowerManager is returned, the app counts as not exempt and the battery row is
            // shown.
            boolean isIgnoringBatteryOptimizations = false;
            if (powerManager != null) {
                isIgnoringBatteryOptimizations = powerManager.isIgnoringBatteryOptimizations(getPackageName());
            }

            // This row ignores indicator and is decided only here, so granting the exemption later
            // does not hide it until the activity is created again.
            if (isIgnoringBatteryOptimizations) {
                getBinding().batteryOptimization.setVisibility(View.GONE);
            } else {
                getBinding().batteryOptimization.setVisibility(View.VISIBLE);
                getBinding().batteryOptimization.setOnClickListener(new PermissionClickListener(this, 3));
            }
        } else {
            // Below Android 6.0 the location row is hidden even when bit 2 is set.
            getBinding().locationLayout.setVisibility(View.GONE);
        }

        // These listeners are attached whatever indicator and the API level say, even while the
        // location row is hidden.
        getBinding().locationStatus.setOnClickListener(new PermissionClickListener(this, 4));
        getBinding().notificationStatus.setOnClickListener(new PermissionClickListener(this, 5));

        messageHandler = new ServiceMessageHandler(this, getMainLooper());
        IntentFilter intentFilter = new IntentFilter(LocationManager.MODE_CHANGED_ACTION);
        registerReceiver(locationReceiver, intentFilter);
    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Every selected menu item is reported as handled without any action; the toolbar's up
        // arrow is handled by its navigation listener instead.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws if the receiver is not registered; the error is logged so
            // teardown still finishes.
            unregisterReceiver(locationReceiver);
        } catch (Exception e) {
            ZLogger.e(e.toString());
        }
        // Queued messages and callbacks are dropped before the reference is released, so none
        // reach the handler after destruction.
        if (messageHandler != null) {
            //noinspection DataFlowIssue
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the labels pick up changes made in system settings while the
        // user was away; each label shows the on string in green or the off string in red.
        super.onResume();

        // storage permission
        boolean permissionGranted = false;
        // Before Android 11, holding READ_EXTERNAL_STORAGE counts as granted. From Android 11,
        // CompatHelper.checkManageExternalStorageOp is given the AppOpsManager, uid and package
        // name; if its result is not MODE_ALLOWED, Environment.isExternalStorageManager() decides.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            permissionGranted = ContextCompat.checkSelfPermission(PermissionActivity.this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        } else {
            int mode = CompatHelper.checkManageExternalStorageOp(ContextCompat.getSystemService(
                            PermissionActivity.this, AppOpsManager.class),
                    getApplicationInfo().uid, getPackageName());
            if (mode == AppOpsManager.MODE_ALLOWED) {
                permissionGranted = true;
            } else {
                boolean grantExternalStorage = Environment.isExternalStorageManager();
                if (grantExternalStorage) {
                    permissionGranted = true;
                }
            }
        }

        // The storage label is updated even when indicator hides its row.
        if (permissionGranted) {
            getBinding().storageStatus.setText(StringIds.rtk_switchTextOn);
            getBinding().storageStatus.setTextColor(ContextCompat
                    .getColor(this, RtkColors.material_green_500));
        } else {
            getBinding().storageStatus.setText(StringIds.rtk_switchTextOff);
            getBinding().storageStatus.setTextColor(ContextCompat
                    .getColor(this, RtkColors.material_red_500));
        }

        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean locationEnabled = false;

        // A null LocationManager leaves location shown as off. From Android 9 the overall location
        // switch is read; on earlier versions either provider is enough, so GPS off with network
        // on still shows on.
        if (locationManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                locationEnabled = locationManager.isLocationEnabled();
            } else {
                boolean gpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                boolean networkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                locationEnabled = (networkProvider || gpsProvider);
            }
        }

        if (locationEnabled) {
            getBinding().locationStatus.setText(StringIds.rtk_switchTextOn);
            getBinding().locationStatus.setTextColor(ContextCompat
                    .getColor(this, RtkColors.material_green_500));
        } else {
            getBinding().locationStatus.setText(StringIds.rtk_switchTextOff);
            getBinding().locationStatus.setTextColor(ContextCompat
                    .getColor(this, RtkColors.material_red_500));
        }

        // System Notification
        boolean notificationEnabled = NotificationManagerCompat.from(getApplicationContext())
                .areNotificationsEnabled();
        if (notificationEnabled) {
            getBinding().notificationStatus.setText(StringIds.rtk_switchTextOn);
            getBinding().notificationStatus.setTextColor(ContextCompat
                    .getColor(this, RtkColors.material_green_500));
        } else {
            getBinding().notificationStatus.setText(StringIds.rtk_switchTextOff);
            getBinding().notificationStatus.setTextColor(ContextCompat
                    .getColor(this, RtkColors.material_red_500));
        }
    }

}

/*
 * Runs a settings data sync as a fixed sequence: OTA device info, LE address, BR/EDR name, LE
 * name, then RWS channel status. For each step, processSyncProcedure() sets syncState, raises
 * waiting, sends one request and calls awaitSyncThread(). The OTA step is skipped when the shared
 * DeviceInfoSyncManager store already marks the current device as synced. The LE address request
 * is skipped when the manager already holds an address. Waiting is cleared by the two listener
 * objects on any of several device-info indicators or on a failed operation result. A disconnect
 * stops a sync that is not already aborted.
 */
package com.realsil.bbpro.sync;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.sync.SyncBase;
import app.sync.DeviceInfoSyncManager;

import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.bbpro.BumblebeeCallback;
import com.realsil.sdk.bbpro.internal.BaseGarbeTraManager;
import com.realsil.sdk.bbpro.model.DeviceInfo;
import com.realsil.sdk.core.logger.ZLogger;

import vendor.DeviceEventListener;

import app.fragment.util.MiscUtils;

import app.vendor.VendorResponse;

public class SettingsSyncManager extends SyncBase {
    /**
     * Step states in run order: OTA info 0x202, LE address 0x203, BR/EDR name 0x204, LE name
     * 0x205, RWS channel 0x20A.
     */
    public static int STATE_DATA_SYNC_LE_ADDR = 0x203;
    public static int STATE_DATA_SYNC_OTA_DEVICE_INFO = 0x202;
    public static int STATE_DATA_SYNC_BREDR_NAME = 0x0204;
    public static int STATE_DATA_SYNC_LE_NAME = 0x0205;
    public static int STATE_DATA_SYNC_RWS_CHANNEL = 0x20A;
    /**
     * volatile so the unlocked check in getInstance() sees a fully built instance.
     */
    public static volatile SettingsSyncManager instance;
    /**
     * Shared per-device store; processSyncProcedure() reads its dataSyncCompleted flag to decide
     * whether to skip the OTA step.
     */
    public final DeviceInfoSyncManager otaDeviceInfoStore;

    public SettingsSyncManager(Context context) {
        this.context = context;
        // Registers both listeners before the store is looked up.
        getGarbeTraManager();
        Context storeContext = this.context;
        // lazily create the shared device info store
        if (DeviceInfoSyncManager.instance == null) {
            synchronized (DeviceInfoSyncManager.class) {
                if (DeviceInfoSyncManager.instance == null) {
                    DeviceInfoSyncManager.instance = new DeviceInfoSyncManager(storeContext);
                }
            }
        }
        this.otaDeviceInfoStore = DeviceInfoSyncManager.instance;
    }

    /**
     * Only the first caller's context is used.
     */
    public static SettingsSyncManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SettingsSyncManager.class) {
                if (instance == null) {
                    instance = new SettingsSyncManager(context);
                }
            }
        }
        return instance;
    }

    @Override
    public boolean processSyncProcedure() {
        boolean infoStepDone = false;
        BluetoothDevice device = getGarbeTraManager().getCurDevice();
        // The store records whether the OTA device info for this device was already synced; with
        // the link lost there is no device, and nothing counts as synced.
        boolean dataSyncCompleted = device != null && this.otaDeviceInfoStore.getDeviceInfoEntity(device).dataSyncCompleted;
        ZLogger.d("loadOtaDeviceInfo dataSyncCompleted = " + dataSyncCompleted);
        // The OTA step runs only when the device is not yet marked synced and a sync is allowed;
        // an already synced device goes straight to the LE address step.
        if (!dataSyncCompleted && this.isSyncAllowed()) {
            setState(STATE_DATA_SYNC_OTA_DEVICE_INFO);
            this.waiting = true;
            VendorResponse response = getGarbeTraManager().getOtaDeviceInfo();
            if (response.status == 0) {
                awaitSyncThread();
                infoStepDone = true;
            } else {
                MiscUtils.logWarnString(new StringBuilder("loadOtaDeviceInfo failed: "), response.message);
                this.aborted = true;
                setState(STATE_DATA_SYNC_FAILED);
            }
        }
        // Continue when the OTA step just completed or was already done; a refused or failed OTA
        // step ends the procedure here.
        if (!infoStepDone && !dataSyncCompleted) {
            return false;
        }
        // The flag is reused for the LE address step.
        infoStepDone = false;
        if (this.isSyncAllowed()) {
            setState(STATE_DATA_SYNC_LE_ADDR);
            this.waiting = true;
            String leAddr = getGarbeTraManager().getDeviceLeAddr();
            // A known LE address completes the step with no request and no wait, even though
            // waiting was raised.
            if (!TextUtils.isEmpty(leAddr)) {
                ZLogger.v("leAddr: " + leAddr);
                infoStepDone = true;
            } else {
                // A failed request only logs a warning, and the procedure then returns false
                // without setting aborted or the failed state.
                VendorResponse response = getGarbeTraManager().getLeAddr();
                if (response.status != 0) {
                    ZLogger.w(response.message);
                } else {
                    awaitSyncThread();
                    infoStepDone = true;
                }
            }
        }
        if (!infoStepDone) {
            return false;
        }
        boolean stepDone;
        if (this.isSyncAllowed()) {
            setState(STATE_DATA_SYNC_BREDR_NAME);
            this.waiting = true;
            VendorResponse vendorResponse = getGarbeTraManager().reqDeviceName((byte) 1);
            if (vendorResponse.status == 0) {
                awaitSyncThread();
                stepDone = true;
            } else {
                MiscUtils.logWarnString(new StringBuilder("loadBredrName failed: "), vendorResponse.message);
                this.aborted = true;
                setState(STATE_DATA_SYNC_FAILED);
                stepDone = false;
            }
        } else {
            stepDone = false;
        }
        // The LE name step needs the BR/EDR name step done and a fresh isSyncAllowed() check.
        if (!stepDone || !this.isSyncAllowed()) {
            return false;
        }
        setState(STATE_DATA_SYNC_LE_NAME);
        this.waiting = true;
        // Same request as the BR/EDR name step, but with argument 0 and under the LE name state.
        VendorResponse res = getGarbeTraManager().reqDeviceName((byte) 0);
        if (res.status == 0) {
            awaitSyncThread();
            stepDone = true;
        } else {
            MiscUtils.logWarnString(new StringBuilder("reqDeviceName failed: "), res.message);
            this.aborted = true;
            setState(STATE_DATA_SYNC_FAILED);
            stepDone = false;
        }
        if (!stepDone) {
            return false;
        }
        if (this.isSyncAllowed()) {
            setState(STATE_DATA_SYNC_RWS_CHANNEL);
            this.waiting = true;
            // This wait ends on one of the listed device-info indicators, or on opcode 31 with a
            // non-zero result while in this state.
            VendorResponse vendorResponse = getGarbeTraManager().getStatus((byte) 1);
            if (vendorResponse.status == 0) {
                awaitSyncThread();
                stepDone = true;
            } else {
                MiscUtils.logWarnString(new StringBuilder("loadRwsChannel failed: "), vendorResponse.message);
                this.aborted = true;
                setState(STATE_DATA_SYNC_FAILED);
                stepDone = false;
            }
        } else {
            stepDone = false;
        }
        if (!stepDone) {
            return false;
        }
        // Logs the collected device info before reporting success.
        dumpDeviceInfo();
        return true;
    }

    /**
     * Opcode 24 with a non-zero result clears waiting in any state; opcode 31 does so only during
     * the RWS channel step. Successful results are left to the device-info listener.
     */
    public final DeviceEventListener vendorCallback = new DeviceEventListener() {
        @Override
        public void onOperationComplete(int opCode, byte result) {
            super.onOperationComplete(opCode, result);
            switch (opCode) {
                case 24:
                    if (result != 0) {
                        clearWaiting();
                        return;
                    }
                    return;
                case 31:
                    if (result != 0 && syncState == SettingsSyncManager.STATE_DATA_SYNC_RWS_CHANNEL) {
                        SettingsSyncManager.this.clearWaiting();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    };
    public final BumblebeeCallback bumblebeeCallback = new BumblebeeCallback() {
        @Override
        public void onConnectionStateChanged(BluetoothDevice device, int physicalLink, int newState) {
            super.onConnectionStateChanged(device, physicalLink, newState);
            // A connect changes nothing. A disconnect stops a sync that is not already aborted,
            // then sets state 258 in either case.
            switch (newState) {
                case BluetoothProfile.STATE_CONNECTED:
                    break;
                case BluetoothProfile.STATE_DISCONNECTED:
                    if (!SettingsSyncManager.this.aborted) {
                        SettingsSyncManager.this.stopSync();
                    }
                    SettingsSyncManager.this.setState(258);
                    break;
            }
        }

        @Override
        public void onDeviceInfoChanged(DeviceInfo deviceInfo, int indicator) {
            super.onDeviceInfoChanged(deviceInfo, indicator);
            // Any of these indicators clears waiting whatever the current state; unlike the opcode
            // 31 case, no state test is made here.
            switch (indicator) {
                case 2:
                case 3:
                case 4:
                case 6:
                case 12:
                case 14:
                case 25:
                    ZLogger.v(String.format("mState=0x%04X, indicator=0x%02X", syncState, indicator));
                    clearWaiting();
                    break;
            }
        }
    };

    /**
     * Lazily fetches the shared manager and registers both listeners when the field is null.
     */
    public final BeeProManager getGarbeTraManager() {
        if (this.garbeTraManager == null) {
            this.garbeTraManager = BeeProManager.getInstance(this.context);
            this.garbeTraManager.addManagerCallback(this.bumblebeeCallback);
            this.garbeTraManager.registerVendorModelCallback(this.vendorCallback);
        }
        return this.garbeTraManager;
    }


    /**
     * Unregisters both listeners but keeps the manager reference, so a later getGarbeTraManager()
     * returns it without registering them again.
     */
    @Override
    public void destroy() {
        super.destroy();
        BaseGarbeTraManager manager;
        if (this.garbeTraManager != null) {
            manager = this.garbeTraManager;
            manager.removeManagerCallback(this.bumblebeeCallback);
            manager = this.garbeTraManager;
            manager.unregisterVendorModelCallback(this.vendorCallback);
        }
    }

    @NonNull
    @Override
    public String getTag() {
        return "Settings";
    }

    public void dumpDeviceInfo() {
        BeeProManager garbeTraManager = getGarbeTraManager();
        DeviceInfo deviceInfo = garbeTraManager.getDeviceInfo();
        ZLogger.v(deviceInfo.toString());
    }
}

/*
 * Runs a launch-time data sync as a chain of request-and-wait steps: BR/EDR name, bud info,
 * multilink connection count (only when the device supports multilink), then TTS model info. For
 * each step, processSyncProcedure() sets syncState, raises waiting, sends one request and calls
 * awaitSyncThread(). Three listener objects clear waiting when the matching reply, or a failed
 * result, arrives for the current state. A refused or failed step ends the chain with false. The
 * vendor listener also caches the latest multilink info, which isMultiLinkConflict() reads and the
 * manager listener drops on disconnect.
 */
package com.realsil.bbpro.sync;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import androidx.annotation.NonNull;

import app.sync.SyncBase;

import com.realsil.bbpro.AppPref;
import com.realsil.sdk.audioconnect.tts.TtsInfo;
import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.bbpro.BumblebeeCallback;
import com.realsil.sdk.bbpro.internal.BaseGarbeTraManager;
import com.realsil.sdk.bbpro.model.DeviceInfo;
import com.realsil.sdk.bbpro.multilink.MultilinkInfo;
import com.realsil.sdk.core.logger.ZLogger;

import app.tts.model.TtsCallback;
import app.tts.model.TtsModelClient;

import app.command.CommandRequest;

import app.vendor.VendorResponse;

import vendor.DeviceEventListener;

import app.fragment.util.MiscUtils;

public class LaunchSyncManager extends SyncBase {
    /**
     * The name, multilink and language callbacks test these states with a bit mask; no other step
     * state holds their bits. The RWS info end (indicator 39) tests equality, because 0x0205 and
     * 0x0206 both hold the bits of 0x0204.
     */
    public static int STATE_DATA_SYNC_BREDR_NAME = 0x0203;
    public static int STATE_DATA_SYNC_RWS_INFO = 0x0204;
    /**
     * Steps run in the order name, RWS info, multilink, language, so the numeric order of these
     * constants does not follow the step order.
     */
    public static int STATE_DATA_SYNC_MULTI_LINK = 0x0206;
    public static int STATE_DATA_SYNC_LANGUAGE = 0x0205;
    /**
     * volatile so the unlocked check in getInstance() sees a fully built instance.
     */
    public static volatile LaunchSyncManager instance;
    /**
     * Latest multilink report; null before the first report and after a disconnect, and
     * isMultiLinkConflict() treats null as no conflict.
     */
    public MultilinkInfo cachedMultilinkInfo;

    /**
     * The TTS callback is registered here only if the client already exists. getGarbeTraManager()
     * registers the manager and vendor callbacks.
     */
    public LaunchSyncManager(Context context) {
        this.context = context;
        getGarbeTraManager();
        if (TtsModelClient.getInstance() != null) {
            TtsModelClient.getInstance().registerCallback(ttsCallback);
        }
    }

    /**
     * Only the first caller's context is used; it is stored as given.
     */
    public static LaunchSyncManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LaunchSyncManager.class) {
                if (instance == null) {
                    instance = new LaunchSyncManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Besides the base checks, this refuses while syncState has bit 0x100 set, read under
     * stateLock. None of the four step states carries that bit; for example, 0x0203 & 0x100 = 0,
     * and the same holds for 0x0204 to 0x0206.
     */
    @Override
    public final boolean isSyncAllowed() {
        if (!super.isSyncAllowed()) {
            return false;
        }
        synchronized (stateLock) {
            if ((syncState & 0x100) == 0x100) {
                ZLogger.v("sync already in idle state");
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean processSyncProcedure() {
        // Binding the client and registering the callback on every run covers a TTS client created
        // after the constructor ran.
        TtsModelClient.getInstance().setup(getGarbeTraManager());
        TtsModelClient.getInstance().registerCallback(ttsCallback);
        boolean stepDone;
        // Each step follows the same pattern: check isSyncAllowed(), set the step state, raise
        // waiting before sending so it is already set when a listener for this step runs, then
        // call awaitSyncThread(). A non-zero response status logs a warning, sets aborted and
        // moves to STATE_DATA_SYNC_FAILED.
        if (isSyncAllowed()) {
            setState(STATE_DATA_SYNC_BREDR_NAME);
            this.waiting = true;
            VendorResponse response = getGarbeTraManager().reqDeviceName((byte) 1);
            if (response.status == 0) {
                awaitSyncThread();
                stepDone = true;
            } else {
                MiscUtils.logWarnString(new StringBuilder("loadBredrName failed: "), response.message);
                this.aborted = true;
                setState(STATE_DATA_SYNC_FAILED);
                stepDone = false;
            }
        } else {
            // A refused step also marks the run aborted.
            this.aborted = true;
            stepDone = false;
        }
        if (!stepDone) {
            return false;
        }
        // The bud-info wait ends on indicator 39 in the manager listener, or on opcode 31 with a
        // non-zero result.
        if (isSyncAllowed()) {
            setState(STATE_DATA_SYNC_RWS_INFO);
            this.waiting = true;
            VendorResponse response = getGarbeTraManager().getVendorClient().getBudInfo();
            if (response.status == 0) {
                awaitSyncThread();
                stepDone = true;
            } else {
                MiscUtils.logWarnString(new StringBuilder("getBudInfo failed: "), response.message);
                this.aborted = true;
                setState(STATE_DATA_SYNC_FAILED);
                stepDone = false;
            }
        } else {
            this.aborted = true;
            stepDone = false;
        }
        if (!stepDone) {
            return false;
        }
        // Without multilink support the chain goes straight to the language step, with stepDone
        // still true from the bud-info step.
        if (getGarbeTraManager().getDeviceInfo().isMultiLinkSupported()) {
            if (isSyncAllowed()) {
                setState(STATE_DATA_SYNC_MULTI_LINK);
                this.waiting = true;
                // The wait for this step is cleared by onMultilinkInfoChanged, or by opcode 55
                // with a non-zero result.
                CommandRequest commandRequest = new CommandRequest(6);
                VendorResponse response = getGarbeTraManager().getVendorClient().sendAppReq(commandRequest);
                if (response.status == 0) {
                    awaitSyncThread();
                    stepDone = true;
                } else {
                    MiscUtils.logWarnString(new StringBuilder("GetMultilinkConnNumReq failed: "), response.message);
                    this.aborted = true;
                    setState(STATE_DATA_SYNC_FAILED);
                    stepDone = false;
                }
            } else {
                this.aborted = true;
                stepDone = false;
            }
            if (!stepDone) {
                return false;
            }
        }
        // A refusal at the language step returns false without setting aborted.
        if (!isSyncAllowed()) {
            stepDone = false;
        } else {
            setState(STATE_DATA_SYNC_LANGUAGE);
            this.waiting = true;
            // This wait ends in ttsCallback on indicator 1.
            VendorResponse response3 = TtsModelClient.getInstance().queryModelInfo();
            if (response3.status == 0) {
                awaitSyncThread();
                stepDone = true;
            } else {
                MiscUtils.logWarnString(new StringBuilder("getLanguage failed: "), response3.message);
                this.aborted = true;
                setState(STATE_DATA_SYNC_FAILED);
                stepDone = false;
            }
        }
        if (!stepDone) {
            return false;
        }
        TtsModelClient.getInstance();
        AppPref.getInstance().getCurrentLanuage();
        // Reached only after every applicable step completed.
        return true;
    }

    /**
     * Languages reported on indicator 1 are saved to AppPref whether or not a sync is running;
     * waiting is cleared only during the language step.
     */
    public final TtsCallback ttsCallback = new TtsCallback() {
        @Override
        public void onDeviceInfoChanged(int indicator, @NonNull TtsInfo deviceInfo) {
            if (indicator == 1) {
                ZLogger.v(String.format("mState=0x%04X, indicator=0x%02X", Integer.valueOf(LaunchSyncManager.this.syncState), Integer.valueOf(indicator)));
                AppPref.getInstance().setCurrentLanuage(deviceInfo.currentLanguage);
                AppPref.getInstance().setSupportedLanuage(deviceInfo.supportedLanguage);
                synchronized (LaunchSyncManager.this.stateLock) {
                    if ((LaunchSyncManager.this.syncState & STATE_DATA_SYNC_LANGUAGE) == STATE_DATA_SYNC_LANGUAGE) {
                        LaunchSyncManager.this.clearWaiting();
                    }
                }
            }
        }
    };
    /**
     * Registered on the manager in getGarbeTraManager() and removed in destroy().
     */
    public final DeviceEventListener vendorCallback = new DeviceEventListener() {
        @Override
        public void onDeviceInfoChanged(int indicator, @NonNull DeviceInfo deviceInfo) {
            super.onDeviceInfoChanged(indicator, deviceInfo);
            // Indicator 2 ends the name step.
            if (indicator == 2) {
                ZLogger.v(String.format("mState=0x%04X, indicator=0x%02X", Integer.valueOf(LaunchSyncManager.this.syncState), Integer.valueOf(indicator)));
                synchronized (LaunchSyncManager.this.stateLock) {
                    if ((LaunchSyncManager.this.syncState & STATE_DATA_SYNC_BREDR_NAME) == STATE_DATA_SYNC_BREDR_NAME) {
                        LaunchSyncManager.this.clearWaiting();
                    }
                }
            }
        }

        @Override
        public void onOperationComplete(int opCode, byte result) {
            super.onOperationComplete(opCode, result);
            // These opcodes handle failures only: a non-zero result releases the matching step
            // instead of leaving it waiting for a reply. Successful replies are left to the
            // device-info and multilink callbacks.
            switch (opCode) {
                case 31:
                    if (result != 0 && LaunchSyncManager.this.syncState == STATE_DATA_SYNC_RWS_INFO) {
                        LaunchSyncManager.this.clearWaiting();
                        return;
                    }
                    return;
                case 55:
                    if (result != 0 && LaunchSyncManager.this.syncState == STATE_DATA_SYNC_MULTI_LINK) {
                        LaunchSyncManager.this.clearWaiting();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }

        @Override
        public void onMultilinkInfoChanged(MultilinkInfo multilinkInfo) {
            super.onMultilinkInfoChanged(multilinkInfo);
            // Cached on every report, not only during a sync, so isMultiLinkConflict() can use it
            // later.
            cachedMultilinkInfo = multilinkInfo;
            synchronized (LaunchSyncManager.this.stateLock) {
                if ((LaunchSyncManager.this.syncState & STATE_DATA_SYNC_MULTI_LINK) == STATE_DATA_SYNC_MULTI_LINK) {
                    LaunchSyncManager.this.clearWaiting();
                }
            }
        }
    };
    public final BumblebeeCallback bumblebeeCallback = new BumblebeeCallback() {
        @Override
        public void onConnectionStateChanged(BluetoothDevice device, int physicalLink, int newState) {
            super.onConnectionStateChanged(device, physicalLink, newState);
            // drop the cached multilink info once disconnected
            if (newState == 0) {
                LaunchSyncManager.this.cachedMultilinkInfo = null;
            }
        }

        @Override
        public void onDeviceInfoChanged(DeviceInfo deviceInfo, int indicator) {
            super.onDeviceInfoChanged(deviceInfo, indicator);
            if (indicator == 39) {
                synchronized (LaunchSyncManager.this.stateLock) {
                    if (LaunchSyncManager.this.syncState == STATE_DATA_SYNC_RWS_INFO) {
                        LaunchSyncManager.this.clearWaiting();
                    }
                }
            }
        }
    };

    /**
     * True only when a current device is connected, supports multilink and the cached info reports
     * more than one connection. For example, getConnNum() of 2 gives true and 1 gives false; any
     * missing piece gives false.
     */
    public boolean isMultiLinkConflict() {
        if (null == getGarbeTraManager().getCurDevice()) {
            return false;
        }
        if (!getGarbeTraManager().isConnected()) {
            return false;
        }
        DeviceInfo deviceInfo = getGarbeTraManager().getDeviceInfo();
        ZLogger.v("isMultiLinkSupported=" + deviceInfo.isMultiLinkSupported());
        if (!deviceInfo.isMultiLinkSupported()) {
            return false;
        }
        if (cachedMultilinkInfo == null) {
            return false;
        }
        MiscUtils.logVerboseInt(new StringBuilder("cacheMultilinkInfo.getConnNum()="), cachedMultilinkInfo.getConnNum());
        return cachedMultilinkInfo.getConnNum() > 1;
    }


    /**
     * The manager reference is cleared after both callbacks are unregistered, so the next
     * getGarbeTraManager() call registers them again.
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
            this.garbeTraManager = null;
        }
        // The TTS listener is removed separately because it is registered on the client, not on
        // the manager.
        if (TtsModelClient.getInstance() != null) {
            TtsModelClient.getInstance().unregisterCallback(this.ttsCallback);
        }
    }

    @NonNull
    @Override
    public String getTag() {
        return "Launch";
    }

    /**
     * Every manager access in this class goes through here, so any call may register both
     * listeners as a side effect when the field is null.
     */
    public BeeProManager getGarbeTraManager() {
        if (garbeTraManager == null) {
            ZLogger.v("init launch BeeProManager");
            garbeTraManager = BeeProManager.getInstance(context);
            garbeTraManager.addManagerCallback(bumblebeeCallback);
            garbeTraManager.registerVendorModelCallback(vendorCallback);
        }
        return garbeTraManager;
    }


    public void dumpDeviceInfo() {
        BeeProManager garbeTraManager = getGarbeTraManager();
        DeviceInfo deviceInfo = garbeTraManager.getDeviceInfo();
        ZLogger.v(deviceInfo.toString());
    }

    /**
     * Goes through getGarbeTraManager(), so it may register the listeners before disconnecting.
     */
    public VendorResponse disconnect() {
        VendorResponse vendorResponse = getGarbeTraManager().disconnect();
        return vendorResponse;
    }

    public DeviceInfo getDeviceInfo() {
        return getGarbeTraManager().getDeviceInfo();
    }
}

/*
 * Runs the key-map stage of a device data sync for the currently connected Bluetooth device. It
 * sends vendor commands one after another, waits on the sync thread after each, and reports
 * progress through state codes 531 to 535. Stored rows from two Room databases decide whether the
 * capability lists are requested again or only the key mappings are read. The BeeProManager and
 * vendor client are created lazily, and each registers one of this object's callback fields when
 * it is first created. A failed send sets aborted and the failed state and returns false, while a
 * completed run returns true.
 */
package app.keymap;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import app.sync.SyncBase;

import app.dravoria.entity.DeviceInfoDao;
import app.dravoria.entity.DeviceInfoEntity;

import app.callback.ManagerCallback;
import app.callback.ProxyCallback;

import app.fragment.util.MiscUtils;

import app.keymap.db.KeyMapDao;
import app.keymap.db.KeyMapDatabaseHelper;
import app.keymap.db.KeyMapStatus;
import app.keymap.db.KeyMapStatusDao;

import app.util.AppContext;

import app.vendor.VendorClient;
import app.vendor.VendorResponse;

import com.realsil.sample.dravoria.hearing.keymap.database.KeyMapRoomDatabase;
import com.realsil.sdk.audioconnect.support.database.AudioConnectRoomDatabase;
import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.core.logger.ZLogger;

public final class KeyMapManager extends SyncBase {
    public static volatile KeyMapManager instance;

    public final KeyMapDao keyMapDao;
    public final KeyMapStatusDao keyMapDeviceDao;
    public final DeviceInfoDao dravoRiaDao;
    public VendorClient vendorClient;

    /**
     * Registered with the BeeProManager only when getVendorClient2 first creates the vendor
     * client.
     */
    public final ProxyCallback vendorCallback = new ProxyCallback(3, this);
    /**
     * Added to the BeeProManager only when getGarbeTraManager first creates it.
     */
    public final ManagerCallback managerCallback = new ManagerCallback(2, this);

    public KeyMapManager(Context context) {
        // Keeps the application context, which outlives whatever activity or service was passed
        // in; it must be set before the next call because getInstance uses it.
        this.context = context.getApplicationContext();
        // Creating the manager here registers managerCallback during construction rather than on
        // first sync.
        getGarbeTraManager();
        KeyMapDatabaseHelper helper = KeyMapRoomDatabase.databaseHelper;
        this.keyMapDao = helper.getDatabase(this.context).keyMapDao();
        this.keyMapDeviceDao = helper.getDatabase(this.context).keyMapStatusDao();
        this.dravoRiaDao = AudioConnectRoomDatabase.databaseHelper.getDatabase(this.context).deviceInfoDao();
    }

    /**
     * Later calls return the cached client and do not register vendorCallback a second time.
     */
    public final VendorClient getVendorClient2() {
        if (vendorClient == null) {
            vendorClient = getGarbeTraManager().getVendorClient();
            getGarbeTraManager().registerVendorModelCallback(vendorCallback);
        }
        return vendorClient;
    }

    public final BeeProManager getGarbeTraManager() {
        if (garbeTraManager == null) {
            garbeTraManager = BeeProManager.getInstance(this.context);
            garbeTraManager.addManagerCallback(managerCallback);
        }
        return garbeTraManager;
    }

    @Override
    public final String getTag() {
        return "KeyMap";
    }

    @Override
    public final boolean processSyncProcedure() {
        // Only logged: an unsupported key map does not stop the sync.
        ZLogger.v(getGarbeTraManager().getDeviceInfo().toString());
        if (!getGarbeTraManager().getDeviceInfo().isKeyMapSupported()) {
            ZLogger.d("isKeyMapSupported=false");
        }

        if (!isSyncAllowed()) {
            return false;
        }
        final BluetoothDevice device = getGarbeTraManager().getCurDevice();
        if (device == null) {
            return false;
        }

        // Both lookups use the same device address, and either may return null.
        KeyMapStatus keyMapState = this.keyMapDeviceDao.findByAddress(device.getAddress());
        DeviceInfoEntity info = this.dravoRiaDao.findByAddress(device.getAddress());
        final boolean loadKeyMap;
        // A missing device-info row yields null, which counts the same as a stored false.
        final Boolean dataSyncCompleted = info != null ? info.dataSyncCompleted : null;
        // For example, null here makes loadKeyMap true, so all five states 531 to 535 run, while
        // true with an existing status row skips straight to 534.
        ZLogger.d("loadKeyMap dataSyncCompleted = " + dataSyncCompleted);
        // Capability lists are fetched again when the stored sync flag is not true or no key-map
        // status exists for this device address.
        loadKeyMap = !Boolean.TRUE.equals(dataSyncCompleted) || keyMapState == null;

        if (loadKeyMap) {
            // request the supported MMI list
            setState(531);
            // Every step marks a response as pending before sending, blocks in awaitSyncThread,
            // and rechecks isSyncAllowed before the next step.
            waiting = true;
            VendorResponse response = getVendorClient2().sendVendorData(AppContext.buildVendorCommand((short) 1792));
            // A non-zero status means the send failed, so no wait happens and the stage ends at
            // once.
            if (response.status != 0) {
                ZLogger.d("getSupportedMmiList failed: " + response.message);
                aborted = true;
                setState(STATE_DATA_SYNC_FAILED);
                return false;
            }
            awaitSyncThread();
            if (!isSyncAllowed()) return false;

            // request the supported call states
            setState(532);
            waiting = true;
            response = getVendorClient2().sendVendorData(AppContext.buildVendorCommand((short) 1794));
            if (response.status != 0) {
                MiscUtils.logWarnString(new StringBuilder("getSupportedCallStatus failed: "), response.message);
                aborted = true;
                setState(STATE_DATA_SYNC_FAILED);
                return false;
            }
            awaitSyncThread();
            if (!isSyncAllowed()) return false;

            // request the supported click types
            setState(533);
            waiting = true;
            response = getVendorClient2().sendVendorData(AppContext.buildVendorCommand((short) 1793));
            if (response.status != 0) {
                MiscUtils.logWarnString(new StringBuilder("getSupportedClickType failed: "), response.message);
                aborted = true;
                setState(STATE_DATA_SYNC_FAILED);
                return false;
            }
            awaitSyncThread();
        }

        // Reached both after the three capability requests and when they were skipped.
        if (!isSyncAllowed()) return false;
        // request the key to MMI mapping
        setState(534);
        waiting = true;
        // The key mapping is requested on every sync, whatever loadKeyMap was.
        VendorResponse response = getVendorClient2().sendVendorData(AppContext.buildVendorCommand((short) 1795));
        if (response.status == 0) {
            awaitSyncThread();

            // Devices without RWS key mapping finish successfully after state 534 without sending
            // the fifth command.
            if (!getGarbeTraManager().getDeviceInfo().isRwsKeyMappingSupported()) return true;

            if (!isSyncAllowed()) return false;
            // request the RWS key to MMI mapping
            setState(535);
            waiting = true;
            response = getVendorClient2().sendVendorData(AppContext.buildVendorCommand((short) 1800));
            if (response.status == 0) {
                awaitSyncThread();
                return true;
            } else {
                MiscUtils.logWarnString(new StringBuilder("getRwsKeyMmiMap failed: "), response.message);
                aborted = true;
                setState(STATE_DATA_SYNC_FAILED);
            }
        } else {
            MiscUtils.logWarnString(new StringBuilder("getKeyMmiMap failed: "), response.message);
            aborted = true;
            setState(STATE_DATA_SYNC_FAILED);
        }
        // Reached only from one of the two failure branches above.
        return false;
    }
}

package app.sync;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import androidx.room.RoomDatabase;

import app.dravoria.entity.DeviceInfoDao;
import app.dravoria.entity.DeviceInfoEntity;

import com.realsil.sdk.audioconnect.support.database.AudioConnectRoomDatabase;
import com.realsil.sdk.core.logger.ZLogger;

/**
 * Shared store of the per-device info row (tb_audio_connect_device_info): looks a device up,
 * creating its row on first sight, and saves the single-bud device ids. Blocking: called from the
 * sync threads.
 */
public final class DeviceInfoSyncManager {
    public static volatile DeviceInfoSyncManager instance;

    public final Context context;
    public final DeviceInfoDao deviceInfoDao;

    public DeviceInfoSyncManager(Context context) {
        this.context = context.getApplicationContext();
        this.deviceInfoDao = AudioConnectRoomDatabase.databaseHelper.getDatabase(this.context).deviceInfoDao();
    }

    /** The stored row of the device, or a new one (nothing synced yet) inserted and returned. */
    public final DeviceInfoEntity getDeviceInfoEntity(BluetoothDevice device) {
        DeviceInfoEntity entity = deviceInfoDao.findByAddress(device.getAddress());
        if (entity != null) {
            return entity;
        }
        ZLogger.v("no device info exist in db, auto create a new one");
        String name = device.getName();
        entity = new DeviceInfoEntity(device.getAddress(), name != null ? name : "", false, false, 0, "", "", "",
                new double[0], new double[0], new double[0], new double[0], 0);
        RoomDatabase database = deviceInfoDao.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            deviceInfoDao.insertAdapter.insert(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return entity;
    }

    public final void updateSingleDeviceIds(DeviceInfoEntity entity, String singleDeviceIdLch, String singleDeviceIdRch) {
        ZLogger.v("updateSingleDeviceIds: lch=" + singleDeviceIdLch + ", rch=" + singleDeviceIdRch);
        entity.singleDeviceIdLch = singleDeviceIdLch;
        entity.singleDeviceIdRch = singleDeviceIdRch;
        deviceInfoDao.saveDeviceInfo(entity);
    }
}

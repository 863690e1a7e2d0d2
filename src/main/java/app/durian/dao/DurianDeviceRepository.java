/*
 * Finds the stored settings row for a Bluetooth device by its address, or inserts and returns a
 * default row when none is stored. The constructor resolves the application context, the shared
 * database and its DAO. findOrCreateDevice then uses that DAO's database and insert adapter
 * directly: it runs the SELECT, maps the cursor to a DurianDeviceEntity and writes the defaults in
 * a transaction. Callers always get a non-null entity, and a repeat call for the same address
 * reads back the row inserted by the first call.
 */
package app.durian.dao;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.realsil.sample.audioconnect.durian.database.DurianRoomDatabase;
import com.realsil.sdk.core.logger.ZLogger;

import kotlin.jvm.internal.Intrinsics;

public final class DurianDeviceRepository {
    public Context mContext;
    public final DurianDeviceDao mDurianDeviceDao;

    public DurianDeviceRepository(Context context) {
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        this.mContext = applicationContext;
        // The database and DAO are fetched once here, so every lookup through this repository
        // shares one DAO.
        DurianRoomDatabase database = DurianRoomDatabase.databaseHelper.getDatabase(getContext());
        this.mDurianDeviceDao = database.durianDeviceDao();
    }

    /**
     * mContext is public and mutable; if it has been set to null this throws Kotlin's
     * uninitialized-property exception rather than returning null.
     */
    public final Context getContext() {
        Context context = this.mContext;
        if (context != null) {
            return context;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mContext");
        throw null;
    }

    /**
     * Blocking call that reads the device's row, or creates it with default settings when it is
     * missing. It runs the query on the calling thread, so it is meant for a background thread.
     */
    public final DurianDeviceEntity findOrCreateDevice(BluetoothDevice bluetoothDevice) {
        DurianDeviceDao durianDeviceDao = this.mDurianDeviceDao;
        if (durianDeviceDao == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDurianDeviceDao");
            throw null;
        }
        String deviceAddress = bluetoothDevice.getAddress();
        Intrinsics.checkNotNullExpressionValue(deviceAddress, "getAddress(...)");
        // One bind argument: the device address, matched against the primary key, so at most one
        // row can match.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM durian_device_table_001 WHERE address=? LIMIT 1", 1);
        query.bindString(1, deviceAddress);
        RoomDatabase roomDatabase = durianDeviceDao.database;
        // Room's guard against running this blocking query inside a coroutine transaction; it
        // throws instead of deadlocking.
        roomDatabase.assertNotSuspendingTransaction();
        // No cursor copy and no cancellation signal; the cursor is read in place and closed below.
        Cursor cursor = DBUtil.query(roomDatabase, query, false, null);
        DurianDeviceEntity durianDeviceEntityFindDeviceByAddress;
        try {
            // Column indexes are resolved before moving the cursor, so a table missing any of
            // these columns throws IllegalArgumentException even when no row matches.
            int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int specVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "specVersion");
            int noiseControlSupportedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "noiseControlSupported");
            int noiseControlModeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "noiseControlMode");
            int noiseControlCycleModeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "noiseControlCycleMode");
            int earDetectionSupportedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "earDetectionSupported");
            int earDetectionEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "earDetectionEnabled");
            int multiLinkSupportedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "multiLinkSupported");
            int multiLinkEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "multiLinkEnabled");
            int doubleClickSupportedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "doubleClickSupported");
            int lchDoubleClickMmiIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lchDoubleClickMmi");
            int rchDoubleClickMmiIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rchDoubleClickMmi");
            int longClickSupportedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longClickSupported");
            int longPressSupportedActionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longPressSupportedActions");
            int lchLongClickMmiIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lchLongClickMmi");
            int rchLongClickMmiIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rchLongClickMmi");
            int deviceIdSupportedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceIdSupported");
            // An empty result leaves the entity null, which sends control to the create branch
            // below.
            if (cursor.moveToFirst()) {
                String address = cursor.isNull(addressIndex) ? null : cursor.getString(addressIndex);
                // Integer columns are narrowed to byte, so only the low 8 bits survive; a stored
                // 300 (0x12C) reads back as 44 (0x2C).
                byte type = (byte) cursor.getShort(typeIndex);
                int specVersion = cursor.getInt(specVersionIndex);
                // Booleans are stored as INTEGER; any nonzero value reads as true, and 0 reads as
                // false.
                boolean noiseControlSupported = cursor.getInt(noiseControlSupportedIndex) != 0;
                byte noiseControlMode = (byte) cursor.getShort(noiseControlModeIndex);
                byte noiseControlCycleMode = (byte) cursor.getShort(noiseControlCycleModeIndex);
                boolean earDetectionSupported = cursor.getInt(earDetectionSupportedIndex) != 0;
                boolean earDetectionEnabled = cursor.getInt(earDetectionEnabledIndex) != 0;
                boolean multiLinkSupported = cursor.getInt(multiLinkSupportedIndex) != 0;
                boolean multiLinkEnabled = cursor.getInt(multiLinkEnabledIndex) != 0;
                boolean doubleClickSupported = cursor.getInt(doubleClickSupportedIndex) != 0;
                byte lchDoubleClickMmi = (byte) cursor.getShort(lchDoubleClickMmiIndex);
                byte rchDoubleClickMmi = (byte) cursor.getShort(rchDoubleClickMmiIndex);
                boolean longClickSupported = cursor.getInt(longClickSupportedIndex) != 0;
                String longPressSupportedActions = cursor.isNull(longPressSupportedActionsIndex) ? null : cursor.getString(longPressSupportedActionsIndex);
                byte lchLongClickMmi = (byte) cursor.getShort(lchLongClickMmiIndex);
                byte rchLongClickMmi = (byte) cursor.getShort(rchLongClickMmiIndex);
                boolean deviceIdSupported = cursor.getInt(deviceIdSupportedIndex) != 0;
                durianDeviceEntityFindDeviceByAddress = new DurianDeviceEntity(address, type, specVersion, noiseControlSupported, noiseControlMode, noiseControlCycleMode, earDetectionSupported, earDetectionEnabled, multiLinkSupported, multiLinkEnabled, doubleClickSupported, lchDoubleClickMmi, rchDoubleClickMmi, longClickSupported, longPressSupportedActions, lchLongClickMmi, rchLongClickMmi, deviceIdSupported);
            } else {
                durianDeviceEntityFindDeviceByAddress = null;
            }
        } finally {
            // Closing the cursor and releasing the pooled query happen even when a column read
            // throws, so neither leaks.
            cursor.close();
            query.release();
        }
        if (durianDeviceEntityFindDeviceByAddress == null) {
            ZLogger.v("no durian device exist in db, auto create a new one");
            String address = bluetoothDevice.getAddress();
            Intrinsics.checkNotNullExpressionValue(address, "getAddress(...)");
            // Defaults for a new device. longPressSupportedActions is "" rather than null because
            // the column is TEXT NOT NULL, and earDetectionEnabled starts true while every other
            // supported or enabled flag starts false.
            durianDeviceEntityFindDeviceByAddress = new DurianDeviceEntity(address, (byte) 0, 0, false, (byte) 0, (byte) 6, false, true, false, false, false, (byte) 4, (byte) 4, false, "", (byte) 1, (byte) 1, false);
            roomDatabase.assertNotSuspendingTransaction();
            // The insert runs in a transaction. Without setTransactionSuccessful before
            // endTransaction, the insert is rolled back, for example when insert throws.
            roomDatabase.beginTransaction();
            try {
                durianDeviceDao.insertAdapter.insert(durianDeviceEntityFindDeviceByAddress);
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        }
        // On the create path this is the same object that was just inserted, so the caller sees
        // exactly the stored defaults.
        return durianDeviceEntityFindDeviceByAddress;
    }
}

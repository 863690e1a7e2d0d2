/*
 * Reads and writes device-info rows in the Room database. findByAddress runs a single-row select
 * bound to one address. It maps each column of that row into a DeviceInfoEntity, turning the four
 * hearing columns from text into double arrays through StringConverter, and always frees the
 * cursor and query afterwards. saveDeviceInfo runs the update adapter inside a transaction. The
 * constructor builds its adapters with this DAO and the same database the queries use.
 */
package app.dravoria.entity;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.durian.dao.MultiEntityInsertAdapter;
import app.eq.ClearEqTablesStatement;
import app.eq.EqEntityUpdateAdapter;

import com.realsil.sdk.audioconnect.support.database.AudioConnectRoomDatabase;

import converter.StringConverter;

public final class DeviceInfoDao {
    public final RoomDatabase database;
    public final MultiEntityInsertAdapter insertAdapter;
    public final EqEntityUpdateAdapter updateAdapter;

    /**
     * Every adapter is handed this DAO and the same database instance, so writes through the
     * adapters and reads in findByAddress go to one database.
     */
    public DeviceInfoDao(AudioConnectRoomDatabase dravoRiaRoomDatabase) {
        this.database = dravoRiaRoomDatabase;
        this.insertAdapter = new MultiEntityInsertAdapter(this, dravoRiaRoomDatabase, 7);
        this.updateAdapter = new EqEntityUpdateAdapter(this, dravoRiaRoomDatabase, 6);
        new ClearEqTablesStatement(this, dravoRiaRoomDatabase, 3);
    }

    public final DeviceInfoEntity findByAddress(String deviceAddress) {
        // The argument count of 1 must match the single placeholder, which bindString fills next.
        // LIMIT 1 means at most one row comes back.
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM tb_audio_connect_device_info WHERE deviceAddress=? LIMIT 1", 1);
        roomSQLiteQueryAcquire.bindString(1, deviceAddress);
        // Room's guard, which fails when this blocking call is made from inside a suspending
        // transaction.
        this.database.assertNotSuspendingTransaction();
        // Passing false means the cursor is not copied into memory first. Passing null means the
        // query cannot be cancelled.
        Cursor cursorQuery = DBUtil.query(this.database, roomSQLiteQueryAcquire, false, null);
        DeviceInfoEntity deviceInfoEntity;
        try {
            // Indices are looked up by column name, so the column order in the table does not
            // matter. A missing column throws here, before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "deviceAddress");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "deviceName");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "dataSyncCompleted");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "otaSupported");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "otaChannel");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "deviceId");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "singleDeviceIdLch");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "singleDeviceIdRch");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "lchHearingFreq");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "lchHearingLoss");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "rchHearingFreq");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "rchHearingLoss");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "hearingCompensationUpdateFlag");
            // When no row has this address, moveToFirst is false and the method returns null
            // instead of an entity.
            if (cursorQuery.moveToFirst()) {
                // Text columns are read as nullable, but DeviceInfoEntity's constructor rejects
                // null for each of them. A NULL stored in the table would therefore make the
                // construction below throw.
                String address = cursorQuery.isNull(columnIndexOrThrow) ? null : cursorQuery.getString(columnIndexOrThrow);
                String deviceName = cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2);
                // Booleans are stored as INTEGER, and any nonzero value reads as true. For
                // example, a stored 2 becomes true and a stored 0 becomes false.
                boolean dataSyncCompleted = cursorQuery.getInt(columnIndexOrThrow3) != 0;
                boolean otaSupported = cursorQuery.getInt(columnIndexOrThrow4) != 0;
                int otaChannel = cursorQuery.getInt(columnIndexOrThrow5);
                String deviceId = cursorQuery.isNull(columnIndexOrThrow6) ? null : cursorQuery.getString(columnIndexOrThrow6);
                String singleDeviceIdLch = cursorQuery.isNull(columnIndexOrThrow7) ? null : cursorQuery.getString(columnIndexOrThrow7);
                String singleDeviceIdRch = cursorQuery.isNull(columnIndexOrThrow8) ? null : cursorQuery.getString(columnIndexOrThrow8);
                // The hearing curves are stored as text and rebuilt into double arrays by
                // StringConverter, one array per column.
                double[] lchHearingFreq = StringConverter.toDoubleArray(cursorQuery.isNull(columnIndexOrThrow9) ? null : cursorQuery.getString(columnIndexOrThrow9));
                double[] lchHearingLoss = StringConverter.toDoubleArray(cursorQuery.isNull(columnIndexOrThrow10) ? null : cursorQuery.getString(columnIndexOrThrow10));
                double[] rchHearingFreq = StringConverter.toDoubleArray(cursorQuery.isNull(columnIndexOrThrow11) ? null : cursorQuery.getString(columnIndexOrThrow11));
                double[] rchHearingLoss = StringConverter.toDoubleArray(cursorQuery.isNull(columnIndexOrThrow12) ? null : cursorQuery.getString(columnIndexOrThrow12));
                int hearingCompensationUpdateFlag = cursorQuery.getInt(columnIndexOrThrow13);
                deviceInfoEntity = new DeviceInfoEntity(address, deviceName, dataSyncCompleted, otaSupported, otaChannel, deviceId, singleDeviceIdLch, singleDeviceIdRch, lchHearingFreq, lchHearingLoss, rchHearingFreq, rchHearingLoss, hearingCompensationUpdateFlag);
            } else {
                deviceInfoEntity = null;
            }
        } finally {
            // This runs even if a column lookup throws. It closes the cursor first, then returns
            // the query object to Room's pool; the query must not be used after release.
            cursorQuery.close();
            roomSQLiteQueryAcquire.release();
        }
        return deviceInfoEntity;
    }

    /**
     * The handle result is ignored. setTransactionSuccessful is reached only if handle returns
     * normally. If handle throws, endTransaction rolls the write back and the exception propagates
     * to the caller.
     */
    public final void saveDeviceInfo(DeviceInfoEntity deviceEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(deviceEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}

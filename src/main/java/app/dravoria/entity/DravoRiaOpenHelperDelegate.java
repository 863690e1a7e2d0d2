/*
 * Gives Room the schema rules for a version-1 database that holds one table keyed by device
 * address. createAllTables creates that table plus Room's master table with the identity hash.
 * dropAllTables removes the device table and tells each registered callback about the destructive
 * migration. onOpen attaches the opened connection and the invalidation tracker before forwarding
 * to the callbacks, and onCreate forwards straight to them. onValidateSchema builds the expected
 * table description and compares it with the table actually on disk.
 */
package app.dravoria.entity;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.realsil.sdk.audioconnect.support.database.AudioConnectRoomDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class DravoRiaOpenHelperDelegate extends RoomOpenHelper.Delegate {
    public final AudioConnectRoomDatabase_Impl database;

    /**
     * The 1 passed to super is the schema version this delegate describes.
     */
    public DravoRiaOpenHelperDelegate(AudioConnectRoomDatabase_Impl dravoRiaRoomDatabase_Impl) {
        super(1);
        this.database = dravoRiaRoomDatabase_Impl;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        // The column names, types and NOT NULL flags here must agree with the map in
        // onValidateSchema and the reads in DeviceInfoDao. The primary key allows at most one row
        // per deviceAddress. IF NOT EXISTS makes a repeated call harmless.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `tb_audio_connect_device_info` (`deviceAddress` TEXT NOT NULL, `deviceName` TEXT NOT NULL, `dataSyncCompleted` INTEGER NOT NULL, `otaSupported` INTEGER NOT NULL, `otaChannel` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `singleDeviceIdLch` TEXT NOT NULL, `singleDeviceIdRch` TEXT NOT NULL, `lchHearingFreq` TEXT NOT NULL, `lchHearingLoss` TEXT NOT NULL, `rchHearingFreq` TEXT NOT NULL, `rchHearingLoss` TEXT NOT NULL, `hearingCompensationUpdateFlag` INTEGER NOT NULL, PRIMARY KEY(`deviceAddress`))");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room keeps the schema identity hash in the row with id 42. INSERT OR REPLACE overwrites
        // any earlier hash instead of failing on the existing key.
        supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c144ea59a835b35fec20e6735923f447')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Only the device table is dropped; room_master_table stays.
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `tb_audio_connect_device_info`");
        AudioConnectRoomDatabase_Impl dravoRiaRoomDatabase_Impl = this.database;
        // The callback list may be null, so it is checked before iterating. Each callback then
        // gets onDestructiveMigration in list order, after the table is already gone.
        if (AudioConnectRoomDatabase_Impl.getCallbacks(dravoRiaRoomDatabase_Impl) != null) {
            int size = AudioConnectRoomDatabase_Impl.getCallbacks2(dravoRiaRoomDatabase_Impl).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) AudioConnectRoomDatabase_Impl.getCallbacks4(dravoRiaRoomDatabase_Impl).get(i)).onDestructiveMigration(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
        AudioConnectRoomDatabase_Impl dravoRiaRoomDatabase_Impl = this.database;
        // Forwards creation to each registered callback in list order, skipping this step when no
        // list exists.
        if (AudioConnectRoomDatabase_Impl.getCallbacks5(dravoRiaRoomDatabase_Impl) != null) {
            int size = AudioConnectRoomDatabase_Impl.getCallbacks6(dravoRiaRoomDatabase_Impl).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) AudioConnectRoomDatabase_Impl.getCallbacks7(dravoRiaRoomDatabase_Impl).get(i)).onCreate(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
        AudioConnectRoomDatabase_Impl dravoRiaRoomDatabase_Impl = this.database;
        // The opened connection and the invalidation tracker are set up first, so the callbacks
        // below run against a database that is already attached.
        AudioConnectRoomDatabase_Impl.setDatabase(dravoRiaRoomDatabase_Impl, supportSQLiteDatabase);
        dravoRiaRoomDatabase_Impl.internalInitInvalidationTracker(supportSQLiteDatabase);
        if (AudioConnectRoomDatabase_Impl.getCallbacks8(dravoRiaRoomDatabase_Impl) != null) {
            int size = AudioConnectRoomDatabase_Impl.getCallbacks9(dravoRiaRoomDatabase_Impl).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) AudioConnectRoomDatabase_Impl.getCallbacks3(dravoRiaRoomDatabase_Impl).get(i)).onOpen(supportSQLiteDatabase);
            }
        }
    }

    /**
     * Nothing needs to happen after migrations for this schema.
     */
    @Override
    public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Room's full-text-search sync triggers are removed before migrations change any tables.
        DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Sized for the 13 columns. In each Column the arguments are name, type, not-null,
        // primary-key position, default value and origin. Only deviceAddress has position 1, and
        // the final 1 marks the column as defined by the entity.
        HashMap<String, TableInfo.Column> map = new HashMap<>(13);
        map.put("deviceAddress", new TableInfo.Column("deviceAddress", "TEXT", true, 1, null, 1));
        map.put("deviceName", new TableInfo.Column("deviceName", "TEXT", true, 0, null, 1));
        map.put("dataSyncCompleted", new TableInfo.Column("dataSyncCompleted", "INTEGER", true, 0, null, 1));
        map.put("otaSupported", new TableInfo.Column("otaSupported", "INTEGER", true, 0, null, 1));
        map.put("otaChannel", new TableInfo.Column("otaChannel", "INTEGER", true, 0, null, 1));
        map.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0, null, 1));
        map.put("singleDeviceIdLch", new TableInfo.Column("singleDeviceIdLch", "TEXT", true, 0, null, 1));
        map.put("singleDeviceIdRch", new TableInfo.Column("singleDeviceIdRch", "TEXT", true, 0, null, 1));
        map.put("lchHearingFreq", new TableInfo.Column("lchHearingFreq", "TEXT", true, 0, null, 1));
        map.put("lchHearingLoss", new TableInfo.Column("lchHearingLoss", "TEXT", true, 0, null, 1));
        map.put("rchHearingFreq", new TableInfo.Column("rchHearingFreq", "TEXT", true, 0, null, 1));
        map.put("rchHearingLoss", new TableInfo.Column("rchHearingLoss", "TEXT", true, 0, null, 1));
        map.put("hearingCompensationUpdateFlag", new TableInfo.Column("hearingCompensationUpdateFlag", "INTEGER", true, 0, null, 1));
        // No foreign keys and no indices are expected. An extra index on the real table would make
        // the comparison below fail.
        HashSet<TableInfo.ForeignKey> hashSet = new HashSet<>(0);
        HashSet<TableInfo.Index> hashSet2 = new HashSet<>(0);
        TableInfo tableInfo = new TableInfo("tb_audio_connect_device_info", map, hashSet, hashSet2);
        // Reads the table as it actually exists in the opened file, for comparison with the
        // expected description.
        TableInfo tableInfoRead = TableInfo.read(supportSQLiteDatabase, "tb_audio_connect_device_info");
        // TableInfo equality compares table name, columns, foreign keys and indices together.
        if (tableInfo.equals(tableInfoRead)) {
            return new RoomOpenHelper.ValidationResult(true, null);
        }
        // The expected and found descriptions are both included so a mismatch can be diagnosed.
        // RoomOpenHelper treats the false result as a failure carrying this text.
        return new RoomOpenHelper.ValidationResult(false, "tb_audio_connect_device_info(com.realsil.sdk.audioconnect.support.database.DeviceInfoEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead);
    }
}

/*
 * Supplies Room's open helper with the schema for version 1 of this database: one device table
 * keyed by address plus Room's master table. Room calls createAllTables on a fresh file,
 * dropAllTables on a destructive migration, and onValidateSchema to compare the on-disk table with
 * the expected layout. The lifecycle hooks also forward onCreate, onOpen and destructive-migration
 * events to the callbacks registered on DurianRoomDatabase_Impl. The schema SQL and the validation
 * map describe the same 18 columns, so a column change has to be made in both.
 */
package app.durian.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.realsil.sample.audioconnect.durian.database.DurianRoomDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class DurianOpenHelperDelegate extends RoomOpenHelper.Delegate {
    public final DurianRoomDatabase_Impl database;

    public DurianOpenHelperDelegate(DurianRoomDatabase_Impl durianRoomDatabase_Impl) {
        // The 1 is the schema version Room stores in the file and compares on open to decide
        // whether a migration is needed.
        super(1);
        this.database = durianRoomDatabase_Impl;
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Every column is NOT NULL and address is the sole primary key, which is what lets the
        // repository look a device up by address with LIMIT 1.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `durian_device_table_001` (`address` TEXT NOT NULL, `type` INTEGER NOT NULL, `specVersion` INTEGER NOT NULL, `noiseControlSupported` INTEGER NOT NULL, `noiseControlMode` INTEGER NOT NULL, `noiseControlCycleMode` INTEGER NOT NULL, `earDetectionSupported` INTEGER NOT NULL, `earDetectionEnabled` INTEGER NOT NULL, `multiLinkSupported` INTEGER NOT NULL, `multiLinkEnabled` INTEGER NOT NULL, `doubleClickSupported` INTEGER NOT NULL, `lchDoubleClickMmi` INTEGER NOT NULL, `rchDoubleClickMmi` INTEGER NOT NULL, `longClickSupported` INTEGER NOT NULL, `longPressSupportedActions` TEXT NOT NULL, `lchLongClickMmi` INTEGER NOT NULL, `rchLongClickMmi` INTEGER NOT NULL, `deviceIdSupported` INTEGER NOT NULL, PRIMARY KEY(`address`))");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room keeps a single row with id 42 holding the schema identity hash; on later opens it
        // compares this value to detect a schema that changed without a version bump.
        supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bc669cdf55164f84fc6994d52f70ac71')");
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Only the device table is dropped; room_master_table is left for Room to rewrite when the
        // tables are recreated.
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `durian_device_table_001`");
        DurianRoomDatabase_Impl durianRoomDatabase_Impl = this.database;
        // The null check guards against a database built with no callbacks. The count and the
        // elements are read through separate accessors on the Impl.
        if (DurianRoomDatabase_Impl.getCallbacks(durianRoomDatabase_Impl) != null) {
            int size = DurianRoomDatabase_Impl.getCallbacks2(durianRoomDatabase_Impl).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) DurianRoomDatabase_Impl.getCallbacks4(durianRoomDatabase_Impl).get(i)).onDestructiveMigration(supportSQLiteDatabase);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
        DurianRoomDatabase_Impl durianRoomDatabase_Impl = this.database;
        // Runs after createAllTables on a new file, so callbacks can seed data into the freshly
        // created table.
        if (DurianRoomDatabase_Impl.getCallbacks5(durianRoomDatabase_Impl) != null) {
            int size = DurianRoomDatabase_Impl.getCallbacks6(durianRoomDatabase_Impl).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) DurianRoomDatabase_Impl.getCallbacks7(durianRoomDatabase_Impl).get(i)).onCreate(supportSQLiteDatabase);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
        DurianRoomDatabase_Impl durianRoomDatabase_Impl = this.database;
        // The database reference must be set and the invalidation tracker initialized before user
        // callbacks run. That way a callback that queries or observes tables sees a working
        // database.
        DurianRoomDatabase_Impl.setDatabase(durianRoomDatabase_Impl, supportSQLiteDatabase);
        durianRoomDatabase_Impl.internalInitInvalidationTracker(supportSQLiteDatabase);
        if (DurianRoomDatabase_Impl.getCallbacks8(durianRoomDatabase_Impl) != null) {
            int size = DurianRoomDatabase_Impl.getCallbacks9(durianRoomDatabase_Impl).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) DurianRoomDatabase_Impl.getCallbacks3(durianRoomDatabase_Impl).get(i)).onOpen(supportSQLiteDatabase);
            }
        }
    }

    /**
     * Left empty: there are no triggers or other state to restore after a migration.
     */
    @Override // androidx.room.RoomOpenHelper.Delegate
    public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Room's standard pre-migration step that removes full-text-search sync triggers so
        // migration SQL can alter tables freely; with no FTS table in this schema there are none
        // to drop.
        DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Expected columns: name, SQL type, NOT NULL, primary-key position (1 for address, 0 for
        // the rest), no default value, and an origin flag of 1.
        HashMap hashMap = new HashMap(18);
        hashMap.put("address", new TableInfo.Column("address", "TEXT", true, 1, null, 1));
        hashMap.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        hashMap.put("specVersion", new TableInfo.Column("specVersion", "INTEGER", true, 0, null, 1));
        hashMap.put("noiseControlSupported", new TableInfo.Column("noiseControlSupported", "INTEGER", true, 0, null, 1));
        hashMap.put("noiseControlMode", new TableInfo.Column("noiseControlMode", "INTEGER", true, 0, null, 1));
        hashMap.put("noiseControlCycleMode", new TableInfo.Column("noiseControlCycleMode", "INTEGER", true, 0, null, 1));
        hashMap.put("earDetectionSupported", new TableInfo.Column("earDetectionSupported", "INTEGER", true, 0, null, 1));
        hashMap.put("earDetectionEnabled", new TableInfo.Column("earDetectionEnabled", "INTEGER", true, 0, null, 1));
        hashMap.put("multiLinkSupported", new TableInfo.Column("multiLinkSupported", "INTEGER", true, 0, null, 1));
        hashMap.put("multiLinkEnabled", new TableInfo.Column("multiLinkEnabled", "INTEGER", true, 0, null, 1));
        hashMap.put("doubleClickSupported", new TableInfo.Column("doubleClickSupported", "INTEGER", true, 0, null, 1));
        hashMap.put("lchDoubleClickMmi", new TableInfo.Column("lchDoubleClickMmi", "INTEGER", true, 0, null, 1));
        hashMap.put("rchDoubleClickMmi", new TableInfo.Column("rchDoubleClickMmi", "INTEGER", true, 0, null, 1));
        hashMap.put("longClickSupported", new TableInfo.Column("longClickSupported", "INTEGER", true, 0, null, 1));
        hashMap.put("longPressSupportedActions", new TableInfo.Column("longPressSupportedActions", "TEXT", true, 0, null, 1));
        hashMap.put("lchLongClickMmi", new TableInfo.Column("lchLongClickMmi", "INTEGER", true, 0, null, 1));
        hashMap.put("rchLongClickMmi", new TableInfo.Column("rchLongClickMmi", "INTEGER", true, 0, null, 1));
        hashMap.put("deviceIdSupported", new TableInfo.Column("deviceIdSupported", "INTEGER", true, 0, null, 1));
        // The table declares no foreign keys and no indices, so both expected sets are empty. Any
        // index added on disk makes validation fail.
        HashSet hashSet = new HashSet(0);
        HashSet hashSet2 = new HashSet(0);
        TableInfo tableInfo = new TableInfo("durian_device_table_001", hashMap, hashSet, hashSet2);
        TableInfo tableInfoRead = TableInfo.read(supportSQLiteDatabase, "durian_device_table_001");
        // TableInfo equality compares columns, foreign keys and indices. A missing column, a
        // changed type or a nullable column all produce the failure result, whose message shows
        // the expected and found layouts side by side.
        if (tableInfo.equals(tableInfoRead)) {
            return new RoomOpenHelper.ValidationResult(true, null);
        }
        return new RoomOpenHelper.ValidationResult(false, "durian_device_table_001(com.realsil.sample.audioconnect.durian.database.DurianDeviceEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead);
    }
}

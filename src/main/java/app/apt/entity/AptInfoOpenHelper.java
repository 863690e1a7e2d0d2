/*
 * Gives Room the lifecycle steps for a single-table schema at version 1. It creates and drops
 * apt_info_table_001 and forwards create, open and destructive-migration events to the database's
 * registered callbacks. It also checks that an existing table matches the expected columns. Room's
 * open helper drives these methods. onOpen attaches the SQLite handle and starts invalidation
 * tracking before any callback runs, and onValidateSchema decides whether the stored table can be
 * used as it is.
 */
package app.apt.entity;

import androidx.annotation.NonNull;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.realsil.sample.dravoria.hearing.apt.database.AptInfoRoomDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class AptInfoOpenHelper extends RoomOpenHelper.Delegate {
    public final AptInfoRoomDatabase_Impl database;

    public AptInfoOpenHelper(AptInfoRoomDatabase_Impl database00) {
        super(1);
        database = database00;
    }

    @Override public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override public void onPostMigrate(@NonNull SupportSQLiteDatabase db) { }

    @Override public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        // address is the primary key, and every column is NOT NULL, matching the non-null fields
        // the entity declares.
        db.execSQL("CREATE TABLE IF NOT EXISTS `apt_info_table_001` (`address` TEXT NOT NULL, `scenarioGroupNum` INTEGER NOT NULL, `scenarioGroupInfo` TEXT NOT NULL, `activeScenarioGroupIndex` INTEGER NOT NULL, `activeScenarioGroupNum` INTEGER NOT NULL, `activeScenarioGroupInfo` TEXT NOT NULL, PRIMARY KEY(`address`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity hash under the fixed row id 42 in Room's master table.
        // INSERT OR REPLACE keeps it to one row if this runs again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '69b8bf93699c102f8ecb87de430dfa90')");
    }

    @Override public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        // The table is dropped first, and the callbacks are told about the destructive migration
        // afterwards.
        db.execSQL("DROP TABLE IF EXISTS `apt_info_table_001`");
        AptInfoRoomDatabase_Impl roomDatabase = database;
        // Callbacks are optional. A null list skips notification; otherwise each callback is
        // called in list order.
        if (AptInfoRoomDatabase_Impl.getCallbacks(roomDatabase) != null) {
            for(int i = 0, size = AptInfoRoomDatabase_Impl.getCallbacks2(roomDatabase).size(); i < size; ++i)
                {
                AptInfoRoomDatabase_Impl.getCallbacks4(roomDatabase).get(i).onDestructiveMigration(db);
            }
        }
    }

    @Override public void onCreate(@NonNull SupportSQLiteDatabase db) {
        AptInfoRoomDatabase_Impl roomDatabase = database;
        if (AptInfoRoomDatabase_Impl.getCallbacks5(roomDatabase) != null) {

            for(int i = 0, size = AptInfoRoomDatabase_Impl.getCallbacks6(roomDatabase).size(); i < size; ++i) {
                AptInfoRoomDatabase_Impl.getCallbacks7(roomDatabase).get(i).onCreate(db);
            }
        }
    }

    @Override public void onOpen(@NonNull SupportSQLiteDatabase db) {
        AptInfoRoomDatabase_Impl roomDatabase = database;
        // Stores the opened handle in the Room database and initializes invalidation tracking, so
        // both steps are done before any onOpen callback sees the database.
        AptInfoRoomDatabase_Impl.setDatabase(roomDatabase, db);
        roomDatabase.internalInitInvalidationTracker(db);

        if (AptInfoRoomDatabase_Impl.getCallbacks8(roomDatabase) != null) {
            for(int i = 0, size = AptInfoRoomDatabase_Impl.getCallbacks9(roomDatabase).size(); i < size; ++i) {
                AptInfoRoomDatabase_Impl.getCallbacks3(roomDatabase).get(i).onOpen(db);
            }
        }
    }

    @NonNull @Override public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
        // Builds the expected column set. Each TableInfo.Column takes the name, the SQL type, the
        // not-null flag, the primary key position (1 only for address, 0 for every other column),
        // the default value (none here) and a created-from marker.
        HashMap<String, TableInfo.Column> columndInfoMap = new HashMap<>(6);
        columndInfoMap.put("address", new TableInfo.Column("address", "TEXT", true, 1, null, 1));
        columndInfoMap.put("scenarioGroupNum", new TableInfo.Column("scenarioGroupNum", "INTEGER", true, 0, null, 1));
        columndInfoMap.put("scenarioGroupInfo", new TableInfo.Column("scenarioGroupInfo", "TEXT", true, 0, null, 1));
        columndInfoMap.put("activeScenarioGroupIndex", new TableInfo.Column("activeScenarioGroupIndex", "INTEGER", true, 0, null, 1));
        columndInfoMap.put("activeScenarioGroupNum", new TableInfo.Column("activeScenarioGroupNum", "INTEGER", true, 0, null, 1));
        columndInfoMap.put("activeScenarioGroupInfo", new TableInfo.Column("activeScenarioGroupInfo", "TEXT", true, 0, null, 1));
        HashSet<TableInfo.ForeignKey> foreignKeys0 = new HashSet<>(0); HashSet<TableInfo.Index> indices0 = new HashSet<>(0);
        TableInfo _info00 = new TableInfo("apt_info_table_001", columndInfoMap, foreignKeys0, indices0);
        // Reads the table as it actually exists in the file. A missing table or any column
        // difference makes the comparison below fail.
        TableInfo _existing00 = TableInfo.read(db, "apt_info_table_001");
        // On a mismatch, returns an invalid result whose message lists the expected and the found
        // table descriptions for Room to report.
        if (!_info00.equals(_existing00)) { return new RoomOpenHelper.ValidationResult(false, "apt_info_table_001(com.realsil.sample.dravoria.hearing.apt.database.AptInfoEntity).\n Expected:\n" + _info00 + "\n Found:\n" + _existing00);
        } else { return new RoomOpenHelper.ValidationResult(true, null); }
    }
}

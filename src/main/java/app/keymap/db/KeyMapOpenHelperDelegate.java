/*
 * Describes the schema of two key-map tables at version 1 and reacts to the open helper's
 * lifecycle steps. createAllTables builds both tables plus a master table holding an identity
 * record. dropAllTables removes the two tables and reports a destructive migration to the
 * database's callbacks. onCreate and onOpen forward to the same callbacks, and onOpen first
 * attaches the opened connection and starts invalidation tracking. onValidateSchema compares the
 * expected layout of each table with what is on disk and reports the first mismatch.
 */
package app.keymap.db;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.realsil.sample.dravoria.hearing.keymap.database.KeyMapRoomDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class KeyMapOpenHelperDelegate extends RoomOpenHelper.Delegate {
    /**
     * Database whose connection and callback lists are reached through its static accessors.
     */
    public final KeyMapRoomDatabase_Impl database;

    public KeyMapOpenHelperDelegate(KeyMapRoomDatabase_Impl database) {
        // Schema version this delegate reports to the open helper, which compares it with the
        // version stored on disk.
        super(1);
        this.database = database;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase _db) {
        // The composite primary key allows one row per address, rws, scenario, bud and clickType,
        // with mmi and description as the stored values. The key order here must match the key
        // positions declared in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `key_map_table_001` (`address` TEXT NOT NULL, `rws` INTEGER NOT NULL, `bud` INTEGER NOT NULL, `scenario` INTEGER NOT NULL, `clickType` INTEGER NOT NULL, `mmi` INTEGER NOT NULL, `description` TEXT NOT NULL, PRIMARY KEY(`address`, `rws`, `scenario`, `bud`, `clickType`))");
        // Keyed by address alone, so each address has at most one status row holding three blob
        // columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `key_map_status_table_001` (`address` TEXT NOT NULL, `supportedCallStatus` BLOB NOT NULL, `supportedClickType` BLOB NOT NULL, `supportedMmi` BLOB NOT NULL, PRIMARY KEY(`address`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single identity row even if creation runs
        // again.
        _db.execSQL(
                "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5ad1bccff4e1a583b6d474f73e7de83e')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `key_map_table_001`");
        _db.execSQL("DROP TABLE IF EXISTS `key_map_status_table_001`");
        // When no callback list is set, the tables are dropped and nobody is notified.
        if (KeyMapRoomDatabase_Impl.getCallbacks(database) != null) {
            int _size = KeyMapRoomDatabase_Impl.getCallbacks2(database).size();
            for (int _i = 0; _i < _size; _i++) {
                KeyMapRoomDatabase_Impl.getCallbacks4(database).get(_i).onDestructiveMigration(_db);
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase _db) {
        if (KeyMapRoomDatabase_Impl.getCallbacks5(database) != null) {
            int _size = KeyMapRoomDatabase_Impl.getCallbacks6(database).size();
            for (int _i = 0; _i < _size; _i++) {
                KeyMapRoomDatabase_Impl.getCallbacks7(database).get(_i).onCreate(_db);
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase _db) {
        // The connection is attached before invalidation tracking and the callbacks run, so both
        // act on the connection just opened.
        KeyMapRoomDatabase_Impl.setDatabase(database, _db);
        database.internalInitInvalidationTracker(_db);
        if (KeyMapRoomDatabase_Impl.getCallbacks8(database) != null) {
            int _size = KeyMapRoomDatabase_Impl.getCallbacks9(database).size();
            for (int _i = 0; _i < _size; _i++) {
                KeyMapRoomDatabase_Impl.getCallbacks3(database).get(_i).onOpen(_db);
            }
        }
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase _db) {
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The fourth argument is the column's position in the primary key, and 0 means it is not
        // part of the key. For example, bud is 4 because it comes fourth in the PRIMARY KEY
        // clause, after address, rws and scenario.
        final HashMap<String, TableInfo.Column> _columnsKeyMapTable = new HashMap<String, TableInfo.Column>(7);
        _columnsKeyMapTable.put("address", new TableInfo.Column("address", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyMapTable.put("rws", new TableInfo.Column("rws", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyMapTable.put("bud", new TableInfo.Column("bud", "INTEGER", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyMapTable.put("scenario", new TableInfo.Column("scenario", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyMapTable.put("clickType", new TableInfo.Column("clickType", "INTEGER", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyMapTable.put("mmi", new TableInfo.Column("mmi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyMapTable.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKeyMapTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKeyMapTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKeyMapTable = new TableInfo("key_map_table_001", _columnsKeyMapTable, _foreignKeysKeyMapTable, _indicesKeyMapTable);
        // TableInfo equality covers columns, foreign keys and indices. A different type,
        // nullability or key position on disk fails the check.
        final TableInfo _existingKeyMapTable = TableInfo.read(_db, "key_map_table_001");
        if (!_infoKeyMapTable.equals(_existingKeyMapTable)) {
            // The failure message names the table and its entity class, then prints the expected
            // and found layouts for comparison.
            return new RoomOpenHelper.ValidationResult(false, "key_map_table_001(com.realsil.sample.dravoria.hearing.keymap.database.KeyMap).\n"
                    + " Expected:\n" + _infoKeyMapTable + "\n"
                    + " Found:\n" + _existingKeyMapTable);
        }
        // Only address carries key position 1; the three blob columns are outside the key.
        final HashMap<String, TableInfo.Column> _columnsKeyMapStatusTable = new HashMap<String, TableInfo.Column>(4);
        _columnsKeyMapStatusTable.put("address", new TableInfo.Column("address", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyMapStatusTable.put("supportedCallStatus", new TableInfo.Column("supportedCallStatus", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyMapStatusTable.put("supportedClickType", new TableInfo.Column("supportedClickType", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyMapStatusTable.put("supportedMmi", new TableInfo.Column("supportedMmi", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKeyMapStatusTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKeyMapStatusTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKeyMapStatusTable = new TableInfo("key_map_status_table_001", _columnsKeyMapStatusTable, _foreignKeysKeyMapStatusTable, _indicesKeyMapStatusTable);
        final TableInfo _existingKeyMapStatusTable = TableInfo.read(_db, "key_map_status_table_001");
        if (!_infoKeyMapStatusTable.equals(_existingKeyMapStatusTable)) {
            return new RoomOpenHelper.ValidationResult(false, "key_map_status_table_001(com.realsil.sample.dravoria.hearing.keymap.database.KeyMapStatus).\n"
                    + " Expected:\n" + _infoKeyMapStatusTable + "\n"
                    + " Found:\n" + _existingKeyMapStatusTable);
        }
        // Both tables matched, so no message is attached.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}

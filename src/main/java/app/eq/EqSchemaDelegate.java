/*
 * Builds, tears down and checks the SQLite schema behind a Room database with two tables: one
 * keyed by four columns, one keyed by address alone. RoomOpenHelper calls createAllTables on a new
 * file and dropAllTables on a destructive migration. It calls onOpen after every open, and
 * onValidateSchema to compare the live tables with the expected column lists. Each lifecycle hook
 * also passes the event on to the RoomDatabase.Callback list held by the owning database object.
 * The table SQL and the expected column maps must describe the same columns, types and key order,
 * or validation fails.
 */
package app.eq;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.realsil.sample.audioconnect.eq.database.EqRoomDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Passes schema version 1 to RoomOpenHelper, which compares it with the file's stored version to
 * decide between create, migrate and open.
 */
public final class EqSchemaDelegate extends RoomOpenHelper.Delegate {
    /**
     * Owning database object; the hooks read its callback list through it and hand it the open
     * connection in onOpen.
     */
    public final EqRoomDatabase_Impl roomDatabase;

    public EqSchemaDelegate(EqRoomDatabase_Impl eqRoomDatabase_Impl) {
        super(1);
        this.roomDatabase = eqRoomDatabase_Impl;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Primary key is the tuple (address, eqType, eqMode, eqModeIndex), so one address can hold
        // many rows that differ by type, mode or mode index; every column is NOT NULL, so inserts
        // must supply all 22 values.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `table_eq_index` (`address` TEXT NOT NULL, `eqBud` INTEGER NOT NULL, `eqType` INTEGER NOT NULL, `eqMode` INTEGER NOT NULL, `eqGlobalIndex` INTEGER NOT NULL, `eqModeIndex` INTEGER NOT NULL, `indexShareEnabled` INTEGER NOT NULL, `socSaveEnabled` INTEGER NOT NULL, `nickName` TEXT NOT NULL, `sampleRate` INTEGER NOT NULL, `defaultEqData` TEXT NOT NULL, `defaultAudioEq` TEXT NOT NULL, `customizeEqData` TEXT NOT NULL, `customizeAudioEq` TEXT NOT NULL, `primaryUiAudioEq` TEXT NOT NULL, `primaryCompensationEnabled` INTEGER NOT NULL, `primaryCompensationGains` TEXT NOT NULL, `rightCustomizeEqData` TEXT NOT NULL, `rightCustomizeAudioEq` TEXT NOT NULL, `secondaryUiAudioEq` TEXT NOT NULL, `secondaryCompensationEnabled` INTEGER NOT NULL, `secondaryCompensationGains` TEXT NOT NULL, PRIMARY KEY(`address`, `eqType`, `eqMode`, `eqModeIndex`))");
        // One status row per address, since address is the sole primary key; all 20 columns are
        // NOT NULL.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `table_eq_index_status` (`address` TEXT NOT NULL, `eqState` INTEGER NOT NULL, `supportedSampleRate` INTEGER NOT NULL, `spkEqSaveNumber` INTEGER NOT NULL, `eqEntryNumber` INTEGER NOT NULL, `spkNormalIndexMap` INTEGER NOT NULL, `eqEntryIndex` INTEGER NOT NULL, `gamingModeEqEntryNumber` INTEGER NOT NULL, `spkGamingIndexMap` INTEGER NOT NULL, `gamingModeEqEntryIndex` INTEGER NOT NULL, `spkAncEqEntryNumber` INTEGER NOT NULL, `spkAncIndexMap` INTEGER NOT NULL, `spkAncEqEntryIndex` INTEGER NOT NULL, `spkVoiceEqEntryNumber` INTEGER NOT NULL, `spkVoiceIndexMap` INTEGER NOT NULL, `spkVoiceEqEntryIndex` INTEGER NOT NULL, `micEqSaveNumber` INTEGER NOT NULL, `micAptModeEqEntryNumber` INTEGER NOT NULL, `micAptIndexMap` INTEGER NOT NULL, `micAptModeEqEntryIndex` INTEGER NOT NULL, PRIMARY KEY(`address`))");
        // Room keeps its schema identity in this table; RoomOpenHelper reads it back on open to
        // detect a schema that changed without a version bump.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 is the fixed key Room uses for the identity hash; INSERT OR REPLACE keeps a
        // single row when tables are recreated.
        supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '61ec98f97c9160cb42dfd1ea69fc67fb')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Drops both app tables but leaves room_master_table, which createAllTables then rewrites
        // with INSERT OR REPLACE.
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `table_eq_index`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `table_eq_index_status`");
        EqRoomDatabase_Impl eqRoomDatabase_Impl = this.roomDatabase;
        // The callback list may be null when none were registered, so the loop runs only when it
        // exists.
        if (EqRoomDatabase_Impl.getCallbacks(eqRoomDatabase_Impl) != null) {
            int size = EqRoomDatabase_Impl.getCallbacks2(eqRoomDatabase_Impl).size();
            // Walks the callbacks by index in registration order, notifying each that data was
            // discarded by a destructive migration.
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) EqRoomDatabase_Impl.getCallbacks4(eqRoomDatabase_Impl).get(i)).onDestructiveMigration(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
        EqRoomDatabase_Impl eqRoomDatabase_Impl = this.roomDatabase;
        // Same null guard as in dropAllTables; here callbacks learn that the tables were just
        // created.
        if (EqRoomDatabase_Impl.getCallbacks5(eqRoomDatabase_Impl) != null) {
            int size = EqRoomDatabase_Impl.getCallbacks6(eqRoomDatabase_Impl).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) EqRoomDatabase_Impl.getCallbacks7(eqRoomDatabase_Impl).get(i)).onCreate(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
        EqRoomDatabase_Impl eqRoomDatabase_Impl = this.roomDatabase;
        // Hands the open connection to the database object before anything else runs, so the
        // tracker and callbacks below see a usable database.
        EqRoomDatabase_Impl.setDatabase(eqRoomDatabase_Impl, supportSQLiteDatabase);
        // Sets up Room's invalidation tracking on this connection, which observable queries need
        // to learn of table changes; it must run on every open, not just the first.
        eqRoomDatabase_Impl.internalInitInvalidationTracker(supportSQLiteDatabase);
        // Callbacks run last, after the connection and tracker are in place, so their onOpen can
        // issue queries.
        if (EqRoomDatabase_Impl.getCallbacks8(eqRoomDatabase_Impl) != null) {
            int size = EqRoomDatabase_Impl.getCallbacks9(eqRoomDatabase_Impl).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) EqRoomDatabase_Impl.getCallbacks3(eqRoomDatabase_Impl).get(i)).onOpen(supportSQLiteDatabase);
            }
        }
    }

    /**
     * Nothing to do after a migration, since no triggers or views are rebuilt here.
     */
    @Override
    public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Clears any FTS sync triggers before migration steps run; this schema declares no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
    }

    /**
     * Compares each expected table with the one actually in the file and stops at the first
     * mismatch, returning a failure message with both descriptions; Room turns a false result into
     * an exception during open.
     */
    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
        String str;
        // Capacity 22 matches the 22 columns of table_eq_index, so the map holds them all without
        // resizing.
        HashMap hashMap = new HashMap(22);
        // Arguments are name, SQL type, not-null flag, 1-based primary key position (0 means not
        // in the key), default value, and a source flag marking the column as declared by an
        // entity.
        hashMap.put("address", new TableInfo.Column("address", "TEXT", true, 1, null, 1));
        hashMap.put("eqBud", new TableInfo.Column("eqBud", "INTEGER", true, 0, null, 1));
        // Positions 1 to 4 on address, eqType, eqMode and eqModeIndex must match the PRIMARY KEY
        // order in createAllTables; a different order makes equals fail.
        hashMap.put("eqType", new TableInfo.Column("eqType", "INTEGER", true, 2, null, 1));
        hashMap.put("eqMode", new TableInfo.Column("eqMode", "INTEGER", true, 3, null, 1));
        hashMap.put("eqGlobalIndex", new TableInfo.Column("eqGlobalIndex", "INTEGER", true, 0, null, 1));
        hashMap.put("eqModeIndex", new TableInfo.Column("eqModeIndex", "INTEGER", true, 4, null, 1));
        hashMap.put("indexShareEnabled", new TableInfo.Column("indexShareEnabled", "INTEGER", true, 0, null, 1));
        hashMap.put("socSaveEnabled", new TableInfo.Column("socSaveEnabled", "INTEGER", true, 0, null, 1));
        hashMap.put("nickName", new TableInfo.Column("nickName", "TEXT", true, 0, null, 1));
        hashMap.put("sampleRate", new TableInfo.Column("sampleRate", "INTEGER", true, 0, null, 1));
        hashMap.put("defaultEqData", new TableInfo.Column("defaultEqData", "TEXT", true, 0, null, 1));
        hashMap.put("defaultAudioEq", new TableInfo.Column("defaultAudioEq", "TEXT", true, 0, null, 1));
        hashMap.put("customizeEqData", new TableInfo.Column("customizeEqData", "TEXT", true, 0, null, 1));
        hashMap.put("customizeAudioEq", new TableInfo.Column("customizeAudioEq", "TEXT", true, 0, null, 1));
        hashMap.put("primaryUiAudioEq", new TableInfo.Column("primaryUiAudioEq", "TEXT", true, 0, null, 1));
        hashMap.put("primaryCompensationEnabled", new TableInfo.Column("primaryCompensationEnabled", "INTEGER", true, 0, null, 1));
        hashMap.put("primaryCompensationGains", new TableInfo.Column("primaryCompensationGains", "TEXT", true, 0, null, 1));
        hashMap.put("rightCustomizeEqData", new TableInfo.Column("rightCustomizeEqData", "TEXT", true, 0, null, 1));
        hashMap.put("rightCustomizeAudioEq", new TableInfo.Column("rightCustomizeAudioEq", "TEXT", true, 0, null, 1));
        hashMap.put("secondaryUiAudioEq", new TableInfo.Column("secondaryUiAudioEq", "TEXT", true, 0, null, 1));
        hashMap.put("secondaryCompensationEnabled", new TableInfo.Column("secondaryCompensationEnabled", "INTEGER", true, 0, null, 1));
        hashMap.put("secondaryCompensationGains", new TableInfo.Column("secondaryCompensationGains", "TEXT", true, 0, null, 1));
        // Both empty sets mean the expected table has no foreign keys and no indices.
        TableInfo tableInfo = new TableInfo("table_eq_index", hashMap, new HashSet(0), new HashSet(0));
        // Reads the live column, foreign key and index definitions from the open database for
        // comparison.
        TableInfo read = TableInfo.read(supportSQLiteDatabase, "table_eq_index");
        // The second table is checked only if the first matches, so at most one mismatch is
        // reported per open.
        if (tableInfo.equals(read)) {
            // Capacity 20 matches the 20 columns of table_eq_index_status.
            HashMap hashMap2 = new HashMap(20);
            hashMap2.put("address", new TableInfo.Column("address", "TEXT", true, 1, null, 1));
            hashMap2.put("eqState", new TableInfo.Column("eqState", "INTEGER", true, 0, null, 1));
            hashMap2.put("supportedSampleRate", new TableInfo.Column("supportedSampleRate", "INTEGER", true, 0, null, 1));
            hashMap2.put("spkEqSaveNumber", new TableInfo.Column("spkEqSaveNumber", "INTEGER", true, 0, null, 1));
            hashMap2.put("eqEntryNumber", new TableInfo.Column("eqEntryNumber", "INTEGER", true, 0, null, 1));
            hashMap2.put("spkNormalIndexMap", new TableInfo.Column("spkNormalIndexMap", "INTEGER", true, 0, null, 1));
            hashMap2.put("eqEntryIndex", new TableInfo.Column("eqEntryIndex", "INTEGER", true, 0, null, 1));
            hashMap2.put("gamingModeEqEntryNumber", new TableInfo.Column("gamingModeEqEntryNumber", "INTEGER", true, 0, null, 1));
            hashMap2.put("spkGamingIndexMap", new TableInfo.Column("spkGamingIndexMap", "INTEGER", true, 0, null, 1));
            hashMap2.put("gamingModeEqEntryIndex", new TableInfo.Column("gamingModeEqEntryIndex", "INTEGER", true, 0, null, 1));
            hashMap2.put("spkAncEqEntryNumber", new TableInfo.Column("spkAncEqEntryNumber", "INTEGER", true, 0, null, 1));
            hashMap2.put("spkAncIndexMap", new TableInfo.Column("spkAncIndexMap", "INTEGER", true, 0, null, 1));
            hashMap2.put("spkAncEqEntryIndex", new TableInfo.Column("spkAncEqEntryIndex", "INTEGER", true, 0, null, 1));
            hashMap2.put("spkVoiceEqEntryNumber", new TableInfo.Column("spkVoiceEqEntryNumber", "INTEGER", true, 0, null, 1));
            hashMap2.put("spkVoiceIndexMap", new TableInfo.Column("spkVoiceIndexMap", "INTEGER", true, 0, null, 1));
            hashMap2.put("spkVoiceEqEntryIndex", new TableInfo.Column("spkVoiceEqEntryIndex", "INTEGER", true, 0, null, 1));
            hashMap2.put("micEqSaveNumber", new TableInfo.Column("micEqSaveNumber", "INTEGER", true, 0, null, 1));
            hashMap2.put("micAptModeEqEntryNumber", new TableInfo.Column("micAptModeEqEntryNumber", "INTEGER", true, 0, null, 1));
            hashMap2.put("micAptIndexMap", new TableInfo.Column("micAptIndexMap", "INTEGER", true, 0, null, 1));
            hashMap2.put("micAptModeEqEntryIndex", new TableInfo.Column("micAptModeEqEntryIndex", "INTEGER", true, 0, null, 1));
            // Again no foreign keys and no indices are expected.
            TableInfo tableInfo2 = new TableInfo("table_eq_index_status", hashMap2, new HashSet(0), new HashSet(0));
            TableInfo read2 = TableInfo.read(supportSQLiteDatabase, "table_eq_index_status");
            // Both tables match, so the result carries success and no message.
            if (tableInfo2.equals(read2)) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
            // For example, a file whose table_eq_index_status lacks micAptIndexMap lands here, and
            // the message shows the expected and found table descriptions one after the other.
            str = "table_eq_index_status(com.realsil.sample.audioconnect.eq.database.EqIndexStatusEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2;
        } else {
            // A table_eq_index mismatch is reported without reading the second table at all.
            str = "table_eq_index(com.realsil.sample.audioconnect.eq.database.EqIndexEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + read;
        }
        // Shared failure path for either table; str holds the message built in whichever branch
        // failed.
        return new RoomOpenHelper.ValidationResult(false, str);
    }
}

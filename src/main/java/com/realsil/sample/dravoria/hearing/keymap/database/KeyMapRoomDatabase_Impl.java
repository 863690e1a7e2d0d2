/*
 * Implements the key map Room database. createOpenHelper wires a KeyMapOpenHelperDelegate into the
 * SQLite open helper, the invalidation tracker watches key_map_table_001 and
 * key_map_status_table_001, clearAllTables empties both in one transaction, and each DAO is built
 * lazily once. The static accessors and the widened tracker method expose RoomDatabase's protected
 * callback list, database field and tracker setup to that delegate.
 */
package com.realsil.sample.dravoria.hearing.keymap.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.keymap.db.KeyMapDao;
import app.keymap.db.KeyMapOpenHelperDelegate;
import app.keymap.db.KeyMapStatusDao;

public final class KeyMapRoomDatabase_Impl extends KeyMapRoomDatabase {
    /**
     * Cached DAOs, each null until its accessor is first called. They are volatile so the unlocked
     * reads in keyMapDao and keyMapStatusDao see fully constructed objects.
     */
    public volatile KeyMapDao _keyMapDao;

    public volatile KeyMapStatusDao _keyMapStatusDao;

    // Accessors for the open helper delegate.
    public static List<? extends RoomDatabase.Callback> getCallbacks(KeyMapRoomDatabase_Impl impl) {
        // mCallbacks is protected in RoomDatabase, so code in another package reaches it only
        // through these static methods. Each variant returns the same list.
        return impl.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacks2(KeyMapRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacks3(KeyMapRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacks4(KeyMapRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacks5(KeyMapRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacks6(KeyMapRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacks7(KeyMapRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static void setDatabase(KeyMapRoomDatabase_Impl impl, SupportSQLiteDatabase database) {
        // Sets RoomDatabase's protected mDatabase, the field that RoomDatabase.isOpen reads.
        impl.mDatabase = database;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacks8(KeyMapRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacks9(KeyMapRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    /** Widened so the open helper delegate in another package can start the tracker. */
    @Override
    public void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
        super.internalInitInvalidationTracker(db);
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // RoomOpenHelper runs create, upgrade and open through the delegate, which receives this
        // database. It checks the stored schema identity against these two strings.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new KeyMapOpenHelperDelegate(this),
                "5ad1bccff4e1a583b6d474f73e7de83e", "0071f18b9bb08f40961ea3856426331d");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // No shadow tables or views are declared. Both table names are passed, so a write to
        // either one notifies observers of queries that read it.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "key_map_table_001","key_map_status_table_001");
    }

    @Override
    public final void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction: if the second throws, setTransactionSuccessful
            // is skipped and endTransaction rolls back the first too, leaving neither table half
            // cleared.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `key_map_table_001`");
            _db.execSQL("DELETE FROM `key_map_status_table_001`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. When this call is nested in an outer
            // transaction that is still open, only the WAL checkpoint runs and the file is not
            // shrunk.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO class maps to the converters it needs; both lists are empty.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(KeyMapDao.class, Collections.emptyList());
        _typeConvertersMap.put(KeyMapStatusDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations exist, so moving past version 1 depends on what the database builder
        // supplies.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final KeyMapDao keyMapDao() {
        // Double-checked locking keeps one KeyMapDao per database. Both accessors lock on this, so
        // building one DAO briefly blocks the other accessor's slow path.
        if (_keyMapDao != null) {
            return _keyMapDao;
        } else {
            synchronized(this) {
                if(_keyMapDao == null) {
                    _keyMapDao = new KeyMapDao(this);
                }
                return _keyMapDao;
            }
        }
    }

    @Override
    public final KeyMapStatusDao keyMapStatusDao() {
        // The same pattern as keyMapDao. The inner null check stops a racing thread from replacing
        // a DAO another thread just stored.
        if (_keyMapStatusDao != null) {
            return _keyMapStatusDao;
        } else {
            synchronized(this) {
                if(_keyMapStatusDao == null) {
                    _keyMapStatusDao = new KeyMapStatusDao(this);
                }
                return _keyMapStatusDao;
            }
        }
    }
}

/*
 * Opens the EQ database through Room and hands out two DAOs, one from eqIndexDao and one from
 * eqIndexStatusDao. createOpenHelper puts EqSchemaDelegate inside a RoomOpenHelper, which calls it
 * on creating and opening the file; the static accessors give that delegate, from another package,
 * the protected mCallbacks and mDatabase. The invalidation tracker covers table_eq_index and
 * table_eq_index_status, clearAllTables empties both together, and each DAO getter builds its DAO
 * once.
 */
package com.realsil.sample.audioconnect.eq.database;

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

import app.eq.EqIndexDao;
import app.eq.EqIndexDao2;
import app.eq.EqSchemaDelegate;

/**
 * Room implementation of EqRoomDatabase (written as room-compiler would generate it). The identity hash
 * is the one EqSchemaDelegate writes into room_master_table.
 */
public final class EqRoomDatabase_Impl extends EqRoomDatabase {
    /**
     * Each DAO field stays null until its getter first runs; volatile lets the unlocked read see a
     * DAO another thread built.
     */
    public volatile EqIndexDao _eqIndexDao;

    public volatile EqIndexDao2 _eqIndexStatusDao;

    // Accessors for the open helper delegate, which sits in another package.
    public static List<? extends RoomDatabase.Callback> getCallbacks(EqRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacks2(EqRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacks3(EqRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacks4(EqRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacks5(EqRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacks6(EqRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacks7(EqRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacks8(EqRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacks9(EqRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static void setDatabase(EqRoomDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.mDatabase = database;
    }

    /** Widened so the open helper delegate in another package can start the tracker. */
    @Override
    public void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
        super.internalInitInvalidationTracker(db);
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Current and legacy identity hash are the same string; RoomOpenHelper checks it against
        // room_master_table on open and throws IllegalStateException when neither matches.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new EqSchemaDelegate(this),
                "61ec98f97c9160cb42dfd1ea69fc67fb", "61ec98f97c9160cb42dfd1ea69fc67fb");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory and file name come from the configuration the Room builder produced.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Both tables are watched, so a write to either notifies the observers of that table.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_eq_index","table_eq_index_status");
    }

    @Override
    public final void clearAllTables() {
        // Refuses the main thread unless main-thread queries were allowed when the database was
        // built.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction: if the second throws, the first is rolled back
            // too, so neither table is left half cleared.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `table_eq_index`");
            _db.execSQL("DELETE FROM `table_eq_index_status`");
            super.setTransactionSuccessful();
        } finally {
            // Runs whether or not the deletes succeeded; without setTransactionSuccessful the
            // transaction ends in a rollback.
            super.endTransaction();
            // Checkpoints the write-ahead log fully so VACUUM compacts a file holding every
            // committed page.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // Only outside a transaction, since SQLite rejects VACUUM inside one; a caller's open
            // outer transaction skips it.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Neither DAO needs type converters.
        _typeConvertersMap.put(EqIndexDao.class, Collections.emptyList());
        _typeConvertersMap.put(EqIndexDao2.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public final List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Schema version 1 has no auto-migrations, so this list and the spec set above are empty.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final EqIndexDao eqIndexDao() {
        // Lock-free fast path once built.
        if (_eqIndexDao != null) {
            return _eqIndexDao;
        }
        synchronized (this) {
            // Rechecked under the lock on this, which eqIndexStatusDao shares, so concurrent first
            // calls get one DAO.
            if (_eqIndexDao == null) {
                _eqIndexDao = new EqIndexDao(this);
            }
            return _eqIndexDao;
        }
    }

    @Override
    public final EqIndexDao2 eqIndexStatusDao() {
        if (_eqIndexStatusDao != null) {
            return _eqIndexStatusDao;
        }
        synchronized (this) {
            if (_eqIndexStatusDao == null) {
                _eqIndexStatusDao = new EqIndexDao2(this);
            }
            return _eqIndexStatusDao;
        }
    }
}

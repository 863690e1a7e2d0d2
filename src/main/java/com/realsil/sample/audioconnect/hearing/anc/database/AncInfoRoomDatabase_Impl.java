/*
 * Binds the Room database of ANC scenario groups to SQLite. createOpenHelper wires an
 * AncInfoOpenHelperDelegate into the open helper, the invalidation tracker watches the single
 * table anc_info_table_001, and ancInfoDao lazily builds one shared DAO. The static accessors and
 * the widened tracker start let the delegate, which lives in another package, read the callbacks,
 * hand over the opened database and start tracking while the file opens. No type converters,
 * auto-migration specs or auto-migrations are declared.
 */
package com.realsil.sample.audioconnect.hearing.anc.database;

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

import app.anc.database.AncInfoDao;
import app.anc.database.AncInfoOpenHelperDelegate;

/**
 * Room implementation of AncInfoRoomDatabase (written as room-compiler would generate it). The identity hash
 * is the one AncInfoOpenHelperDelegate writes into room_master_table.
 */
public final class AncInfoRoomDatabase_Impl extends AncInfoRoomDatabase {
    /**
     * Written once under the lock in ancInfoDao; volatile so the unlocked first check there sees a
     * fully built DAO that another thread created.
     */
    public volatile AncInfoDao _ancInfoDao;

    // Accessors for the open helper delegate, which sits in another package.
    public static List<? extends RoomDatabase.Callback> getCallbacks(AncInfoRoomDatabase_Impl impl) {
        // All nine getCallbacks variants return the same mCallbacks list of the base class, so it
        // makes no difference which one the delegate calls.
        return impl.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacks2(AncInfoRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacks3(AncInfoRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacks4(AncInfoRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacks5(AncInfoRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacks6(AncInfoRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacks7(AncInfoRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacks8(AncInfoRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacks9(AncInfoRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    /**
     * Lets the delegate hand over the database the helper opened; the base class runs its queries
     * through mDatabase.
     */
    public static void setDatabase(AncInfoRoomDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.mDatabase = database;
    }

    /** Widened so the open helper delegate in another package can start the tracker. */
    @Override
    public void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
        super.internalInitInvalidationTracker(db);
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The same hash goes in as both the identity hash and the legacy hash. RoomOpenHelper
        // compares it with the hash stored in room_master_table when the file opens, so a schema
        // change needs a matching hash in the delegate, or opening fails.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new AncInfoOpenHelperDelegate(this),
                "17ddcc4e7a79083244c5fc95a2b4129d", "17ddcc4e7a79083244c5fc95a2b4129d");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory from the configuration builds the helper under the configured file name; a
        // null name gives an in-memory database.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // There are no shadow tables or views, so only changes to anc_info_table_001 reach
        // observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "anc_info_table_001");
    }

    @Override
    public final void clearAllTables() {
        // Room throws here on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `anc_info_table_001`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends, whether or not it succeeded. The checkpoint moves
            // WAL pages into the main file, and VACUUM then shrinks it. VACUUM is skipped while an
            // outer transaction is still open because SQLite refuses it inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO is listed with an empty list because it needs no type converters.
        _typeConvertersMap.put(AncInfoDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public final List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final AncInfoDao ancInfoDao() {
        // Fast path without locking once the DAO exists; the second check inside the lock keeps
        // two racing threads from building two DAOs.
        if (_ancInfoDao != null) {
            return _ancInfoDao;
        }
        synchronized (this) {
            if (_ancInfoDao == null) {
                _ancInfoDao = new AncInfoDao(this);
            }
            return _ancInfoDao;
        }
    }
}

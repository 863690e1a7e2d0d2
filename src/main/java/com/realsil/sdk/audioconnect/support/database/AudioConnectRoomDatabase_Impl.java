/*
 * Supplies the concrete Room database for the single table tb_audio_connect_device_info.
 * createOpenHelper wires Room's RoomOpenHelper to a DravoRiaOpenHelperDelegate that receives this
 * instance, and the static accessors let that delegate reach the protected callback list and
 * database field from its own package. The invalidation tracker watches only that table, and
 * clearAllTables empties it. deviceInfoDao lazily builds one DeviceInfoDao that every caller then
 * shares. No type converters, auto-migration specs or auto migrations are declared.
 */
package com.realsil.sdk.audioconnect.support.database;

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

import app.dravoria.entity.DeviceInfoDao;
import app.dravoria.entity.DravoRiaOpenHelperDelegate;

/**
 * Room implementation of AudioConnectRoomDatabase (written as room-compiler would generate it). The identity hash
 * is the one DravoRiaOpenHelperDelegate writes into room_master_table.
 */
public final class AudioConnectRoomDatabase_Impl extends AudioConnectRoomDatabase {
    /**
     * Cached DAO; volatile so that the unlocked first check in deviceInfoDao sees a fully built
     * instance published by another thread.
     */
    public volatile DeviceInfoDao _deviceInfoDao;

    // Accessors for the open helper delegate, which sits in another package.
    public static List<? extends RoomDatabase.Callback> getCallbacks(AudioConnectRoomDatabase_Impl impl) {
        // Returns Room's protected mCallbacks field itself, not a copy, so a caller outside the
        // package sees the live list.
        return impl.mCallbacks;
    }

    /**
     * Each of the numbered variants returns the same mCallbacks field as getCallbacks, so they are
     * interchangeable.
     */
    public static List<? extends RoomDatabase.Callback> getCallbacks2(AudioConnectRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacks3(AudioConnectRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacks4(AudioConnectRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacks5(AudioConnectRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacks6(AudioConnectRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacks7(AudioConnectRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacks8(AudioConnectRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacks9(AudioConnectRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    /**
     * Writes Room's protected mDatabase field directly from another package; nothing here checks
     * the argument for null.
     */
    public static void setDatabase(AudioConnectRoomDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.mDatabase = database;
    }

    /** Widened so the open helper delegate in another package can start the tracker. */
    @Override
    public void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
        super.internalInitInvalidationTracker(db);
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The identity and legacy hash arguments are the same value, so the stored hash in
        // room_master_table has only this one value to match when an existing database is opened.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new DravoRiaOpenHelperDelegate(this),
                "c144ea59a835b35fec20e6735923f447", "c144ea59a835b35fec20e6735923f447");
        // The file name comes from the Room configuration; a null name gives an in-memory
        // database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory in the configuration picks the concrete helper; create, upgrade and open
        // then run through the RoomOpenHelper callback built above.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // With no shadow tables and no views, the tracker maps nothing extra and observes only the
        // table named last.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tb_audio_connect_device_info");
    }

    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread unless the configuration allows main-thread
        // queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // If execSQL throws, setTransactionSuccessful is skipped and endTransaction in the
            // finally block rolls the DELETE back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `tb_audio_connect_device_info`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes the deletion into the main
            // file; VACUUM runs only outside any enclosing transaction, because SQLite rejects it
            // inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO is registered with an empty list because it needs no type converters.
        _typeConvertersMap.put(DeviceInfoDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Both this method and getAutoMigrations return empty collections, so Room has no
        // automatic migration to apply between schema versions.
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public final List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final DeviceInfoDao deviceInfoDao() {
        // Double-checked locking: the fast path returns the cached DAO without taking the lock,
        // and the repeated null check inside the lock ensures that two racing threads build only
        // one DeviceInfoDao.
        if (_deviceInfoDao != null) {
            return _deviceInfoDao;
        }
        synchronized (this) {
            if (_deviceInfoDao == null) {
                _deviceInfoDao = new DeviceInfoDao(this);
            }
            return _deviceInfoDao;
        }
    }
}

/*
 * Implements the APT info Room database. createOpenHelper wires an AptInfoOpenHelper delegate into
 * the SQLite open helper, the invalidation tracker watches the one table apt_info_table_001,
 * clearAllTables empties it, and aptInfoDao hands out a single lazily built DAO. The static
 * accessors and the widened tracker method expose RoomDatabase's protected state to that delegate.
 */
package com.realsil.sample.dravoria.hearing.apt.database;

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

import app.apt.entity.AptInfoDao;
import app.apt.entity.AptInfoOpenHelper;

public final class AptInfoRoomDatabase_Impl extends AptInfoRoomDatabase {
    /**
     * Cached DAO that stays null until the first aptInfoDao call. It is volatile so the unlocked
     * read there sees a fully constructed object.
     */
    public volatile AptInfoDao _aptInfoDao;

    // Accessors for the open helper delegate.
    public static List<? extends RoomDatabase.Callback> getCallbacks(AptInfoRoomDatabase_Impl impl) {
        // mCallbacks is protected in RoomDatabase, so a class in another package can reach it only
        // through these static methods. Every getCallbacks variant returns that same list.
        return impl.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacks2(AptInfoRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacks3(AptInfoRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacks4(AptInfoRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacks5(AptInfoRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacks6(AptInfoRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacks7(AptInfoRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static void setDatabase(AptInfoRoomDatabase_Impl impl, SupportSQLiteDatabase database) {
        // Sets RoomDatabase's protected mDatabase, which is the field RoomDatabase.isOpen reads.
        impl.mDatabase = database;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacks8(AptInfoRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacks9(AptInfoRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    /** Widened so the open helper delegate in another package can start the tracker. */
    @Override
    public void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
        super.internalInitInvalidationTracker(db);
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // RoomOpenHelper runs create, upgrade and open through the delegate, which is handed this
        // database. It checks the schema identity stored in the file against these two strings.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new AptInfoOpenHelper(this),
                "69b8bf93699c102f8ecb87de430dfa90", "7dae8fc90f07210a20833da82a548f79");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, meaning there are no shadow tables or views. Only
        // apt_info_table_001 is observed, so writes to any table not named here trigger no
        // observer refresh.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "apt_info_table_001");
    }

    @Override
    public final void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs inside a transaction. If execSQL throws, setTransactionSuccessful is
            // skipped and endTransaction in finally rolls the delete back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `apt_info_table_001`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. If this call was nested in an outer
            // transaction that is still open, the checkpoint still runs but the file space is not
            // reclaimed.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO class to the type converters it needs; the empty list records that
        // AptInfoDao needs none.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(AptInfoDao.class, Collections.emptyList());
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
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final AptInfoDao aptInfoDao() {
        // Double-checked locking: the unlocked read returns the cached DAO, and the second check
        // under the lock stops two racing threads from each building one. The result is one DAO
        // per database object.
        if (_aptInfoDao != null) {
            return _aptInfoDao;
        } else {
            synchronized(this) {
                if(_aptInfoDao == null) {
                    _aptInfoDao = new AptInfoDao(this);
                }
                return _aptInfoDao;
            }
        }
    }
}

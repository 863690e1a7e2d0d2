package com.realsil.sample.audioconnect.durian.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.durian.dao.DurianDatabaseProvider;
import app.durian.dao.DurianDeviceDao;
import app.durian.dao.DurianDeviceEntity;

/** Room database of the durian device settings; DurianRoomDatabase_Impl is its generated code. */
@Database(entities = DurianDeviceEntity.class, version = 1, exportSchema = false)
public abstract class DurianRoomDatabase extends RoomDatabase {
    public abstract DurianDeviceDao durianDeviceDao();

    // Set once by the provider; volatile so other threads see the built database.
    public static volatile DurianRoomDatabase instance;

    public static final DurianDatabaseProvider databaseHelper = new DurianDatabaseProvider();
}

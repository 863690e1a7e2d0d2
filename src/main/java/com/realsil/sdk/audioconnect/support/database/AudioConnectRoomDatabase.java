package com.realsil.sdk.audioconnect.support.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.dravoria.entity.DeviceInfoDao;
import app.dravoria.entity.DeviceInfoEntity;
import app.dravoria.entity.DravoRiaDatabaseProvider;

/** Room database of the device info (OTA, device ids, hearing data); AudioConnectRoomDatabase_Impl is its generated code. */
@Database(entities = DeviceInfoEntity.class, version = 1, exportSchema = false)
public abstract class AudioConnectRoomDatabase extends RoomDatabase {
    public abstract DeviceInfoDao deviceInfoDao();

    // Set once by the provider; volatile so other threads see the built database.
    public static volatile AudioConnectRoomDatabase instance;

    public static final DravoRiaDatabaseProvider databaseHelper = new DravoRiaDatabaseProvider();
}

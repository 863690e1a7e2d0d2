package com.realsil.sample.audioconnect.hearing.anc.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.anc.database.AncInfoDao;
import app.anc.database.AncInfoDatabaseProvider;
import app.anc.database.AncInfoEntity;

/** Room database of the ANC scenario groups; AncInfoRoomDatabase_Impl is its generated code. */
@Database(entities = AncInfoEntity.class, version = 1, exportSchema = false)
public abstract class AncInfoRoomDatabase extends RoomDatabase {
    public abstract AncInfoDao ancInfoDao();

    // Set once by the provider; volatile so other threads see the built database.
    public static volatile AncInfoRoomDatabase instance;

    public static final AncInfoDatabaseProvider databaseHelper = new AncInfoDatabaseProvider();
}

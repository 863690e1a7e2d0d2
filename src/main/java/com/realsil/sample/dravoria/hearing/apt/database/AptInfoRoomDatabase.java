/*
 * Declares the Room database that holds the single AptInfoEntity table at schema version 1. It
 * also has an AptInfoDao accessor, a volatile static instance slot and one shared
 * AptInfoDatabaseHelper.
 */
package com.realsil.sample.dravoria.hearing.apt.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.apt.entity.AptInfoDao;
import app.apt.entity.AptInfoDatabaseHelper;
import app.apt.entity.AptInfoEntity;

@Database(entities = AptInfoEntity.class, version = 1, exportSchema = false)
public abstract class AptInfoRoomDatabase extends RoomDatabase {
    public abstract AptInfoDao aptInfoDao();

    public static volatile AptInfoRoomDatabase instance;

    public static final AptInfoDatabaseHelper databaseHelper = new AptInfoDatabaseHelper();
}

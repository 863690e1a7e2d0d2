package com.realsil.sample.audioconnect.eq.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.eq.EqDatabaseProvider;
import app.eq.EqIndexDao;
import app.eq.EqIndexDao2;
import app.eq.EqIndexEntity;
import app.eq.EqIndexStatusEntity;

/** Room database of the EQ index entries and the EQ index status; EqRoomDatabase_Impl is its generated code. */
@Database(entities = {EqIndexEntity.class, EqIndexStatusEntity.class}, version = 1, exportSchema = false)
public abstract class EqRoomDatabase extends RoomDatabase {
    public abstract EqIndexDao eqIndexDao();

    public abstract EqIndexDao2 eqIndexStatusDao();

    // Set once by the provider; volatile so other threads see the built database.
    public static volatile EqRoomDatabase instance;

    public static final EqDatabaseProvider databaseHelper = new EqDatabaseProvider();
}

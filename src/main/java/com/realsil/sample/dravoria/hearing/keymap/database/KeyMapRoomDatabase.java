/*
 * Declares the Room database that holds the KeyMapEntity and KeyMapStatus tables at schema version
 * 1. It provides one DAO accessor per table, a volatile static instance slot and one shared
 * KeyMapDatabaseHelper.
 */
package com.realsil.sample.dravoria.hearing.keymap.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.keymap.db.KeyMapDao;
import app.keymap.db.KeyMapDatabaseHelper;
import app.keymap.db.KeyMapEntity;
import app.keymap.db.KeyMapStatus;
import app.keymap.db.KeyMapStatusDao;

@Database(entities = {KeyMapEntity.class, KeyMapStatus.class}, version = 1, exportSchema = false)
public abstract class KeyMapRoomDatabase extends RoomDatabase {
    public abstract KeyMapDao keyMapDao();

    public abstract KeyMapStatusDao keyMapStatusDao();

    public static volatile KeyMapRoomDatabase instance;

    public static final KeyMapDatabaseHelper databaseHelper = new KeyMapDatabaseHelper();
}

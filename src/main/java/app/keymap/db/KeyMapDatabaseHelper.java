/*
 * Lazily creates the single key map Room database, using double-checked locking on the helper
 * instance.
 */
package app.keymap.db;

import android.content.Context;

import androidx.room.Room;

import com.realsil.sample.dravoria.hearing.keymap.database.KeyMapRoomDatabase;

/**
 * Builds the process-wide key map database on first use and keeps it in
 * KeyMapRoomDatabase.instance.
 */
public final class KeyMapDatabaseHelper {
    public final KeyMapRoomDatabase getDatabase(Context context) {
        // The fast path skips the lock once the database exists. The null check inside the lock
        // stops two racing callers from each building one, and the application context keeps the
        // database from holding an activity.
        KeyMapRoomDatabase database = KeyMapRoomDatabase.instance;
        if (database != null) {
            return database;
        }
        synchronized (this) {
            if (KeyMapRoomDatabase.instance == null) {
                KeyMapRoomDatabase.instance = Room.databaseBuilder(context.getApplicationContext(), KeyMapRoomDatabase.class,
                        "dravoria_key_map_database_1").build();
            }
            return KeyMapRoomDatabase.instance;
        }
    }
}

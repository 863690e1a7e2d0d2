/*
 * Lazily builds the single EqRoomDatabase and stores it in EqRoomDatabase.instance. A first check
 * runs without a lock, and a second check runs under the provider's monitor, so concurrent first
 * callers share one database.
 */
package app.eq;

import android.content.Context;

import androidx.room.Room;

import com.realsil.sample.audioconnect.eq.database.EqRoomDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class EqDatabaseProvider {

    public final EqRoomDatabase getDatabase(Context context) {
        EqRoomDatabase eqRoomDatabase2 = EqRoomDatabase.instance;
        if (eqRoomDatabase2 != null) {
            return eqRoomDatabase2;
        }
        EqRoomDatabase eqRoomDatabase;
        synchronized (this) {
            // Re-checked under the lock because another thread may have built the database while
            // this one waited.
            EqRoomDatabase existing = EqRoomDatabase.instance;
            if (existing != null) {
                return existing;
            }
            // context may be null once the instance exists, but not on the first call that builds
            // it.
            Intrinsics.checkNotNull(context);
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            eqRoomDatabase = (EqRoomDatabase) Room.databaseBuilder(applicationContext, EqRoomDatabase.class,
                    "audio_connect_eq_database_03").build();
            EqDatabaseProvider companion = EqRoomDatabase.databaseHelper;
            EqRoomDatabase.instance = eqRoomDatabase;
        }
        return eqRoomDatabase;
    }
}

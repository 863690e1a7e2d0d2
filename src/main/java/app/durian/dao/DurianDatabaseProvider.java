/*
 * Builds the Room database file "durian_device_016" once and hands out the same instance
 * afterwards, storing it in DurianRoomDatabase.instance. An unsynchronized read serves the common
 * case, and construction happens only under a lock.
 */
package app.durian.dao;

import android.content.Context;

import androidx.room.Room;

import com.realsil.sample.audioconnect.durian.database.DurianRoomDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class DurianDatabaseProvider {
    public final DurianRoomDatabase getDatabase(Context context) {
        DurianRoomDatabase durianRoomDatabase = DurianRoomDatabase.instance;
        if (durianRoomDatabase != null) {
            return durianRoomDatabase;
        }
        // Double-checked: a second thread that waited on the lock finds the instance set by the
        // first and returns it instead of building a second database.
        synchronized (this) {
            if (DurianRoomDatabase.instance != null) {
                return DurianRoomDatabase.instance;
            }
            // The application context is used so the long-lived database keeps no Activity or
            // Service alive.
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            DurianRoomDatabase durianRoomDatabase2 = (DurianRoomDatabase) Room.databaseBuilder(applicationContext, DurianRoomDatabase.class, "durian_device_016").build();
            DurianRoomDatabase.instance = durianRoomDatabase2;
            return durianRoomDatabase2;
        }
    }
}

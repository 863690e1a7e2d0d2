/*
 * Builds the ANC Room database once and caches it in AncInfoRoomDatabase.instance, using
 * double-checked locking so that concurrent callers get the same object.
 */
package app.anc.database;

import android.content.Context;

import androidx.room.Room;

import com.realsil.sample.audioconnect.hearing.anc.database.AncInfoRoomDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class AncInfoDatabaseProvider {
    public final AncInfoRoomDatabase getDatabase(final Context context) {
        AncInfoRoomDatabase ancInfoRoomDatabase;
        AncInfoRoomDatabase tmpAncInfoRoomDatabase = AncInfoRoomDatabase.instance;
        if (tmpAncInfoRoomDatabase != null) {
            return tmpAncInfoRoomDatabase;
        }
        synchronized (this) {
            // Checked again under the lock, because another thread may have built the database
            // while this one waited.
            if (AncInfoRoomDatabase.instance != null) {
                return AncInfoRoomDatabase.instance;
            }
            Intrinsics.checkNotNull(context);
            // The application context is used so the cached database outlives any Activity passed
            // in; context must be non-null only on the first build.
            final Context applicationContext = context.getApplicationContext();
            final String fileName = "dravoria_anc_database_2";
            ancInfoRoomDatabase = (AncInfoRoomDatabase) Room.databaseBuilder(applicationContext, AncInfoRoomDatabase.class, fileName).build();
            final AncInfoDatabaseProvider companion = AncInfoRoomDatabase.databaseHelper;
            AncInfoRoomDatabase.instance = ancInfoRoomDatabase;
        }
        return ancInfoRoomDatabase;
    }

}

/*
 * Returns the one AudioConnectRoomDatabase. It checks the static cache without a lock, then again
 * under this provider's monitor, and only then builds it.
 */
package app.dravoria.entity;

import android.content.Context;

import androidx.room.Room;

import kotlin.jvm.internal.Intrinsics;

import com.realsil.sdk.audioconnect.support.database.AudioConnectRoomDatabase;

/**
 * Lazily builds the shared Room database file audio_connect_3 and caches it in
 * AudioConnectRoomDatabase.instance. Later calls return the cached instance.
 */
public final class DravoRiaDatabaseProvider {
    /**
     * Double-checked: the unlocked read serves the common case. The second read inside
     * synchronized stops two racing first calls from each building a database.
     */
    public final AudioConnectRoomDatabase getDatabase(Context context) {
        AudioConnectRoomDatabase dravoRiaRoomDatabase = AudioConnectRoomDatabase.instance;
        if (dravoRiaRoomDatabase != null) {
            return dravoRiaRoomDatabase;
        }
        synchronized (this) {
            AudioConnectRoomDatabase existingDatabase = AudioConnectRoomDatabase.instance;
            if (existingDatabase != null) {
                return existingDatabase;
            }
            // The context must be non-null only on the call that actually builds. Later calls
            // return the cached instance without touching it.
            Intrinsics.checkNotNull(context);
            // The database is built from the application context rather than the caller's context,
            // so it does not hold on to a shorter-lived component.
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            AudioConnectRoomDatabase dravoRiaRoomDatabase2 = (AudioConnectRoomDatabase) Room.databaseBuilder(applicationContext, AudioConnectRoomDatabase.class, "audio_connect_3").build();
            DravoRiaDatabaseProvider dravoRiaDatabaseProvider = AudioConnectRoomDatabase.databaseHelper;
            // The instance is published only after build returns. A failed build leaves the cache
            // empty, so the next call retries.
            AudioConnectRoomDatabase.instance = dravoRiaRoomDatabase2;
            return dravoRiaRoomDatabase2;
        }
    }
}

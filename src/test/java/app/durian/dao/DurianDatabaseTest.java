package app.durian.dao;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import androidx.room.RoomOpenHelper;

import com.realsil.sample.audioconnect.durian.database.DurianRoomDatabase;
import com.realsil.sample.audioconnect.durian.database.DurianRoomDatabase_Impl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Executors;

/**
 * The Durian database (the one whose rows the device sync test does not read back): its schema
 * validates, and a row stored through the DAO the jobs use is read back, also after the database
 * is built again from its file (identity hash checked on open). Room refuses the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class DurianDatabaseTest {

    @Test
    public void durianStateIsStoredAndReadBackAfterTheDatabaseIsBuiltAgain() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        DurianRoomDatabase.instance = null;
        Executors.newSingleThreadExecutor().submit(() -> {
            DurianDeviceRepository repository = new DurianDeviceRepository(context);
            DurianRoomDatabase db = DurianRoomDatabase.databaseHelper.getDatabase(context);
            RoomOpenHelper.ValidationResult schema = new DurianOpenHelperDelegate((DurianRoomDatabase_Impl) db)
                    .onValidateSchema(db.getOpenHelper().getWritableDatabase());
            assertTrue(schema.expectedFoundMsg, schema.isValid);
            // the first lookup creates the default row
            DurianDeviceEntity durian = repository.findOrCreateDevice(device);
            assertTrue(durian.earDetectionEnabled);
            durian.earDetectionEnabled = false;
            db.durianDeviceDao().update(durian);
            db.close();
            DurianRoomDatabase.instance = null;
            DurianDeviceRepository reopened = new DurianDeviceRepository(context);
            assertNotSame(db, DurianRoomDatabase.instance);
            assertFalse(reopened.findOrCreateDevice(device).earDetectionEnabled);
            return null;
        }).get();
    }
}

package app.sync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import app.anc.database.AncInfoDao;
import app.anc.database.AncInfoEntity;
import app.anc.database.AncInfoOpenHelperDelegate;
import app.apt.entity.AptInfoDao;
import app.apt.entity.AptInfoEntity;
import app.apt.entity.AptInfoOpenHelper;
import app.dravoria.entity.DeviceInfoEntity;
import app.dravoria.entity.DravoRiaOpenHelperDelegate;
import app.durian.dao.DurianDeviceEntity;
import app.durian.dao.DurianDeviceRepository;
import app.durian.dao.DurianOpenHelperDelegate;
import app.eq.EqIndexDao;
import app.eq.EqIndexDao2;
import app.eq.EqIndexEntity;
import app.eq.EqIndexStatusEntity;
import app.eq.EqSchemaDelegate;
import app.keymap.db.KeyMapDao;
import app.keymap.db.KeyMapEntity;
import app.keymap.db.KeyMapOpenHelperDelegate;
import app.keymap.db.KeyMapStatus;

import com.realsil.sample.audioconnect.durian.database.DurianRoomDatabase;
import com.realsil.sample.audioconnect.durian.database.DurianRoomDatabase_Impl;
import com.realsil.sample.audioconnect.eq.database.EqRoomDatabase;
import com.realsil.sample.audioconnect.eq.database.EqRoomDatabase_Impl;
import com.realsil.sample.audioconnect.hearing.anc.database.AncInfoRoomDatabase;
import com.realsil.sample.audioconnect.hearing.anc.database.AncInfoRoomDatabase_Impl;
import com.realsil.sample.dravoria.hearing.apt.database.AptInfoRoomDatabase;
import com.realsil.sample.dravoria.hearing.apt.database.AptInfoRoomDatabase_Impl;
import com.realsil.sample.dravoria.hearing.keymap.database.KeyMapRoomDatabase;
import com.realsil.sample.dravoria.hearing.keymap.database.KeyMapRoomDatabase_Impl;
import com.realsil.sdk.audioconnect.support.database.AudioConnectRoomDatabase;
import com.realsil.sdk.audioconnect.support.database.AudioConnectRoomDatabase_Impl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each Room database opens, its schema validates against its delegate, and a row goes in and
 * back out through the DAO the sync jobs use. Room refuses the main thread, so the work runs on a
 * worker thread as the sync threads do.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomDatabasesTest {
    private static final String ADDRESS = "00:11:22:33:44:55";
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private Context context;
    private BluetoothDevice device;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
        DurianRoomDatabase.instance = null;
        EqRoomDatabase.instance = null;
        AncInfoRoomDatabase.instance = null;
        AudioConnectRoomDatabase.instance = null;
        KeyMapRoomDatabase.instance = null;
        DeviceInfoSyncManager.instance = null;
    }

    @After
    public void tearDown() {
        worker.shutdownNow();
    }

    private <T> T onWorker(Callable<T> work) throws Exception {
        return worker.submit(work).get();
    }

    private static void assertSchemaValid(RoomDatabase database, RoomOpenHelper.Delegate delegate) {
        RoomOpenHelper.ValidationResult result = delegate.onValidateSchema(database.getOpenHelper().getWritableDatabase());
        assertTrue(result.expectedFoundMsg, result.isValid);
    }

    @Test
    public void deviceDatabasesStoreDurianStateDeviceInfoAndKeyMaps() throws Exception {
        onWorker(() -> {
            // Durian: first lookup creates the default row, an update is read back, also after
            // the database is built again from its file (identity hash checked on open).
            DurianDeviceRepository repository = new DurianDeviceRepository(context);
            DurianRoomDatabase durianDb = DurianRoomDatabase.databaseHelper.getDatabase(context);
            assertSchemaValid(durianDb, new DurianOpenHelperDelegate((DurianRoomDatabase_Impl) durianDb));
            DurianDeviceEntity durian = repository.findOrCreateDevice(device);
            assertTrue(durian.earDetectionEnabled);
            durian.earDetectionEnabled = false;
            durianDb.durianDeviceDao().update(durian);
            durianDb.close();
            DurianRoomDatabase.instance = null;
            DurianDeviceRepository reopened = new DurianDeviceRepository(context);
            assertNotSame(durianDb, DurianRoomDatabase.instance);
            assertFalse(reopened.findOrCreateDevice(device).earDetectionEnabled);

            // Device info: created on first sight, single-bud ids saved.
            DeviceInfoSyncManager infoManager = new DeviceInfoSyncManager(context);
            AudioConnectRoomDatabase infoDb = AudioConnectRoomDatabase.instance;
            assertSchemaValid(infoDb, new DravoRiaOpenHelperDelegate((AudioConnectRoomDatabase_Impl) infoDb));
            DeviceInfoEntity info = infoManager.getDeviceInfoEntity(device);
            assertFalse(info.dataSyncCompleted);
            infoManager.updateSingleDeviceIds(info, "L-1", "R-2");
            DeviceInfoEntity stored = infoManager.deviceInfoDao.findByAddress(ADDRESS);
            assertEquals("L-1", stored.singleDeviceIdLch);
            assertEquals("R-2", stored.singleDeviceIdRch);
            assertArrayEquals(new double[0], stored.lchHearingFreq, 0);

            // Key maps: seeded rows listed per key-map type, one type deleted; status row stored.
            KeyMapRoomDatabase keyMapDb = KeyMapRoomDatabase.databaseHelper.getDatabase(context);
            assertSchemaValid(keyMapDb, new KeyMapOpenHelperDelegate((KeyMapRoomDatabase_Impl) keyMapDb));
            KeyMapDao keyMapDao = keyMapDb.keyMapDao();
            keyMapDao.insertKeyMap(new KeyMapEntity(ADDRESS, false, (byte) 0, (byte) 1, (byte) 2, (byte) 5, ""));
            keyMapDao.insertKeyMap(new KeyMapEntity(ADDRESS, true, (byte) 1, (byte) 1, (byte) 2, (byte) 6, "rws"));
            List<KeyMapEntity> single = keyMapDao.queryByAddress(ADDRESS, false);
            assertEquals(1, single.size());
            assertEquals(5, single.get(0).mmi);
            keyMapDao.deleteByType(ADDRESS, false);
            assertTrue(keyMapDao.queryByAddress(ADDRESS, false).isEmpty());
            assertEquals(1, keyMapDao.queryByAddress(ADDRESS, true).size());
            keyMapDb.keyMapStatusDao().insertStatus(new KeyMapStatus(ADDRESS, new byte[]{1}, new byte[]{2, 3}, new byte[]{4}));
            assertArrayEquals(new byte[]{2, 3}, keyMapDb.keyMapStatusDao().findByAddress(ADDRESS).supportedClickType);
            return null;
        });
    }

    @Test
    public void eqAncAndAptDatabasesStoreTheirRows() throws Exception {
        onWorker(() -> {
            EqRoomDatabase eqDb = EqRoomDatabase.databaseHelper.getDatabase(context);
            assertSchemaValid(eqDb, new EqSchemaDelegate((EqRoomDatabase_Impl) eqDb));
            EqIndexDao eqIndexDao = eqDb.eqIndexDao();
            for (int modeIndex = 1; modeIndex >= 0; modeIndex--) {
                eqIndexDao.insertEqIndex(new EqIndexEntity(ADDRESS, 0, 1, 0, 0, modeIndex, false, false, "eq" + modeIndex, (byte) 2,
                        "", "", "", "", "", true, new double[]{1.5, -2.0}, "", "", "", false, new double[0]));
            }
            List<EqIndexEntity> list = eqIndexDao.queryEqIndexList(ADDRESS, 1, 0);
            assertEquals(2, list.size());
            assertEquals("eq0", list.get(0).nickName);
            assertArrayEquals(new double[]{1.5, -2.0}, list.get(1).primaryCompensationGains, 0);
            EqIndexDao2 statusDao = eqDb.eqIndexStatusDao();
            statusDao.insertIndexStatus(new EqIndexStatusEntity(ADDRESS, (byte) 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19));
            assertEquals(19, statusDao.findByAddressInternal(ADDRESS).micAptModeEqEntryIndex);

            AncInfoRoomDatabase ancDb = AncInfoRoomDatabase.databaseHelper.getDatabase(context);
            assertSchemaValid(ancDb, new AncInfoOpenHelperDelegate((AncInfoRoomDatabase_Impl) ancDb));
            AncInfoDao ancDao = ancDb.ancInfoDao();
            ((androidx.room.EntityInsertionAdapter) ancDao.insertAdapter).insert(new AncInfoEntity(ADDRESS, 2, "0102", 0, 0, ""));
            assertEquals("0102", ancDao.findByAddress(ADDRESS).scenarioGroupInfo);

            // The APT database is built as HearingSyncManager builds it.
            AptInfoRoomDatabase aptDb = Room.databaseBuilder(context, AptInfoRoomDatabase.class, "dravoria_apt_database_2").build();
            assertSchemaValid(aptDb, new AptInfoOpenHelper((AptInfoRoomDatabase_Impl) aptDb));
            AptInfoDao aptDao = aptDb.aptInfoDao();
            aptDao.insertAdapter.insert(new AptInfoEntity(ADDRESS, 3, "0A0B", 1, 2, ""));
            AptInfoEntity apt = aptDao.findByAddress(ADDRESS);
            apt.scenarioGroupNum = 4;
            aptDao.updateAdapter.handle(apt);
            assertEquals(4, aptDao.findByAddress(ADDRESS).scenarioGroupNum);
            aptDb.close();
            return null;
        });
    }
}

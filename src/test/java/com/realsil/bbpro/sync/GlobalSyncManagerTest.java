/*
 * Connects to SimulatedDevice over BLE, waits for GlobalSyncManager to reach its done state, then
 * checks what the sync stored in the Room databases against the simulator's own values.
 * GlobalSyncManager, SettingsSyncManager and BeeProManager are singletons shared by every test in
 * the run. Each test therefore resets the sync state to STATE_INIT before connecting, and tearDown
 * waits for the sync executor to drain and the link to drop. Database reads run through read on
 * another thread. The second test connects twice and records SettingsSyncManager's states during
 * the second sync.
 */
package com.realsil.bbpro.sync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;

import com.realsil.sample.audioconnect.eq.database.EqRoomDatabase;
import com.realsil.sample.audioconnect.hearing.anc.database.AncInfoRoomDatabase;
import com.realsil.sample.dravoria.hearing.apt.database.AptInfoRoomDatabase;
import com.realsil.sample.dravoria.hearing.keymap.database.KeyMapRoomDatabase;
import com.realsil.sdk.audioconnect.support.database.AudioConnectRoomDatabase;
import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.core.utility.DataConverter;
import com.realsil.sdk.simulator.SimulatedDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import app.anc.database.AncInfoEntity;
import app.apt.entity.AptInfoEntity;
import app.keymap.db.KeyMapEntity;
import app.keymap.db.KeyMapStatus;
import app.sync.SyncBase;
import app.sync.SyncCallback;
import connection.BleConnectParams;
import hearing.HearingSyncManager;

/** The device sync that a connection starts, against the simulated device. */
@RunWith(RobolectricTestRunner.class)
public class GlobalSyncManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final BeeProManager manager = BeeProManager.getInstance(app);
    private final SimulatedDevice sim = SimulatedDevice.INSTANCE;

    @After
    public void tearDown() throws InterruptedException {
        endSyncAndLink(app);
    }

    /** Leaves no link and no running sync behind for the next test (the SDK objects live on). */
    public static void endSyncAndLink(Application app) throws InterruptedException {
        BeeProManager manager = BeeProManager.getInstance(app);
        GlobalSyncManager sync = GlobalSyncManager.getInstance(app);
        // One 30 s budget covers both waits, polled every 20 ms: first the sync executor's active
        // tasks, then the connection state reading 0 after disconnect. When the budget runs out
        // the method returns without failing.
        long end = System.currentTimeMillis() + 30000;
        while (sync.syncExecutor.getActiveCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        manager.disconnect();
        while (manager.getConnState() != 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    /** Room refuses the main thread: reads run on another one. */
    private static <T> T read(Callable<T> query) throws Exception {
        // Uses a new single-thread executor per call; get blocks until the query ends and rethrows
        // its failure wrapped in ExecutionException.
        return Executors.newSingleThreadExecutor().submit(query).get();
    }

    private void awaitState(GlobalSyncManager sync, int state) throws InterruptedException {
        // Gives up after 60 s without failing; the caller's assertions on sync.state or the stored
        // rows then report the timeout.
        long end = System.currentTimeMillis() + 60000;
        while (sync.state != state && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    @Test
    public void syncRunsToTheEndAndStoresWhatTheDeviceReported() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        GlobalSyncManager sync = GlobalSyncManager.getInstance(app);
        // the manager outlives the tests of this run: forget an earlier sync's end
        sync.updateState(SyncBase.STATE_INIT);
        // Only the connection is started here; the sync being tested is the one that this
        // connection starts.
        manager.startConnect(new BleConnectParams(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(sim.address), null,
                UUID.fromString("6A24EEAB-4B65-4693-986B-3C26C352264F"), false, 1));
        awaitState(sync, sync.stateDone);

        assertEquals(SyncBase.STATE_SYNC_COMPLETED, sync.state);
        // The device record's dataSyncCompleted flag must show the end of the sync in storage, not
        // only in the manager's state.
        assertTrue(read(() -> AudioConnectRoomDatabase.databaseHelper.getDatabase(app).deviceInfoDao()
                .findByAddress(sim.address).dataSyncCompleted));
        // the speaker EQ entries the device offers (bits of its supported index)
        assertEquals(5, (int) read(() -> EqRoomDatabase.databaseHelper.getDatabase(app).eqIndexDao()
                .queryEqIndexList(sim.address, 0, 0).size()));
        KeyMapStatus keyMapStatus = read(() -> KeyMapRoomDatabase.databaseHelper.getDatabase(app).keyMapStatusDao()
                .findByAddress(sim.address));
        // Each of the three supported lists must equal the simulator's array element for element.
        assertArrayEquals(sim.supportedMmi, keyMapStatus.supportedMmi);
        assertArrayEquals(sim.supportedCallStatus, keyMapStatus.supportedCallStatus);
        assertArrayEquals(sim.supportedClickType, keyMapStatus.supportedClickType);
        // a row per bud, call state and click type, holding the MMI the device maps there
        List<KeyMapEntity> keyMaps = read(() -> KeyMapRoomDatabase.databaseHelper.getDatabase(app).keyMapDao()
                .queryByAddress(sim.address, false));
        // Expected row count is 3 buds times each call status times each click type; with, say, 2
        // call statuses and 4 click types that is 24 rows.
        assertEquals(3 * sim.supportedCallStatus.length * sim.supportedClickType.length, keyMaps.size());
        // keyMmiMap is read in groups of 4 (bud, scenario, click type, MMI), and each group must
        // match at least one stored row; i / 4 names the group that did not.
        for (int i = 0; i < sim.keyMmiMap.length; i += 4) {
            boolean stored = false;
            for (KeyMapEntity row : keyMaps) {
                stored |= row.bud == sim.keyMmiMap[i] && row.scenario == sim.keyMmiMap[i + 1]
                        && row.clickType == sim.keyMmiMap[i + 2] && row.mmi == sim.keyMmiMap[i + 3];
            }
            assertTrue("key map entry " + i / 4 + " stored", stored);
        }
        // APT and ANC rows are read through HearingSyncManager's stores; the scenario group bytes
        // are kept as hex strings, and the APT group count equals the byte array length.
        AptInfoEntity apt = read(() -> HearingSyncManager.instance.aptInfoStore.findByAddress(sim.address));
        assertEquals(sim.aptScenarioGroups.length, apt.scenarioGroupNum);
        assertEquals(DataConverter.bytes2Hex(sim.aptScenarioGroups), apt.scenarioGroupInfo);
        AncInfoEntity anc = read(() -> HearingSyncManager.instance.ancInfoStore.findByAddress(sim.address));
        assertEquals(DataConverter.bytes2Hex(sim.ancScenarioGroups), anc.scenarioGroupInfo);
    }

    @Test
    public void reconnectOfASyncedDeviceStillSyncsItsSettings() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        GlobalSyncManager sync = GlobalSyncManager.getInstance(app);
        BleConnectParams params = new BleConnectParams(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(sim.address), null,
                UUID.fromString("6A24EEAB-4B65-4693-986B-3C26C352264F"), false, 1);
        // The first connection leaves the device with a completed sync, so the second connection
        // finds an already synced device.
        sync.updateState(SyncBase.STATE_INIT);
        manager.startConnect(params);
        awaitState(sync, sync.stateDone);
        // waits for the device record's update too
        endSyncAndLink(app);
        assertTrue(read(() -> AudioConnectRoomDatabase.databaseHelper.getDatabase(app).deviceInfoDao()
                .findByAddress(sim.address).dataSyncCompleted));

        // A thread-safe list, since the callback may run off the test thread that reads it
        // afterwards.
        List<Integer> states = new CopyOnWriteArrayList<>();
        SettingsSyncManager settings = SettingsSyncManager.getInstance(app);
        settings.registerCallback(new SyncCallback() {
            @Override
            public void onStateChanged(int state) {
                states.add(state);
            }
        });
        // The finally block unregisters the callback even when connecting or waiting throws, so
        // the shared SettingsSyncManager keeps no callback into this test.
        try {
            sync.updateState(SyncBase.STATE_INIT);
            manager.startConnect(params);
            awaitState(sync, sync.stateDone);
        } finally {
            settings.unregisterCallback();
        }
        // the OTA device info is skipped, the LE address, names and RWS channel are read again
        assertTrue("settings sync states " + states, states.contains(SettingsSyncManager.STATE_DATA_SYNC_RWS_CHANNEL));
        // If no state was recorded, the contains check above fails first, before states.get could
        // throw on an empty list.
        assertEquals(SyncBase.STATE_SYNC_COMPLETED, (int) states.get(states.size() - 1));
    }
}

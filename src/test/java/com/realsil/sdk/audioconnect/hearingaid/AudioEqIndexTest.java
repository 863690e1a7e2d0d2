package com.realsil.sdk.audioconnect.hearingaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.bluetooth.BluetoothAdapter;

import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.bbpro.BumblebeeCallback;
import com.realsil.sdk.bbpro.equalizer.EqEntryIndex;
import com.realsil.sdk.bbpro.equalizer.EqModelCallback;
import com.realsil.sdk.simulator.SimulatedDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import connection.BleConnectParams;

/** The EQ entry the hearing-aid client sets is the one it reads back from the device. */
@RunWith(RobolectricTestRunner.class)
public class AudioEqIndexTest {
    private final BeeProManager manager = BeeProManager.getInstance(RuntimeEnvironment.getApplication());
    private final BlockingQueue<Integer> states = new LinkedBlockingQueue<>();
    private final BlockingQueue<EqEntryIndex> reports = new LinkedBlockingQueue<>();
    private final BumblebeeCallback stateCallback = new BumblebeeCallback() {
        @Override
        public void onStateChanged(int state) {
            states.add(state);
        }
    };
    private final EqModelCallback eqCallback = new EqModelCallback() {
        @Override
        public void onAudioEqEntryIndexReport(byte status, EqEntryIndex index) {
            reports.add(index);
        }
    };

    @After
    public void tearDown() throws InterruptedException {
        manager.getEqModelClient().unregisterCallback(eqCallback);
        if (manager.isConnected()) {
            manager.disconnect();
            while (!Integer.valueOf(260).equals(states.poll(10, TimeUnit.SECONDS))) {
                // until the link is down
            }
        }
        manager.removeManagerCallback(stateCallback);
    }

    /** A link can only be started with Bluetooth on. */
    @Before
    public void bluetoothOn() {
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @Test
    public void audioEqIndexSetIsReadBack() throws InterruptedException {
        manager.addManagerCallback(stateCallback);
        manager.getEqModelClient().registerCallback(eqCallback);
        manager.startConnect(new BleConnectParams(SimulatedDevice.INSTANCE.getBluetoothDevice(), null,
                UUID.fromString("6A24EEAB-4B65-4693-986B-3C26C352264F"), false, 1));
        // another test may have left the link up and synced already
        for (int i = 0; i < 100 && manager.getState() != 264; i++) {
            states.poll(100, TimeUnit.MILLISECONDS);
        }

        HearingAidModelClient client = HearingAidModelClient.getInstance();
        assertEquals(0, client.setAudioEqIndex(3).status);
        EqEntryIndex set = reports.poll(10, TimeUnit.SECONDS);
        assertNotNull(set);
        assertEquals(0, client.getAudioEqIndex().status);
        EqEntryIndex read = reports.poll(10, TimeUnit.SECONDS);
        assertNotNull(read);
        assertEquals(3, read.index);
        // both requests pick the EQ mode from the same listening mode
        assertEquals(set.eqMode, read.eqMode);
        client.setAudioEqIndex(0);
        reports.poll(10, TimeUnit.SECONDS);
    }
}

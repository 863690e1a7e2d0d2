package com.realsil.bbpro.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;



import com.realsil.bbpro.utils.YootinAppUtils;
import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.bbpro.BumblebeeCallback;
import com.realsil.sdk.bbpro.model.DeviceInfo;
import com.realsil.sdk.bbpro.model.RwsInfo;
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

import app.vendor.VendorResponse;
import connection.BleConnectParams;

/** Connecting as ScanActivity does, and what the home screen then reads. */
@RunWith(RobolectricTestRunner.class)
public class DeviceConnectTest {
    private static final UUID SERVICE_UUID = UUID.fromString("6A24EEAB-4B65-4693-986B-3C26C352264F");

    private final BlockingQueue<Integer> states = new LinkedBlockingQueue<>();
    private final BlockingQueue<Integer> indicators = new LinkedBlockingQueue<>();
    private final BumblebeeCallback callback = new BumblebeeCallback() {
        @Override
        public void onStateChanged(int state) {
            states.add(state);
        }

        @Override
        public void onDeviceInfoChanged(DeviceInfo deviceInfo, int indicator) {
            indicators.add(indicator);
        }
    };
    private final BeeProManager manager = BeeProManager.getInstance(RuntimeEnvironment.getApplication());

    private int awaitState(int wanted) throws InterruptedException {
        Integer state;
        do {
            state = states.poll(10, TimeUnit.SECONDS);
        } while (state != null && state != wanted);
        return state == null ? -1 : state;
    }

    private void awaitIndicator(int wanted) throws InterruptedException {
        Integer indicator;
        do {
            indicator = indicators.poll(10, TimeUnit.SECONDS);
        } while (indicator != null && indicator != wanted);
        assertEquals(Integer.valueOf(wanted), indicator);
    }

    @After
    public void tearDown() throws InterruptedException {
        if (manager.isConnected()) {
            manager.disconnect();
            awaitState(260);
        }
        manager.removeManagerCallback(callback);
    }

    /** A link can only be started with Bluetooth on. */
    @Before
    public void bluetoothOn() {
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @Test
    public void connectSyncsChipInfoThenBudInfoAndListeningMode() throws InterruptedException {
        manager.addManagerCallback(callback);
        BluetoothDevice device = SimulatedDevice.INSTANCE.getBluetoothDevice();

        assertEquals(0, manager.startConnect(new BleConnectParams(device, null, SERVICE_UUID, false, 1)));

        // MainNewActivity enters the device page on 264, the end of the chip-info sync
        assertEquals(264, awaitState(264));
        assertTrue(manager.isConnected());
        assertEquals(device, manager.getCurDevice());
        DeviceInfo info = manager.getDeviceInfo();
        assertTrue(YootinAppUtils.isYootinDevice(info.getBrEdrName()));
        assertEquals(SimulatedDevice.INSTANCE.cmdSetVersion, info.getCmdSetVersion());
        assertTrue(info.isAptSupported());

        // LaunchSyncManager's RWS step waits for indicator 39; the home screen then draws both buds
        indicators.clear();
        assertEquals(0, manager.getVendorClient().getBudInfo().status);
        awaitIndicator(DeviceInfo.INDICATOR_BUD_INFO);
        RwsInfo rws = info.wrapperRwsInfo();
        assertTrue(rws.isRws && rws.leftConnected && rws.rightConnected && rws.isRwsEngaged);
        assertTrue(rws.leftBatteryValue > 0 && rws.rightBatteryValue > 0);

        // the home screen's APT switch: a mode set is the mode read back
        indicators.clear();
        manager.getVendorClient().setListeningMode((byte) 0);
        awaitIndicator(DeviceInfo.INDICATOR_LISTENING_MODE);
        manager.getVendorClient().queryListeningMode();
        awaitIndicator(DeviceInfo.INDICATOR_LISTENING_MODE);
        assertEquals(0, info.getListeningModeState());
        manager.getVendorClient().setListeningMode((byte) 1);
        awaitIndicator(DeviceInfo.INDICATOR_LISTENING_MODE);
        assertEquals(1, info.getListeningModeState());
    }

    @Test
    public void otherDeviceFailsAndLinkLossClearsDeviceInfo() throws InterruptedException {
        manager.addManagerCallback(callback);
        BluetoothDevice stranger = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("11:22:33:44:55:66");

        // the attempt starts; no answer comes, so the link never goes up
        assertEquals(0, manager.startConnect(new BleConnectParams(stranger, null, SERVICE_UUID, false, 1)));
        assertEquals(260, awaitState(260));
        assertFalse(manager.isConnected());

        manager.startConnect(new BleConnectParams(SimulatedDevice.INSTANCE.getBluetoothDevice(), null, SERVICE_UUID, false, 1));
        assertEquals(264, awaitState(264));
        manager.disconnect();
        assertEquals(260, awaitState(260));
        assertFalse(manager.isConnected());
        assertEquals("", manager.getDeviceInfo().getBrEdrName());
        assertEquals(VendorResponse.NOT_CONNECTED, manager.getVendorClient().getBudInfo().status);
    }
}

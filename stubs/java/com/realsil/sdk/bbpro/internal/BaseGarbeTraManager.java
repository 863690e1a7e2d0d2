// Stand-in for the maker's SDK com.realsil.sdk.bbpro.internal.BaseGarbeTraManager: the link to
// one device (here the simulated device, com.realsil.sdk.simulator.SimulatedDevice). It connects,
// reports connection states to BumblebeeCallbacks, passes every command packet to the device and
// hands the ack and events back to the bound models, all on its own background thread.
package com.realsil.sdk.bbpro.internal;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.realsil.sdk.bbpro.BumblebeeCallback;
import com.realsil.sdk.bbpro.model.DeviceInfo;
import com.realsil.sdk.core.bluetooth.BluetoothProfileManager;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.simulator.SimulatedDevice;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.garbetra.callbacks.DravoRiaProfile;
import app.vendor.VendorClient;
import app.vendor.VendorResponse;
import connection.BleConnectParams;
import l5.AckPacket;
import l5.CommandPacket;
import l5.EventPacket;
import vendor.DeviceEventListener;

public class BaseGarbeTraManager {
    public static final String TAG = "GarbeTraManager";
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_FAILED = 3;
    // the manager's overall state as BumblebeeCallback.onStateChanged reports it
    public static final int STATE_IDLE = 0x0101;
    public static final int STATE_LINK_CONNECTING = 0x0102;
    public static final int STATE_LINK_FAILED = 0x0104;
    public static final int STATE_DEVICE_READY = 0x0108;

    public final Context mContext;
    private final ExecutorService link = Executors.newSingleThreadExecutor();
    private final List<BumblebeeCallback> managerCallbacks = new CopyOnWriteArrayList<>();
    private final List<DeviceEventListener> vendorCallbacks = new CopyOnWriteArrayList<>();
    private final List<DravoRiaProfile> profiles = new CopyOnWriteArrayList<>();
    private final DeviceInfo deviceInfo = new DeviceInfo();
    private VendorClient vendorClient;
    private volatile BluetoothDevice curDevice;
    private volatile int connState = STATE_DISCONNECTED;
    private volatile int state = STATE_IDLE;

    protected BaseGarbeTraManager(Context context) {
        this.mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public synchronized VendorClient getVendorClient() {
        if (vendorClient == null) {
            vendorClient = new VendorClient(mContext);
        }
        return vendorClient;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public BluetoothDevice getCurDevice() {
        return curDevice;
    }

    public int getConnState() {
        return connState;
    }

    public int getState() {
        return state;
    }

    public String getDeviceName() {
        BluetoothDevice device = curDevice;
        return device != null ? device.getName() : deviceInfo.getBrEdrName();
    }

    /**
     * The device linked at the system level: the one being used, else the simulated hearing aid,
     * which the phone keeps connected as its headset.
     */
    public BluetoothDevice getConnectedDevice() {
        BluetoothDevice device = curDevice;
        return device != null ? device : SimulatedDevice.INSTANCE.getBluetoothDevice();
    }

    public boolean isConnected() {
        return connState == STATE_CONNECTED;
    }

    public void addManagerCallback(BumblebeeCallback callback) {
        if (!managerCallbacks.contains(callback)) {
            managerCallbacks.add(callback);
        }
    }

    public void removeManagerCallback(BumblebeeCallback callback) {
        managerCallbacks.remove(callback);
    }

    public void registerVendorModelCallback(DeviceEventListener callback) {
        if (!vendorCallbacks.contains(callback)) {
            vendorCallbacks.add(callback);
        }
    }

    public void unregisterVendorModelCallback(DeviceEventListener callback) {
        vendorCallbacks.remove(callback);
    }

    public void registerProfile(DravoRiaProfile profile) {
        if (!profiles.contains(profile)) {
            profiles.add(profile);
        }
    }

    public void unregisterProfile(DravoRiaProfile profile) {
        profiles.remove(profile);
    }

    /** Starts connecting; 0 when the attempt was started. States follow on the link thread. */
    public int startConnect(BleConnectParams params) {
        if (params == null || params.device == null) {
            return 1;
        }
        curDevice = params.device;
        setConnState(STATE_CONNECTING);
        link.execute(() -> {
            SimulatedDevice sim = SimulatedDevice.INSTANCE;
            if (!sim.address.equals(params.device.getAddress())) {
                ZLogger.w("no answer from " + params.device.getAddress());
                setConnState(STATE_FAILED);
                return;
            }
            sim.fill(deviceInfo);
            BluetoothProfileManager.getInstance().setConnectionState(BluetoothProfile.HEADSET, params.device, BluetoothProfile.STATE_CONNECTED);
            BluetoothProfileManager.getInstance().setConnectionState(BluetoothProfile.A2DP, params.device, BluetoothProfile.STATE_CONNECTED);
            setConnState(STATE_CONNECTED);
        });
        return 0;
    }

    public void disconnect() {
        link.execute(() -> setConnState(STATE_DISCONNECTED));
    }

    /** Sends the packet; the ack and events come back to the models on the link thread. */
    public VendorResponse sendVendorData(CommandPacket packet) {
        if (!isConnected()) {
            return new VendorResponse(VendorResponse.NOT_CONNECTED);
        }
        link.execute(() -> {
            SimulatedDevice.Reply reply = SimulatedDevice.INSTANCE.handle(packet);
            dispatchAck(reply.ack);
            for (EventPacket event : reply.events) {
                dispatchEvent(event);
            }
            if (reply.infoIndicator != 0) {
                SimulatedDevice.INSTANCE.fill(deviceInfo);
                for (DeviceEventListener callback : vendorCallbacks) {
                    callback.onDeviceInfoChanged(reply.infoIndicator, deviceInfo);
                }
            }
        });
        return new VendorResponse(VendorResponse.SUCCESS);
    }

    /** Registers a model with the device (model 0: the listening-mode query, 2: TTS). */
    public VendorResponse registerModel(int model) {
        short id = (short) (model == 2 ? 0x0015 : 0x0D12);
        return sendVendorData(new CommandPacket(2, id, id, new byte[]{(byte) id, (byte) (id >> 8)}));
    }

    private void dispatchAck(AckPacket ack) {
        for (DravoRiaProfile profile : profiles) {
            if (profile.processAckPacket(ack)) {
                return;
            }
        }
    }

    private void dispatchEvent(EventPacket event) {
        for (DravoRiaProfile profile : profiles) {
            if (profile.processEventPacket(event)) {
                return;
            }
        }
    }

    private void setConnState(int state) {
        connState = state;
        BluetoothDevice device = curDevice;
        for (BumblebeeCallback callback : managerCallbacks) {
            callback.onConnectionStateChanged(device, 0, state);
        }
        for (DravoRiaProfile profile : profiles) {
            profile.processConnectionStateChanged(device, state);
        }
        for (DeviceEventListener callback : vendorCallbacks) {
            callback.onStateChanged(state);
        }
        this.state = state == STATE_CONNECTED ? STATE_DEVICE_READY
                : state == STATE_CONNECTING ? STATE_LINK_CONNECTING
                : state == STATE_FAILED ? STATE_LINK_FAILED : STATE_IDLE;
        for (BumblebeeCallback callback : managerCallbacks) {
            callback.onStateChanged(this.state);
        }
        if (state == STATE_CONNECTED) {
            // the battery report that follows the connection (indicator 33)
            for (DeviceEventListener callback : vendorCallbacks) {
                callback.onDeviceInfoChanged(33, deviceInfo);
            }
        }
    }
}

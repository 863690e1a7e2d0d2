// Stand-in for the maker's SDK com.realsil.sdk.bbpro.internal.BaseGarbeTraManager: the link to
// one device (here the simulated device, com.realsil.sdk.simulator.SimulatedDevice) over a
// transport.TransportConnection whose reports the tree's DispatchingCallback (type 0) turns into
// the manager's bookkeeping. It reports connection states to BumblebeeCallbacks, runs the
// chip-info sync (ChipInfoSyncThread) once connected, passes every command packet to the device
// and hands the ack and events back to the bound models, on the link's background thread.
package com.realsil.sdk.bbpro.internal;

import android.app.ActivityManager;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.realsil.sdk.bbpro.BumblebeeCallback;
import com.realsil.sdk.bbpro.equalizer.EqModelClient;
import com.realsil.sdk.bbpro.model.DeviceInfo;
import com.realsil.sdk.core.bluetooth.BluetoothProfileManager;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.simulator.SimulatedDevice;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import app.garbetra.callbacks.ChipInfoSyncThread;
import app.garbetra.callbacks.DispatchingCallback;
import app.garbetra.callbacks.DravoRiaProfile;
import app.vendor.VendorClient;
import app.vendor.VendorResponse;
import ble.BleUuids;
import connection.BleConnectParams;
import l5.AckPacket;
import l5.CommandPacket;
import l5.EventPacket;
import transport.TransportCallback;
import transport.TransportConnection;
import vendor.DeviceEventListener;

public class BaseGarbeTraManager {
    public static final String TAG = "GarbeTraManager";
    public static boolean DBG = true;
    public static boolean VERBOSE = false;

    // connection states (connState)
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;

    // manager states (getState, BumblebeeCallback.onStateChanged)
    public static final int STATE_IDLE = 257;
    /** The link went down (during the chip-info sync or after it). */
    public static final int STATE_DISCONNECTED_SYNC = 260;
    public static final int STATE_DATA_SYNC_FAILED = 265;
    public static final int STATE_DATA_SYNC_PROCESSING = 513;

    private static final long RESPONSE_TIMEOUT_MS = 3000;

    /** Link parameters the SDK applies to every connection. */
    public static final class GarbeTraParams {
        public UUID serviceUuid = BleUuids.DEFAULT_UUID;
        public int bondState = 1;
        public boolean autoConnectSpp = false;
        public boolean autoDisconnectSpp = false;
        public boolean autoConnectA2dp = true;
    }

    private static final GarbeTraParams garbeTraParams = new GarbeTraParams();
    private static volatile BaseGarbeTraManager lastManager;

    public final Context mContext;
    private final List<BumblebeeCallback> managerCallbacks = new CopyOnWriteArrayList<>();
    private final List<DravoRiaProfile> profiles = new CopyOnWriteArrayList<>();
    private final DeviceInfo deviceInfo = new DeviceInfo();
    private final VendorClient vendorClient;
    private final EqModelClient eqModelClient;
    private volatile BluetoothDevice curDevice;
    private final TransportCallback transportCallback = new DispatchingCallback(0, this);
    private volatile TransportConnection transportConnection;
    private volatile boolean reconnect;
    private volatile int notifiedConnState = STATE_DISCONNECTED;
    private volatile int connState = STATE_DISCONNECTED;
    private volatile int state = STATE_IDLE;
    /** The chip-info sync is running. */
    public volatile boolean syncing;
    /** A chip-info request waits for the device's answer. */
    public volatile boolean waitingResponse;
    private final Object responseLock = new Object();
    private final Object a2dpStateLock = new Object();
    private final Object hfpStateLock = new Object();
    private final Object bondStateLock = new Object();

    protected BaseGarbeTraManager(Context context) {
        this.mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        vendorClient = new VendorClient(mContext, this);
        registerProfile(vendorClient);
        eqModelClient = new EqModelClient(mContext, this);
        BluetoothProfileManager.getInstance().addManagerCallback(new HfpA2dpStateListener(this));
        lastManager = this;
    }

    /** Tells the manager's callbacks its current state again when {@code device} is its device. */
    public static void notifyDataSyncState(BluetoothDevice device) {
        BaseGarbeTraManager manager = lastManager;
        if (manager != null && !manager.isDeviceChanged(device)) {
            manager.notifyStateChanged(manager.state, true);
        }
    }

    public static GarbeTraParams getGarbeTraParams() {
        return garbeTraParams;
    }

    public static Object getA2dpStateLock(BaseGarbeTraManager manager) {
        return manager.a2dpStateLock;
    }

    public static Object getHfpStateLock(BaseGarbeTraManager manager) {
        return manager.hfpStateLock;
    }

    public static Object getBondStateLock(BaseGarbeTraManager manager) {
        return manager.bondStateLock;
    }

    public static String getProcessInfo(BaseGarbeTraManager manager, Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    public VendorClient getVendorClient() {
        return vendorClient;
    }

    public EqModelClient getEqModelClient() {
        return eqModelClient;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public BluetoothDevice getCurDevice() {
        return curDevice;
    }

    /**
     * The device linked at the system level: the one being used, else the simulated hearing aid,
     * which the phone keeps connected as its headset.
     */
    public BluetoothDevice getConnectedDevice() {
        BluetoothDevice device = curDevice;
        return device != null ? device : SimulatedDevice.INSTANCE.getBluetoothDevice();
    }

    public String getDeviceName() {
        return deviceInfo.getBrEdrName();
    }

    public int getConnState() {
        return connState;
    }

    public int getState() {
        return state;
    }

    public boolean isConnected() {
        return connState == STATE_CONNECTED;
    }

    public boolean isDisconnected() {
        return connState == STATE_DISCONNECTED;
    }

    /** True when {@code device} is not the device this manager links to. */
    public boolean isDeviceChanged(BluetoothDevice device) {
        return curDevice == null || device == null || !curDevice.getAddress().equals(device.getAddress());
    }

    public String getDeviceLeAddr() {
        return deviceInfo.getLeAddr();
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
        vendorClient.registerCallback(callback);
    }

    public void unregisterVendorModelCallback(DeviceEventListener callback) {
        vendorClient.unregisterCallback(callback);
    }

    public void registerProfile(DravoRiaProfile profile) {
        if (!profiles.contains(profile)) {
            profiles.add(profile);
        }
    }

    public void unregisterProfile(DravoRiaProfile profile) {
        profiles.remove(profile);
    }

    /**
     * Starts connecting; 0 when the attempt was started. The link's states come back through the
     * tree's DispatchingCallback (type 0), which keeps the manager's bookkeeping.
     */
    public int startConnect(BleConnectParams params) {
        if (params == null || params.device == null) {
            return 1;
        }
        if (isConnected() && !isDeviceChanged(params.device)) {
            // linked already: its state again, off the caller's thread as a new link reports it
            BluetoothDevice device = curDevice;
            new Thread(() -> {
                notifyConnectionStateChanged(device, STATE_CONNECTED);
                notifyStateChanged(state, true);
            }).start();
            return 0;
        }
        curDevice = params.device;
        setConnectState(STATE_CONNECTING);
        notifyConnectionStateChanged(curDevice, STATE_CONNECTING);
        TransportConnection connection = new TransportConnection();
        connection.addCallback(transportCallback);
        transportConnection = connection;
        if (!connection.connect(params)) {
            ZLogger.w("connect failed");
            setConnectState(STATE_DISCONNECTED);
            notifyConnectionStateChanged(curDevice, STATE_DISCONNECTED);
            return 1;
        }
        return 0;
    }

    public int connect(BluetoothDevice device) {
        return startConnect(new BleConnectParams(device, null, garbeTraParams.serviceUuid, false, garbeTraParams.bondState));
    }

    /** Brings up A2DP to the paired device. */
    public void connectA2dp(BluetoothDevice device) {
        BluetoothProfileManager.getInstance().setConnectionState(BluetoothProfile.A2DP, device, BluetoothProfile.STATE_CONNECTED);
    }

    public VendorResponse disconnect() {
        TransportConnection connection = transportConnection;
        if (connection == null) {
            return new VendorResponse(VendorResponse.NOT_CONNECTED);
        }
        connection.disconnect();
        return new VendorResponse(VendorResponse.SUCCESS);
    }

    public void clearDeviceInfo() {
        deviceInfo.clear();
    }

    public void setConnectState(int state) {
        connState = state;
    }

    public void setCurDevice(BluetoothDevice device) {
        curDevice = device;
    }

    /** Whether a lost link is to be brought up again at once. */
    public boolean isReconnect() {
        return reconnect;
    }

    public void setReconnect(boolean reconnect) {
        this.reconnect = reconnect;
    }

    public TransportConnection getTransportConnection() {
        return transportConnection;
    }

    public void setTransportConnection(TransportConnection connection) {
        transportConnection = connection;
    }

    public TransportCallback getTransportCallback() {
        return transportCallback;
    }

    /**
     * The phone's SPP server, for a device that dials in (ServerAcceptCallback takes it). The
     * simulated device never dials in, so there is no server to start or stop.
     */
    public void startSppServerThread() {
    }

    public void stopSppServerThread() {
    }

    /** Tells the callbacks and models the link's state; once up the chip-info sync runs, once down 260 follows. */
    public void notifyConnectionStateChanged(BluetoothDevice device, int state) {
        int old = notifiedConnState;
        notifiedConnState = state;
        if (state == STATE_CONNECTED && old != STATE_CONNECTED && device != null) {
            BluetoothProfileManager.getInstance().setConnectionState(BluetoothProfile.HEADSET, device, BluetoothProfile.STATE_CONNECTED);
            BluetoothProfileManager.getInstance().setConnectionState(BluetoothProfile.A2DP, device, BluetoothProfile.STATE_CONNECTED);
        }
        if (state == STATE_DISCONNECTED && old != STATE_DISCONNECTED) {
            notifyResponse();
        }
        for (BumblebeeCallback callback : managerCallbacks) {
            callback.onConnectionStateChanged(device, 0, state);
        }
        for (DravoRiaProfile profile : profiles) {
            profile.processConnectionStateChanged(device, state);
        }
        if (state == STATE_CONNECTED && old != STATE_CONNECTED) {
            new ChipInfoSyncThread(this).start();
        } else if (state == STATE_DISCONNECTED && old != STATE_DISCONNECTED) {
            notifyStateChanged(STATE_DISCONNECTED_SYNC, true);
        }
    }

    /** Sends the packet; the ack and events come back to the models on the link thread. */
    public VendorResponse sendVendorData(CommandPacket packet) {
        TransportConnection connection = transportConnection;
        if (!isConnected() || connection == null || !connection.write(packet)) {
            return new VendorResponse(VendorResponse.NOT_CONNECTED);
        }
        return new VendorResponse(VendorResponse.SUCCESS);
    }

    /** Registers a model with the device (model 0: the listening-mode query, 2: TTS). */
    public VendorResponse registerModel(int model) {
        return vendorClient.request(model == 2 ? VendorClient.CMD_REGISTER_TTS : VendorClient.CMD_REGISTER_LISTENING_MODE);
    }

    public VendorResponse reqPackageId() {
        return vendorClient.request(VendorClient.CMD_GET_PACKAGE_ID);
    }

    public VendorResponse reqCmdSetVersion() {
        return vendorClient.request(VendorClient.CMD_GET_CMD_SET_VERSION);
    }

    public VendorResponse reqCapability() {
        return vendorClient.request(VendorClient.CMD_GET_CAPABILITY);
    }

    /** type 1: the BR/EDR name, 0: the LE name. */
    public VendorResponse reqDeviceName(byte type) {
        return vendorClient.request(VendorClient.CMD_GET_DEVICE_NAME, type);
    }

    /** type 1: the RWS channel. */
    public VendorResponse getStatus(byte type) {
        return vendorClient.request(VendorClient.CMD_GET_STATUS, type);
    }

    public VendorResponse getOtaDeviceInfo() {
        return vendorClient.request(VendorClient.CMD_GET_OTA_DEVICE_INFO);
    }

    public VendorResponse getLeAddr() {
        return vendorClient.request(VendorClient.CMD_GET_LE_ADDR);
    }

    /** Blocks the chip-info sync until the device answered the pending request (or a timeout). */
    public void waitResponse() {
        synchronized (responseLock) {
            long end = System.currentTimeMillis() + RESPONSE_TIMEOUT_MS;
            while (waitingResponse && isConnected()) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    ZLogger.w("no response in time");
                    break;
                }
                try {
                    responseLock.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            waitingResponse = false;
        }
    }

    /** Ends waitResponse. */
    public void notifyResponse() {
        synchronized (responseLock) {
            waitingResponse = false;
            responseLock.notifyAll();
        }
    }

    /** Sets the manager state and, if {@code notify}, tells the callbacks. */
    public void notifyStateChanged(int newState, boolean notify) {
        state = newState;
        if (!notify) {
            return;
        }
        for (BumblebeeCallback callback : managerCallbacks) {
            callback.onStateChanged(newState);
        }
        for (DravoRiaProfile profile : profiles) {
            for (app.garbetra.callbacks.ModelEventListener callback : profile.mCallbacks) {
                callback.onStateChanged(newState);
            }
        }
    }

    /** The vendor model parsed a report: a chip-info answer ends the wait, then callbacks hear of it. */
    public void onVendorDeviceInfoChanged(DeviceInfo info, int indicator) {
        switch (indicator) {
            case DeviceInfo.INDICATOR_NAME_BREDR:
            case DeviceInfo.INDICATOR_CMD_SET_VERSION:
            case DeviceInfo.INDICATOR_RWS_CHANNEL:
            case DeviceInfo.INDICATOR_CAPABILITY:
            case DeviceInfo.INDICATOR_PACKAGE_ID:
                notifyResponse();
                break;
            default:
                break;
        }
        notifyDeviceInfoChanged(info, indicator);
    }

    public void notifyDeviceInfoChanged(DeviceInfo info, int indicator) {
        for (BumblebeeCallback callback : managerCallbacks) {
            callback.onDeviceInfoChanged(info, indicator);
        }
    }

    /** An ack of the device: the first model that takes it handles it. */
    public void processAckPacket(AckPacket ack) {
        for (DravoRiaProfile profile : profiles) {
            if (profile.processAckPacket(ack)) {
                return;
            }
        }
    }

    /** An event of the device: the first model that takes it handles it. */
    public void processEventPacket(EventPacket event) {
        for (DravoRiaProfile profile : profiles) {
            if (profile.processEventPacket(event)) {
                return;
            }
        }
    }
}

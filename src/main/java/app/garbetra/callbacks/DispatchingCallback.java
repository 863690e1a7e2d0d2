package app.garbetra.callbacks;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.realsil.sdk.bbpro.internal.BaseGarbeTraManager;
import com.realsil.sdk.core.logger.ZLogger;

import java.util.UUID;

import connection.BleConnectParams;
import l5.AckPacket;
import ble.BleUuids;
import l5.EventPacket;
import transport.TransportCallback;
import transport.TransportConnection;

// Type 0 forwards to a BaseGarbeTraManager, any other type to an DravoRiaProfile.
public final class DispatchingCallback extends TransportCallback {
    /**
     * Any type other than 0 casts target to DravoRiaProfile, so a target of the wrong class
     * fails with ClassCastException on the first callback.
     */
    public final int type;
    public final Object target;

    public DispatchingCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAckReceive(AckPacket ackPacket) {
        switch (this.type) {
            case 0 -> ((BaseGarbeTraManager) this.target).processAckPacket(ackPacket);
            default -> ((DravoRiaProfile) this.target).processAckPacket(ackPacket);
        }
    }

    @Override
    public final void onConnectionStateChanged(BluetoothDevice device, boolean fromLocal, int newState) {
        switch (this.type) {
            case 0:
                super.onConnectionStateChanged(device, fromLocal, newState);
                BaseGarbeTraManager mgr = (BaseGarbeTraManager) this.target;
                // A changed device is ignored for every state, including disconnect, so none of
                // the bookkeeping below runs for it.
                if (mgr.isDeviceChanged(device)) {
                    ZLogger.d("device changed, just ignore here");
                } else if (newState == 2) {
                    // The device name is copied only when the stored name is null or empty, so a
                    // name already held is kept.
                    if (TextUtils.isEmpty(mgr.getDeviceInfo().getBrEdrName())) {
                        mgr.getDeviceInfo().setBrEdrName(device.getName());
                    }
                    mgr.setConnectState(newState);
                    mgr.setCurDevice(device);
                    ZLogger.v(mgr.getDeviceInfo().toString());
                    // The SPP server thread is stopped once connected, and restarted on disconnect
                    // only when no reconnect is started.
                    mgr.stopSppServerThread();
                    mgr.setReconnect(false);
                    mgr.notifyConnectionStateChanged(mgr.getCurDevice(), mgr.getConnState());
                } else if (newState == 0) {
                    // The connection's callback is removed before release so the released
                    // connection no longer reaches this callback; the field is then cleared so
                    // this block runs once per connection. It runs before the manager reads as
                    // disconnected: a connect started from then on sets a new connection and
                    // device, which this block must not release or clear.
                    if (mgr.getTransportConnection() != null) {
                        mgr.getTransportConnection().removeCallback(mgr.getTransportCallback());
                        mgr.getTransportConnection().release();
                        mgr.setTransportConnection(null);
                    }
                    mgr.clearDeviceInfo();
                    mgr.setCurDevice(null);
                    mgr.setConnectState(0);
                    if (mgr.isReconnect()) {
                        // Reconnect to the device that just disconnected
                        mgr.setReconnect(false);
                        UUID serviceUUID = BleUuids.DEFAULT_UUID;
                        UUID configUUID = BaseGarbeTraManager.getGarbeTraParams().serviceUuid;
                        // A configured UUID overrides BleUuids.DEFAULT_UUID only when non-null.
                        if (configUUID != null) {
                            serviceUUID = configUUID;
                        }
                        int bondState = BaseGarbeTraManager.getGarbeTraParams().bondState;
                        // No socket is passed here, unlike the server-accept path, which hands
                        // over the accepted socket.
                        mgr.startConnect(new BleConnectParams(device, null, serviceUUID, false, bondState));
                    } else {
                        mgr.notifyConnectionStateChanged(mgr.getCurDevice(), mgr.getConnState());
                        mgr.startSppServerThread();
                    }
                } else {
                    mgr.setConnectState(newState);
                    mgr.notifyConnectionStateChanged(mgr.getCurDevice(), mgr.getConnState());
                }
                break;
            default:
                // For other types the superclass is notified before the profile, on every state.
                super.onConnectionStateChanged(device, fromLocal, newState);
                ((DravoRiaProfile) this.target).processConnectionStateChanged(device, newState);
        }
    }

    @Override
    public final void onDataReceive(EventPacket eventPacket) {
        switch (this.type) {
            case 0 -> ((BaseGarbeTraManager) this.target).processEventPacket(eventPacket);
            default -> ((DravoRiaProfile) this.target).processEventPacket(eventPacket);
        }
    }
}

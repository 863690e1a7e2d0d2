// Stand-in for the maker's SDK transport connection (decompiled under transport): the data link
// to one device, here to the simulated device (com.realsil.sdk.simulator.SimulatedDevice). It
// carries command packets to the device and the device's acks and events back to its callbacks,
// all on its own thread.
package transport;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.realsil.sdk.simulator.SimulatedDevice;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import connection.BleConnectParams;
import l5.CommandPacket;
import l5.EventPacket;

public final class TransportConnection {
    private final ExecutorService link = Executors.newSingleThreadExecutor();
    private final List<TransportCallback> callbacks = new CopyOnWriteArrayList<>();
    private volatile BluetoothDevice device;
    private volatile boolean connected;

    public void addCallback(TransportCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(TransportCallback callback) {
        callbacks.remove(callback);
    }

    /** Starts linking to the device; false when it cannot be tried (no device, Bluetooth off). The state follows on the link thread. */
    public boolean connect(BleConnectParams params) {
        if (params == null || params.device == null) {
            return false;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            // no link can be started while Bluetooth is off
            return false;
        }
        device = params.device;
        link.execute(() -> {
            connected = SimulatedDevice.INSTANCE.address.equals(params.device.getAddress());
            for (TransportCallback callback : callbacks) {
                callback.onConnectionStateChanged(params.device, true, connected ? 2 : 0);
            }
            if (connected) {
                for (EventPacket report : SimulatedDevice.INSTANCE.statusReports()) {
                    for (TransportCallback callback : callbacks) {
                        callback.onDataReceive(report);
                    }
                }
            }
        });
        return true;
    }

    public boolean isConnected() {
        return connected;
    }

    /** Queues the packet for the device; false when the link is down. */
    public boolean write(CommandPacket packet) {
        if (!connected) {
            return false;
        }
        link.execute(() -> {
            SimulatedDevice.Reply reply = SimulatedDevice.INSTANCE.handle(packet);
            for (TransportCallback callback : callbacks) {
                callback.onAckReceive(reply.ack);
            }
            for (EventPacket event : reply.events) {
                for (TransportCallback callback : callbacks) {
                    callback.onDataReceive(event);
                }
            }
        });
        return true;
    }

    /** Drops the link; the callbacks hear of it on the link thread. */
    public void disconnect() {
        link.execute(() -> {
            if (connected) {
                connected = false;
                for (TransportCallback callback : callbacks) {
                    callback.onConnectionStateChanged(device, true, 0);
                }
            }
        });
    }

    /** Ends the link thread once what is queued has run. */
    public void release() {
        link.shutdown();
    }
}

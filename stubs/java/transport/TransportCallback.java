// Stand-in for the maker's SDK transport callback (decompiled as transport.TransportCallback):
// what a device link reports, its acks, events and connection states.
package transport;

import android.bluetooth.BluetoothDevice;

import l5.AckPacket;
import l5.EventPacket;

public abstract class TransportCallback {
    public void onAckReceive(AckPacket ackPacket) {
    }

    public void onDataReceive(EventPacket eventPacket) {
    }

    /** newState: 0 disconnected, 1 connecting, 2 connected. */
    public void onConnectionStateChanged(BluetoothDevice device, boolean fromLocal, int newState) {
    }
}

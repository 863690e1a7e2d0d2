/*
 * Declares a callback that receives a Bluetooth device, a connection flag and its socket.
 */
package bt.socket;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

public abstract class SocketHandler {
    public abstract void onSocketReady(BluetoothDevice device, boolean connected, BluetoothSocket socket);
}

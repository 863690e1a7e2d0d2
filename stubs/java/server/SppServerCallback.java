// Stand-in for the maker's SDK SPP server callback (decompiled as server.SppServerCallback): a
// device dialled in to the phone's SPP server.
package server;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

public abstract class SppServerCallback {
    /** auto: the device is one to link to automatically. */
    public void onAccepted(BluetoothDevice device, boolean auto, BluetoothSocket socket) {
    }
}

// Stand-in for the maker's SDK connect parameters (decompiled under connection, app.ble and
// app.connect; callers point here): which device to connect and how.
package connection;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.util.UUID;

public final class BleConnectParams {
    public final BluetoothDevice device;
    /** An already accepted socket, or null to open one. */
    public final BluetoothSocket socket;
    public final UUID serviceUuid;
    public final boolean hid;
    public final int bondState;

    public BleConnectParams(BluetoothDevice device, BluetoothSocket socket, UUID serviceUuid, boolean hid, int bondState) {
        this.device = device;
        this.socket = socket;
        this.serviceUuid = serviceUuid;
        this.hid = hid;
        this.bondState = bondState;
    }
}

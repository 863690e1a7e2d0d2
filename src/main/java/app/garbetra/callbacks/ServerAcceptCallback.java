/*
 * Handles sockets accepted by the SPP server. A manual accept is closed and the server restarted.
 * An automatic one with both socket and device becomes a connection built from the manager's
 * configured parameters.
 */
package app.garbetra.callbacks;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.realsil.sdk.bbpro.internal.BaseGarbeTraManager;
import com.realsil.sdk.core.logger.ZLogger;

import java.io.IOException;
import java.util.UUID;

import connection.BleConnectParams;
import server.SppServerCallback;
import ble.BleUuids;

public final class ServerAcceptCallback extends SppServerCallback {
    public final BaseGarbeTraManager manager;

    public ServerAcceptCallback(BaseGarbeTraManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAccepted(BluetoothDevice device, boolean auto, BluetoothSocket socket) {
        BaseGarbeTraManager mgr = this.manager;
        if (!auto) {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    ZLogger.w(e.getMessage());
                }
            }
            // The server is restarted even if closing failed, so it keeps listening.
            mgr.startSppServerThread();
        } else if (socket != null && device != null) {
            ZLogger.d("auto connect as server");
            // Uses DEFAULT_UUID unless a service UUID is configured.
            UUID serviceUUID = BleUuids.DEFAULT_UUID;
            UUID configUUID = BaseGarbeTraManager.getGarbeTraParams().serviceUuid;
            if (configUUID != null) {
                serviceUUID = configUUID;
            }
            int bondState = BaseGarbeTraManager.getGarbeTraParams().bondState;

            // The accepted socket is handed to the connect parameters along with the device.
            mgr.startConnect(new BleConnectParams(device, socket, serviceUUID, false, bondState));
        } else if (BaseGarbeTraManager.DBG) {
            ZLogger.v("something error");
        }
    }
}

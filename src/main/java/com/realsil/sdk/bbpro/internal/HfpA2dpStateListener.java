/*
 * Relays Bluetooth profile connection changes to a shared manager object. Both callbacks first
 * drop events from a device that the manager reports as changed. For connected or disconnected
 * states, they then wake every thread waiting on the manager's A2DP or HFP lock. HFP events also
 * drive the SPP link, depending on the manager's parameters: a new HFP connection starts an SPP
 * connect to the same device, and an HFP disconnect tears the SPP link down. Other states change
 * nothing.
 */
package com.realsil.sdk.bbpro.internal;

import android.bluetooth.BluetoothDevice;
import android.os.Process;

import com.realsil.sdk.core.bluetooth.BluetoothProfileCallback;
import com.realsil.sdk.core.logger.ZLogger;

import java.util.Locale;

public final class HfpA2dpStateListener extends BluetoothProfileCallback {

    /**
     * Manager whose locks, connection state and parameters both callbacks read; it is set once at
     * construction.
     */
    public final BaseGarbeTraManager garbeTraManager;

    public HfpA2dpStateListener(BaseGarbeTraManager baseGarbeTraManager) {
        this.garbeTraManager = baseGarbeTraManager;
    }

    // state 2 = connected, 0 = disconnected; wakes up threads waiting on the A2DP lock
    @Override
    public final void onA2dpStateChanged(BluetoothDevice bluetoothDevice, int state) {
        super.onA2dpStateChanged(bluetoothDevice, state);
        BaseGarbeTraManager baseGarbeTraManager = this.garbeTraManager;
        // Events from any device other than the manager's current one are dropped without logging,
        // so waiters are woken only by the current device.
        if (!baseGarbeTraManager.isDeviceChanged(bluetoothDevice)) {
            if (state == 2) {
                // notifyAll requires holding the lock's monitor, so the call is wrapped in
                // synchronized on the same object; without it, an IllegalMonitorStateException
                // would be thrown.
                synchronized (BaseGarbeTraManager.getA2dpStateLock(baseGarbeTraManager)) {
                    BaseGarbeTraManager.getA2dpStateLock(baseGarbeTraManager).notifyAll();
                }
            } else if (state == 0) {
                synchronized (BaseGarbeTraManager.getA2dpStateLock(baseGarbeTraManager)) {
                    BaseGarbeTraManager.getA2dpStateLock(baseGarbeTraManager).notifyAll();
                }
            }
        }
    }

    // state 2 = connected, 0 = disconnected; optionally follows the HFP link with the SPP link
    @Override
    public final void onHfpConnectionStateChanged(BluetoothDevice bluetoothDevice, int state) {
        super.onHfpConnectionStateChanged(bluetoothDevice, state);
        BaseGarbeTraManager baseGarbeTraManager = this.garbeTraManager;
        if (baseGarbeTraManager.isDeviceChanged(bluetoothDevice)) {
            if (BaseGarbeTraManager.VERBOSE) {
                ZLogger.v("ignore inactive device's hfp conn state update");
            }
        } else if (state == 2) {
            synchronized (BaseGarbeTraManager.getHfpStateLock(baseGarbeTraManager)) {
                BaseGarbeTraManager.getHfpStateLock(baseGarbeTraManager).notifyAll();
            }
            // Auto-connect starts only from the manager's disconnected state; any other SPP state
            // is left alone and, in verbose mode, logged in hex.
            if (BaseGarbeTraManager.getGarbeTraParams().autoConnectSpp) {
                if (baseGarbeTraManager.isDisconnected()) {
                    ZLogger.d(BaseGarbeTraManager.TAG, "auto connect spp when hfp connected");
                    if (BaseGarbeTraManager.VERBOSE) {
                        ZLogger.v(String.format(Locale.US, "processInfo: %d,%s", new Object[]{Integer.valueOf(Process.myPid()), BaseGarbeTraManager.getProcessInfo(baseGarbeTraManager, baseGarbeTraManager.mContext, Process.myPid())}));
                    }
                    // Connects to the device that reported the HFP change.
                    baseGarbeTraManager.connect(bluetoothDevice);
                } else if (BaseGarbeTraManager.VERBOSE) {
                    ZLogger.v(String.format("ignore when spp is not in disconnected state: 0x%04X", new Object[]{Integer.valueOf(baseGarbeTraManager.getConnState())}));
                }
            }
        } else if (state == 0) {
            synchronized (BaseGarbeTraManager.getHfpStateLock(baseGarbeTraManager)) {
                BaseGarbeTraManager.getHfpStateLock(baseGarbeTraManager).notifyAll();
            }
            // Disconnects only when the option is set and the SPP link is currently connected.
            if (BaseGarbeTraManager.getGarbeTraParams().autoDisconnectSpp && baseGarbeTraManager.isConnected()) {
                ZLogger.d(BaseGarbeTraManager.TAG, "auto disconect spp when hfp disconnected");
                baseGarbeTraManager.disconnect();
            }
        }
    }
}

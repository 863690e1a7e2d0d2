/*
 * Wakes threads blocked on the manager's bond-state lock when its current device finishes bonding
 * or loses its bond, and can then start A2DP. Changes for any other device are dropped before any
 * work is done.
 */
package app.garbetra.callbacks;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

import com.realsil.sdk.bbpro.internal.BaseGarbeTraManager;
import com.realsil.sdk.core.bluetooth.BluetoothProfileManager;
import com.realsil.sdk.core.bluetooth.RtkBluetoothManagerCallback;
import com.realsil.sdk.core.logger.ZLogger;

import java.util.Locale;

/**
 * Reacts only to bond changes of the device held by mgr (getCurDevice); other devices are ignored.
 */
public final class BondStateCallback extends RtkBluetoothManagerCallback {
    public final BaseGarbeTraManager manager;

    public BondStateCallback(BaseGarbeTraManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onBondStateChanged(BluetoothDevice device, int bondState) {
        super.onBondStateChanged(device, bondState);
        BaseGarbeTraManager mgr = this.manager;
        if (mgr.getCurDevice() != null && mgr.getCurDevice().equals(device)) {
            int a2dpState = BluetoothProfileManager.getInstance().getConnectionState(BluetoothProfile.A2DP, mgr.getCurDevice());
            // The bond state is read again from the device itself, and the bondState argument is
            // not used.
            int devBondState = device.getBondState();
            ZLogger.v(String.format(Locale.US, "a2dpState=0x%02X, bondState=%d", a2dpState, devBondState));
            if (devBondState == BluetoothDevice.BOND_BONDED) {
                // Wake up threads waiting for pairing to finish
                synchronized (BaseGarbeTraManager.getBondStateLock(mgr)) {
                    // notifyAll must run while holding the same monitor, or Java throws
                    // IllegalMonitorStateException.
                    BaseGarbeTraManager.getBondStateLock(mgr).notifyAll();
                }
                // 2 is BluetoothProfile.STATE_CONNECTED. So a freshly bonded device gets
                // connectA2dp only when autoConnectA2dp is on and A2DP is not already connected.
                if (BaseGarbeTraManager.getGarbeTraParams().autoConnectA2dp && a2dpState != 2) {
                    ZLogger.d("auto connect a2dp when paired");
                    mgr.connectA2dp(mgr.getCurDevice());
                }
            } else if (devBondState == BluetoothDevice.BOND_NONE) {
                synchronized (BaseGarbeTraManager.getBondStateLock(mgr)) {
                    // On BOND_NONE, waiters are woken only while mgr is connecting (connState 1), checked while
                    // holding the lock.
                    if (mgr.getConnState() == 1) {
                        BaseGarbeTraManager.getBondStateLock(mgr).notifyAll();
                    }
                }
            }
        }

    }
}

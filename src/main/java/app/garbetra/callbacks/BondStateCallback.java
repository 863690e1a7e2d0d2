package app.garbetra.callbacks;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

import com.realsil.sdk.bbpro.internal.BaseGarbeTraManager;
import com.realsil.sdk.core.bluetooth.BluetoothProfileManager;
import com.realsil.sdk.core.bluetooth.RtkBluetoothManagerCallback;
import com.realsil.sdk.core.logger.ZLogger;

import java.util.Locale;

/**
 * Reacts only to bond changes of the device held in mgr.c; other devices are ignored.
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
        if (mgr.c != null && mgr.c.equals(device)) {
            int a2dpState = BluetoothProfileManager.getInstance().getConnectionState(BluetoothProfile.A2DP, mgr.c);
            // Reads the bond state from the device itself rather than using the bondState
            // argument.
            int devBondState = device.getBondState();
            ZLogger.v(String.format(Locale.US, "a2dpState=0x%02X, bondState=%d", a2dpState, devBondState));
            if (devBondState == BluetoothDevice.BOND_BONDED) {
                // Wake up threads waiting for pairing to finish
                synchronized (BaseGarbeTraManager.j(mgr)) {
                    BaseGarbeTraManager.j(mgr).notifyAll();
                }
                // Skipped when A2DP already reports 2, which is BluetoothProfile.STATE_CONNECTED.
                if (BaseGarbeTraManager.k(mgr) && a2dpState != 2) {
                    ZLogger.d("auto connect a2dp when paired");
                    BaseGarbeTraManager.b(mgr, mgr.c);
                }
            } else if (devBondState == BluetoothDevice.BOND_NONE) {
                synchronized (BaseGarbeTraManager.j(mgr)) {
                    // On BOND_NONE, waiters are woken only when g(mgr) returns 1, checked while
                    // holding the lock.
                    if (BaseGarbeTraManager.g(mgr) == 1) {
                        BaseGarbeTraManager.j(mgr).notifyAll();
                    }
                }
            }
        }

    }
}

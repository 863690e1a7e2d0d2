// Stand-in for the maker's SDK com.realsil.sdk.core.bluetooth.BluetoothProfileCallback.
package com.realsil.sdk.core.bluetooth;

import android.bluetooth.BluetoothDevice;

public abstract class BluetoothProfileCallback {
    /** state as BluetoothProfile.STATE_*. */
    public void onA2dpStateChanged(BluetoothDevice device, int state) {
    }

    public void onHfpConnectionStateChanged(BluetoothDevice device, int state) {
    }
}

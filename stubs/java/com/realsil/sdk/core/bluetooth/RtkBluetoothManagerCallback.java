// Stand-in for the maker's SDK com.realsil.sdk.core.bluetooth.RtkBluetoothManagerCallback.
package com.realsil.sdk.core.bluetooth;

import android.bluetooth.BluetoothDevice;

public abstract class RtkBluetoothManagerCallback {
    public void onBondStateChanged(BluetoothDevice device, int bondState) {
    }
}

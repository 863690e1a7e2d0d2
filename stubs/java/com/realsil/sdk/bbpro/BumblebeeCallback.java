// Stand-in for the maker's SDK com.realsil.sdk.bbpro.BumblebeeCallback: connection and
// device-info reports of the manager.
package com.realsil.sdk.bbpro;

import android.bluetooth.BluetoothDevice;

import com.realsil.sdk.bbpro.model.DeviceInfo;

public abstract class BumblebeeCallback {
    public void onServiceConnectionStateChanged(boolean connected) {
    }

    /** newState as the manager's connState (0 disconnected, 1 connecting, 2 connected, 3 failed). */
    public void onConnectionStateChanged(BluetoothDevice device, int physicalLink, int newState) {
    }

    public void onStateChanged(int state) {
    }

    public void onDeviceInfoChanged(DeviceInfo deviceInfo, int indicator) {
    }
}

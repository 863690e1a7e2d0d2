// Stand-in for the maker's SDK com.realsil.sdk.core.bluetooth.compat.BluetoothDeviceCompat.
package com.realsil.sdk.core.bluetooth.compat;

import android.bluetooth.BluetoothDevice;

public final class BluetoothDeviceCompat {
    /** Display name of a BluetoothDevice.getType() value. */
    public static String parseDeviceType(int type) {
        switch (type) {
            case BluetoothDevice.DEVICE_TYPE_CLASSIC:
                return "BR/EDR";
            case BluetoothDevice.DEVICE_TYPE_LE:
                return "LE";
            case BluetoothDevice.DEVICE_TYPE_DUAL:
                return "DUAL";
            default:
                return "UNKNOWN";
        }
    }
}

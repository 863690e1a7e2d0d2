// Stand-in for the maker's SDK com.realsil.sdk.core.bluetooth.scanner.ExtendedBluetoothDevice:
// one scan result (device, advertised name, RSSI, raw scan record, bonded flag).
package com.realsil.sdk.core.bluetooth.scanner;

import android.bluetooth.BluetoothDevice;

public class ExtendedBluetoothDevice {
    public BluetoothDevice device;
    public String name;
    public int rssi;
    public byte[] scanRecord;
    public boolean isBonded;

    public ExtendedBluetoothDevice(BluetoothDevice device, String name, int rssi, boolean isBonded, byte[] scanRecord) {
        this.device = device;
        this.name = name;
        this.rssi = rssi;
        this.isBonded = isBonded;
        this.scanRecord = scanRecord;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getName() {
        return name;
    }

    public int getRssi() {
        return rssi;
    }

    /** One entry per device address. */
    @Override
    public boolean equals(Object o) {
        return o instanceof ExtendedBluetoothDevice && device != null
                && device.equals(((ExtendedBluetoothDevice) o).device);
    }

    @Override
    public int hashCode() {
        return device == null ? 0 : device.hashCode();
    }

    @Override
    public String toString() {
        return "ExtendedBluetoothDevice{" + name + ", " + (device == null ? null : device.getAddress()) + ", rssi=" + rssi + "}";
    }
}

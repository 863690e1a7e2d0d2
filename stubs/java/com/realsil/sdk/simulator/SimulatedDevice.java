// Stand-in for the hearing-aid device the maker's SDK talks to (not part of the SDK): the one
// simulated RWS pair every SDK stand-in in stubs/java reports and answers for.
package com.realsil.sdk.simulator;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.nio.charset.StandardCharsets;

public final class SimulatedDevice {
    public static final SimulatedDevice INSTANCE = new SimulatedDevice();

    /** Passes YootinAppUtils.isYootinDevice and isYootinOtaDevice. */
    public final String name = "F-Aid";
    public final String address = "00:E0:4C:23:99:87";
    public final int rssi = -52;

    private SimulatedDevice() {
    }

    /** The device as the system knows it; on Robolectric its shadow is given the name too. */
    public BluetoothDevice getBluetoothDevice() {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        try {
            Object shadow = Class.forName("org.robolectric.Shadows").getMethod("shadowOf", BluetoothDevice.class).invoke(null, device);
            shadow.getClass().getMethod("setName", String.class).invoke(shadow, name);
        } catch (ReflectiveOperationException ignored) {
            // not on Robolectric: the system supplies the name
        }
        return device;
    }

    /** Advertising data: flags, complete local name, manufacturer data (company 0x005D, "HA"). */
    public byte[] getScanRecord() {
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        byte[] record = new byte[3 + 2 + nameBytes.length + 6];
        int i = 0;
        record[i++] = 2;
        record[i++] = 0x01;
        record[i++] = 0x06;
        record[i++] = (byte) (nameBytes.length + 1);
        record[i++] = 0x09;
        System.arraycopy(nameBytes, 0, record, i, nameBytes.length);
        i += nameBytes.length;
        record[i++] = 5;
        record[i++] = (byte) 0xFF;
        record[i++] = 0x5D;
        record[i++] = 0x00;
        record[i++] = 'H';
        record[i] = 'A';
        return record;
    }

    /** The running firmware image's version (major.minor.build in its low three bytes). */
    private int firmwareVersion = 0x010005;

    public synchronized int getFirmwareVersion() {
        return firmwareVersion;
    }

    /** An update activated by the DFU stand-in runs the image it sent. */
    public synchronized void setFirmwareVersion(int version) {
        firmwareVersion = version;
    }
}

/*
 * Sorts either scanned Bluetooth devices or USB devices in descending order, chosen by kind.
 */
package app.scanner;

import android.hardware.usb.UsbDevice;

import com.realsil.sdk.core.bluetooth.scanner.ExtendedBluetoothDevice;

import java.util.Comparator;

public final class DeviceRssiComparator implements Comparator {

    // 0: ExtendedBluetoothDevice by descending RSSI; any other value: UsbDevice by descending product id
    public final int kind;

    public DeviceRssiComparator(final int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(final Object left, final Object right) {
        final int kind = this.kind;
        switch (kind) {
            case 0: {
                // Right minus left puts larger values first: left -40 and right -70 give -30, so
                // left sorts ahead. Objects of the wrong type throw ClassCastException.
                return ((ExtendedBluetoothDevice) right).getRssi() - ((ExtendedBluetoothDevice) left).getRssi();
            }
            default:
                return ((UsbDevice) right).getProductId() - ((UsbDevice) left).getProductId();
        }
    }
}

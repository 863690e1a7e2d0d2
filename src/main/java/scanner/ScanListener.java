package scanner;

import com.realsil.sdk.core.bluetooth.scanner.ExtendedBluetoothDevice;

/**
 * What a scanner device list reports its taps to: the scanner activity returns the device, the
 * scanner dialog stops and closes (also app.util.MultiTypeHandler kinds 18 and 19).
 */
public interface ScanListener {
    void onDeviceSelected(ExtendedBluetoothDevice device);
}

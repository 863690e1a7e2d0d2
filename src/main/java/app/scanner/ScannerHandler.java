package app.scanner;

import com.realsil.sdk.core.bluetooth.scanner.ExtendedBluetoothDevice;

/**
 * Receives the device of a tapped scanner row (the scanner screen returns it, the scanner dialog
 * closes).
 */
public interface ScannerHandler {
    void onDeviceSelected(ExtendedBluetoothDevice device);
}

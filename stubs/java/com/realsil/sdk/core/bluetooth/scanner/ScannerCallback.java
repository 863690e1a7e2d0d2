// Stand-in for the maker's SDK com.realsil.sdk.core.bluetooth.scanner.ScannerCallback.
package com.realsil.sdk.core.bluetooth.scanner;

public abstract class ScannerCallback {
    public void onNewDevice(ExtendedBluetoothDevice device) {
    }

    /** state: 0 idle, 2 scanning. */
    public void onScanStateChanged(int state) {
    }

    /** Called when a scan period ends and the presenter is about to scan again. */
    public void onAutoScanTrigger() {
    }
}

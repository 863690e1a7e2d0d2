/*
 * Handles taps on a scanner device row by passing the device currently bound to that row's holder
 * to the scan listener of the holder's adapter.
 */
package com.realsil.sdk.support.scanner;

import android.view.View;

import com.realsil.sdk.core.bluetooth.scanner.ExtendedBluetoothDevice;

import scanner.ScanListener;

public final class DeviceClickListener implements View.OnClickListener {

    public final ScannerDeviceAdapter.DeviceViewHolder holder;

    public DeviceClickListener(final ScannerDeviceAdapter.DeviceViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public void onClick(final View view) {
        final ExtendedBluetoothDevice device = holder.device;
        // A holder that has not yet been bound to a device ignores the tap.
        if (device == null)
            return;

        final ScanListener listener = holder.getAdapter().listener;
        if (listener != null) {
            // The scanner activity returns the device; the scanner dialog stops and closes.
            listener.onDeviceSelected(device);
        }
    }
}

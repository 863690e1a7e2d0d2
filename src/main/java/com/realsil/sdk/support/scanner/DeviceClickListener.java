package com.realsil.sdk.support.scanner;

import android.view.View;

import com.realsil.sdk.core.bluetooth.scanner.ExtendedBluetoothDevice;

import app.util.MultiTypeHandler;

import scanner.ScanListener;

/**
 * This handles a tap on a device row, sending the bound device to whichever screen owns the
 * adapter's handler.
 */
public final class DeviceClickListener implements View.OnClickListener {

    public final ScannerDeviceAdapter.DeviceViewHolder holder;

    public DeviceClickListener(final ScannerDeviceAdapter.DeviceViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public void onClick(final View view) {
        final ExtendedBluetoothDevice device = holder.device;
        // A holder that has not been bound yet has no device, so the tap is ignored.
        if (device == null)
            return;

        final ScanListener listener = holder.getAdapter().listener;
        if (listener != null) {
            // This assumes the adapter was built with a MultiTypeHandler. Any other ScanListener
            // throws ClassCastException here.
            final MultiTypeHandler handler = (MultiTypeHandler) listener;
            final Object target = handler.target;
            // Type 18 targets the scanner activity, any other the scanner dialog
            switch (handler.type) {
                case 18:
                    ((BaseBluetoothScannerActivity) target).selectDevice(device);
                    break;
                default:
                {
                    ScannerDialogFragment fragment = (ScannerDialogFragment) target;
                    // The scan is stopped before the dialog is cancelled. This branch does not
                    // pass the device on.
                    fragment.presenter.scanDevice(false);
                    fragment.dialog.cancel();
                    break;
                }
            }
        }
    }
}

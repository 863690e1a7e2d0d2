/*
 * Closes the USB device picker when a row is clicked: if the clicked holder has a device bound and
 * its adapter carries a callback, the callback's payload is taken as the owning dialog fragment
 * and that fragment's dialog is cancelled.
 */
package com.realsil.sdk.support.usb;

import android.view.View;

import app.util.MultiTypeHandler;

public final class DeviceClickListener implements View.OnClickListener {
    public final UsbDeviceAdapter.DeviceViewHolder deviceViewHolder;

    public DeviceClickListener(UsbDeviceAdapter.DeviceViewHolder deviceViewHolder) {
        this.deviceViewHolder = deviceViewHolder;
    }

    @Override
    public void onClick(View v) {
        if (deviceViewHolder.device != null) {
            MultiTypeHandler callback = deviceViewHolder.adapter.callback;
            if (callback != null) {
                // The cast throws ClassCastException unless the payload is a
                // UsbDevicesDialogFragment.
                UsbDevicesDialogFragment deviceScanner = (UsbDevicesDialogFragment) callback.payload;

                deviceScanner.dialog.cancel();
            }
        }
    }
}

package com.realsil.sdk.support.usb;

import android.view.View;

/**
 * Hands the bound device of a tapped row to the adapter's callback (the dialog cancels itself).
 */
public final class DeviceClickListener implements View.OnClickListener {
    public final UsbDeviceAdapter.DeviceViewHolder deviceViewHolder;

    public DeviceClickListener(UsbDeviceAdapter.DeviceViewHolder deviceViewHolder) {
        this.deviceViewHolder = deviceViewHolder;
    }

    @Override
    public void onClick(View v) {
        // device is null until the holder is first bound, so such taps are ignored.
        if (deviceViewHolder.device != null) {
            if (deviceViewHolder.adapter.callback != null) {
                deviceViewHolder.adapter.callback.accept(deviceViewHolder.device);
            }
        }
    }
}

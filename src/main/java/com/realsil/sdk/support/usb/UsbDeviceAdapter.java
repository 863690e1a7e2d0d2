/*
 * Shows USB devices in a RecyclerView, one row per device with product name, manufacturer, a short
 * class label and device name. setDevices copies, de-duplicates and sorts the incoming list into
 * the adapter's own list and refreshes every row. onCreateViewHolder inflates a row whose holder
 * attaches a DeviceClickListener, and onBindViewHolder fills it and records the bound device on
 * the holder. The callback given at construction is kept so that listener can reach it through the
 * holder.
 */
package com.realsil.sdk.support.usb;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ViewIds;

import app.scanner.DeviceRssiComparator;

import app.util.MultiTypeHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UsbDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final LayoutInflater inflater;
    public final MultiTypeHandler callback;
    public ArrayList<UsbDevice> devices = new ArrayList<>();

    public UsbDeviceAdapter(FragmentActivity context, MultiTypeHandler callback) {
        this.callback = callback;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * @param devices the USB devices to show, may be null
     */
    public void setDevices(List<UsbDevice> devices) {
        // The caller's list is copied, not kept, so a caller that clears or replaces its own list
        // afterwards does not change what is shown; a null argument leaves the list empty.
        if (this.devices != null) {
            this.devices.clear();
        } else {
            this.devices = new ArrayList<>();
        }

        if (devices != null) {
            for (UsbDevice usbDevice : devices) {
                // contains relies on UsbDevice.equals, so a device listed twice appears once.
                if (!this.devices.contains(usbDevice)) {
                    this.devices.add(usbDevice);
                }
            }

            if (this.devices != null && this.devices.size() >= 1) {
                // DeviceRssiComparator(1) fixes the final row order.
                Collections.sort(this.devices, new DeviceRssiComparator(1));
            }
        }

        // Full refresh: rows keep no per-item identity across calls.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return devices != null ? devices.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeviceViewHolder deviceHolder = (DeviceViewHolder) holder;

        UsbDevice device = devices.get(position);
        // The holder keeps the device so DeviceClickListener can check at click time whether a row
        // is bound.
        deviceHolder.device = device;

        // fill content
        final String name = device.getProductName();
        deviceHolder.nameView.setText(name);

        final String serialNumber = device.getManufacturerName();
        deviceHolder.manufacturerView.setText(serialNumber);

        // Device classes other than the three below keep "--"; for example class HID is shown as
        // "(HID)" and a vendor-specific class as "(--)".
        String description = "--";
        int deviceClass = device.getDeviceClass();
        switch (deviceClass) {
            case UsbConstants.USB_CLASS_PER_INTERFACE:
                description = "PER_INTERFACE";
                break;
            case UsbConstants.USB_CLASS_HID:
                description = "HID";
                break;
            case UsbConstants.USB_CLASS_HUB:
                description = "HUB";
                break;
        }

        description = String.format("(%s)", description);

        deviceHolder.deviceClassView.setText(description);

        // getDeviceName gives the system's name for the device node, shown in the address field.
        String address = device.getDeviceName();
        deviceHolder.addressView.setText(address);

        // hide rssi
        deviceHolder.rssiView.setVisibility(View.INVISIBLE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = inflater.inflate(LayoutIds.rtk_support_itemview_usb_device, parent, false);
        return new DeviceViewHolder(view);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public class DeviceViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView deviceClassView;
        public final TextView manufacturerView;
        public final TextView addressView;
        public final ImageView rssiView;
        public UsbDevice device;
        /**
         * Captures the enclosing adapter so the click listener can reach its callback.
         */
        final UsbDeviceAdapter adapter = UsbDeviceAdapter.this;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(ViewIds.textview_name);
            deviceClassView = itemView.findViewById(ViewIds.textview_device_class);
            manufacturerView = itemView.findViewById(ViewIds.textview_manufacturer_name);
            addressView = itemView.findViewById(ViewIds.textview_address);
            rssiView = itemView.findViewById(ViewIds.rssi);
            // One listener per holder, created once; since it reads the holder's device field when
            // clicked, a recycled holder acts on whichever device was bound last.
            itemView.setOnClickListener(new DeviceClickListener(this));
        }
    }
}

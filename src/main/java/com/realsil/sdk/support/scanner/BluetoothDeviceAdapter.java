/*
 * An adapter that shows ExtendedBluetoothDevice items in rows with name, type, address and a
 * signal icon. Binding casts each item from the inherited getItem to ExtendedBluetoothDevice.
 * Bonded devices get a blue name and a hidden icon. Other devices get a black name and an icon
 * whose image level comes from RSSI, unless RSSI is -1000. Each view holder attaches a
 * DeviceItemClickListener built from itself, the adapter and its item view.
 */
package com.realsil.sdk.support.scanner;

import android.bluetooth.BluetoothDevice;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.realsil.sdk.core.bluetooth.compat.BluetoothDeviceCompat;
import com.realsil.sdk.core.bluetooth.scanner.ExtendedBluetoothDevice;
import com.realsil.sdk.support.recyclerview.BaseRecyclerViewAdapter;

import ui.adapter.DeviceItemClickListener;

public final class BluetoothDeviceAdapter extends BaseRecyclerViewAdapter {

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = getLayoutInflater().inflate(LayoutIds.rtksdk_scanner_device, parent, false);
        return new BluetoothDeviceViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BluetoothDeviceViewHolder deviceViewHolder = (BluetoothDeviceViewHolder) viewHolder;
        // The cast assumes every stored item is an ExtendedBluetoothDevice.
        ExtendedBluetoothDevice scanDevice = (ExtendedBluetoothDevice) getItem(position);
        BluetoothDevice device = scanDevice.device;
        String deviceName = device.getName();
        if (!TextUtils.isEmpty(deviceName)) {
            deviceViewHolder.nameView.setText(deviceName);

         } else {
            // A null or empty name falls back to the unknown-device string resource.
            deviceViewHolder.nameView.setText(StringIds.unknown_device);
        }

        // BluetoothDeviceCompat turns the numeric device type into display text.
        String deviceType = BluetoothDeviceCompat.parseDeviceType(device.getType());
        deviceViewHolder.typeView.setText(deviceType);
        String address = device.getAddress();
        deviceViewHolder.addressView.setText(address);
        boolean isBonded = scanDevice.isBonded;

        // Bonded rows never show the RSSI icon, whatever their rssi value.
        if (isBonded) {
            deviceViewHolder.nameView.setTextColor(Color.parseColor("#2196F3"));
            deviceViewHolder.rssiView.setVisibility(View.INVISIBLE);
        } else {
            deviceViewHolder.nameView.setTextColor(Color.parseColor("#000000"));
            int rssi = scanDevice.rssi;
            // An RSSI of exactly -1000 hides the icon instead of showing a level.
            if (rssi == -1000) {
                deviceViewHolder.rssiView.setVisibility(View.INVISIBLE);
            } else {
                // Maps -127 to 20 dBm onto levels 0 to 100. For example, -60 gives (67 * 100) /
                // 147 = 45.58, which truncates to 45. Values outside that range give levels below
                // 0 or above 100.
                int val = (int) ((scanDevice.rssi + 127.0f) * 100 / 147.0f);
                deviceViewHolder.rssiView.setImageLevel(val);
                deviceViewHolder.rssiView.setVisibility(View.VISIBLE);
            }
        }
    }

    protected BluetoothDeviceAdapter() {
        super(null);
    }

    /**
     * An inner, non-static class, so each holder can hand its enclosing adapter to the click
     * listener.
     */
    public final class BluetoothDeviceViewHolder extends RecyclerView.ViewHolder {

        public static final int VIEW_TYPE = 0;

        public final TextView nameView;

        public final TextView typeView;

        public final TextView addressView;

        public final ImageView rssiView;

        public BluetoothDeviceViewHolder(View itemView) {
            super(itemView);

            // Each child view is looked up once per holder and reused on every bind.
            nameView = itemView.findViewById(ViewIds.textview_name);
            typeView = itemView.findViewById(ViewIds.textview_type);
            rssiView = itemView.findViewById(ViewIds.rssi);
            addressView = itemView.findViewById(ViewIds.textview_address);
            // One listener is created when the holder is built, and rebinding does not replace it.
            itemView.setOnClickListener(new DeviceItemClickListener(this, BluetoothDeviceAdapter.this, itemView));
        }
    }
}

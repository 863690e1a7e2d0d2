/*
 * RecyclerView adapter that lists scanned Bluetooth devices by name, one row per entry in the list
 * it is given. onCreateViewHolder inflates a row binding, and onBindViewHolder hands the device at
 * that position to ViewHolder.bind. bind sets the name and attaches an ActionClickListener to the
 * row's connect view. The adapter keeps the caller's list by reference and redraws every row when
 * updateData swaps it. The item-click listener is only stored here, in a public field others can
 * read.
 */
package com.realsil.bbpro.ui.view;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.realsil.bbpro.databinding.ItemScanDeviceBinding;
import com.realsil.sdk.core.bluetooth.scanner.ExtendedBluetoothDevice;

import java.util.List;

import ui.adapter.ActionClickListener;

public final class ScanAdapter extends RecyclerView.Adapter<ScanAdapter.ViewHolder> {
    public OnAdapterItemClickListener itemClickListener;
    /**
     * Held by reference, not copied, so getItemCount and onBindViewHolder read whatever the
     * caller's list holds at that moment; a null list would fail in both.
     */
    public List<? extends ExtendedBluetoothDevice> devices;

    public ScanAdapter(List<? extends ExtendedBluetoothDevice> items) {
        this.devices = items;
    }

    @Override
    public ScanAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                        int viewType) {
        ItemScanDeviceBinding binding;
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        binding = ItemScanDeviceBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false);
        return new ScanAdapter.ViewHolder(binding);
    }
    public final void setOnAdapterStateChangeListener(OnAdapterItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnAdapterItemClickListener {
        void onAdapterItemClick(BluetoothDevice data);
    }

    public final void updateData(List<? extends ExtendedBluetoothDevice> newEvents) {
        devices = newEvents;
        // Invalidates every row rather than computing a diff, so all visible rows are rebound from
        // the new list.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,
                                 final int position) {
        holder.bind(devices.get(position));
    }

    /**
     * Return the size of your dataset (invoked by the layout manager)
     */
    @Override
    public int getItemCount() {
        return devices.size();
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public static final int INITIAL_VALUE = 0;
        public final ItemScanDeviceBinding binding;

        public ViewHolder(ItemScanDeviceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(final ExtendedBluetoothDevice items) {
            binding.tvDeviceName.setText(items.name);
            // A new listener is built on every bind, so a recycled row always refers to the device
            // it currently shows, not to the one it showed before.
            binding.tvConnect.setOnClickListener(new ActionClickListener(8, ScanAdapter.this, items));
        }


    }
}

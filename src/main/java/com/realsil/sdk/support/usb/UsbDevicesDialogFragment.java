/*
 * Lets the user pick from attached USB devices in a dialog, optionally limited to one vendor and
 * product id passed as arguments. onCreate reads the filter, and onCreateDialog builds the list,
 * the dialog, the adapter (with this fragment as its callback payload) and the scan button. It
 * then runs a first scan unless state is being restored. scanDevices asks UsbManager for the
 * current device map, keeps matching entries and hands them to the adapter; the adapter must exist
 * before it runs, which onCreateDialog ensures. A row click cancels the dialog through
 * DeviceClickListener.
 */
package com.realsil.sdk.support.usb;

import android.app.Dialog;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.realsil.sdk.core.logger.ZLogger;

import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import app.media.UsbDialogClickListener;

import app.util.MultiTypeHandler;

import java.util.ArrayList;
import java.util.HashMap;

public class UsbDevicesDialogFragment extends DialogFragment {
    public UsbDeviceAdapter adapter;
    /**
     * -1 in either id means any value matches.
     */
    public int vendorId = -1;
    public int productId = -1;
    public ArrayList<UsbDevice> devices = new ArrayList<>();
    /**
     * Kept in a field because DeviceClickListener cancels it through this fragment.
     */
    public AlertDialog dialog;

    public static final int DEFAULT_VALUE = 0;

    public void scanDevices() {
        // Shows the previous results again before the list is cleared; the adapter copies them, so
        // the clear below does not empty the view.
        adapter.setDevices(devices);

        ZLogger.v("Trying to find USB device...");

        if (devices != null) {
            devices.clear();
        }
        Context context = getContext();
        // getContext() must be non-null, so the fragment has to be attached.
        UsbManager usbManager = ContextCompat.getSystemService(context.getApplicationContext(), UsbManager.class);
        // Local copies pin the filter for the whole loop.
        int vendorId = this.vendorId;
        int productId = this.productId;
        ArrayList<UsbDevice> been;
        if (usbManager == null) {
            // Without a UsbManager the field becomes null and the adapter shows nothing; the null
            // check above covers the next call.
            been = null;
        } else {
            been = new ArrayList<>();
            HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
            // keep only devices matching the requested vendor and product ids (-1 matches any)
            for (String key : deviceList.keySet()) {
                UsbDevice device = deviceList.get(key);
                if (device == null) {
                    continue;
                }
                // Example: vendorId 1234 and productId -1 keeps every device from vendor 1234
                // whatever its product id.
                if (vendorId != -1 && device.getVendorId() != vendorId) {
                    // Rejected devices are logged at verbose level, kept ones at debug.
                    ZLogger.v(device.toString());
                    continue;
                }
                if (productId != -1 && device.getProductId() != productId) {
                    ZLogger.v(device.toString());
                    continue;
                }
                ZLogger.d(device.toString());
                been.add(device);
            }
        }
        devices = been;
        adapter.setDevices(been);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key falls back to -1, so an absent bundle and an empty bundle both mean no
            // filter.
            vendorId = bundle.getInt("vendorId", -1);
            productId = bundle.getInt("productId", -1);
        } else {
            vendorId = -1;
            productId = -1;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // No parent is given because the view goes into the dialog, not into a layout.
        View addressBookView = LayoutInflater.from(getActivity()).inflate(LayoutIds.rtksdk_dialog_scanner, null);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        RecyclerView recyclerView = addressBookView.findViewById(ViewIds.devices_list);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getActivity());
        builder.setTitle(StringIds.rtksdk_title_scanner);

        dialog = builder.setView(addressBookView).create();

        adapter = new UsbDeviceAdapter(getActivity(), new MultiTypeHandler(21, this));

        recyclerView.setAdapter(adapter);

        Button actionScan = addressBookView.findViewById(ViewIds.action_scan);
        actionScan.setOnClickListener(new UsbDialogClickListener(this));

        // After a restore no scan runs here, so the list starts empty until scanDevices is called
        // again.
        if (savedInstanceState == null) {
            scanDevices();
        }

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}

/*
 * Shows a dialog that lists Bluetooth LE scan results. onCreate builds a LeScannerPresenter from
 * optional ScannerParams arguments. onCreateDialog wires a RecyclerView to a ScannerDeviceAdapter
 * and a button that toggles scanning. On first creation the list starts with paired devices and a
 * scan begins. The presenter reports through presenterCallback and is torn down together with the
 * dialog's view.
 */
package com.realsil.sdk.support.scanner;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.realsil.sdk.core.bluetooth.scanner.ExtendedBluetoothDevice;
import com.realsil.sdk.core.bluetooth.scanner.LeScannerPresenter;
import com.realsil.sdk.core.bluetooth.scanner.ScannerParams;

import java.util.List;

import app.res.ViewIds;
import app.res.LayoutIds;
import app.res.StringIds;

import app.util.MultiTypeHandler;

import app.scanner.ScannerCallbackAdapter;

public class ScannerDialogFragment extends DialogFragment
{
    public static final int DEFAULT_CODE = 0;

    public LeScannerPresenter presenter;

    public ScannerDeviceAdapter adapter;

    public Button scanButton;

    public AlertDialog dialog;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments, or a missing "scannerParams" entry, pass null params to the
        // presenter.
        final ScannerParams scannerParams = getArguments() != null ?
                (ScannerParams) getArguments().getParcelable("scannerParams") : null;
        // presenterCallback is set by a field initializer, so it already exists when onCreate
        // runs.
        presenter = new LeScannerPresenter(getContext(),scannerParams,presenterCallback);
    }
    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        final LayoutInflater layoutInflater=LayoutInflater.from(getActivity());
        // Inflated with no parent because the builder, not this code, attaches the view.
        final View dialogView=layoutInflater.inflate(LayoutIds.rtksdk_dialog_scanner,null);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        final RecyclerView recyclerView = dialogView.findViewById(ViewIds.devices_list);
        recyclerView.setLayoutManager(layoutManager);
        // A fixed size lets RecyclerView skip re-measuring its own bounds when items change.
        recyclerView.setHasFixedSize(true);

        final MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(getActivity());
        dialogBuilder.setTitle(StringIds.rtksdk_title_scanner);


        dialog = dialogBuilder.setView(dialogView).create();

        // Type 19 is not 18, so a click stops the scan and cancels the dialog; the device is not
        // passed on.
        adapter = new ScannerDeviceAdapter(getActivity(), new MultiTypeHandler(19, this));
        recyclerView.setAdapter(adapter);


        scanButton=dialogView.findViewById(ViewIds.action_scan);
        scanButton.setOnClickListener(v -> {
            // The button stops a running scan and starts one otherwise.
            if (presenter.isScanning()) {
                presenter.stopScan();
            } else {
                presenter.startScan();
            }
        });

        // When restoring from saved state, this block is skipped: the new adapter shows only the
        // available header and the empty view, and no scan starts here.
        if(savedInstanceState==null){
            // The button reads cancel because a scan starts just below.
            scanButton.setText(StringIds.rtksdk_action_cancel);
            final List<ExtendedBluetoothDevice> bluetoothDeviceList = presenter.getPairedDevices();
            // Paired devices are shown unsorted, and sortEnabled stays false for devices added
            // later.
            adapter.setDevices(bluetoothDeviceList,false);
            presenter.startScan();
        }

        return dialog;
    }

    @Override
    public final void onDestroyView() {
        // Releases the presenter whenever the dialog's view goes away, before the base class tears
        // the view down.
        if(presenter!=null){
            presenter.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    public final ScannerCallbackAdapter presenterCallback = new ScannerCallbackAdapter(1, this);
}

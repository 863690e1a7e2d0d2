/*
 * Binds the item_scan_device layout, a LinearLayout row with a container, a connect label and a
 * device-name label. inflate builds the row and delegates to bind. bind resolves the three
 * children by ID in a fixed order and builds the binding only if every lookup succeeds. Otherwise
 * it throws, naming the first ID it could not find.
 */
package com.realsil.bbpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.realsil.bbpro.R;

public final class ItemScanDeviceBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout llScan;

    @NonNull
    public final TextView tvConnect;

    @NonNull
    public final TextView tvDeviceName;

    public ItemScanDeviceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llScan,
            @NonNull TextView tvConnect, @NonNull TextView tvDeviceName) {
        this.rootView = rootView;
        this.llScan = llScan;
        this.tvConnect = tvConnect;
        this.tvDeviceName = tvDeviceName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemScanDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attachment, leaving the caller to place the row.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemScanDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates detached; the attach step below is separate so that the parent can still
        // supply layout params.
        View root = inflater.inflate(R.layout.item_scan_device, parent, false);
        // If attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemScanDeviceBinding bind(@NonNull View rootView) {
        // Always holds the ID of the most recent lookup, which is the one that failed when the
        // block is left early.
        int id;
        // A null lookup result breaks to the throw after this block; only when all three children
        // are found does the block return.
        missingId: {
            id = R.id.ll_scan;
            LinearLayout llScan = ViewBindings.findChildViewById(rootView, id);
            if (llScan == null) {
                break missingId;
            }

            id = R.id.tv_connect;
            TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
            if (tvConnect == null) {
                break missingId;
            }

            id = R.id.tv_device_name;
            TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceName == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ItemScanDeviceBinding((LinearLayout) rootView, llScan, tvConnect, tvDeviceName);
        }
        // For example, when ll_scan and tv_connect are present but tv_device_name is not, id
        // equals R.id.tv_device_name here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

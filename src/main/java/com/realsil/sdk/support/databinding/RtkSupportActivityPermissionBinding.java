/*
 * Inflates rtk_support_activity_permission and looks up each view once in the constructor, keeping
 * the results in public final fields. getRoot returns the inflated LinearLayout, which the caller
 * sets as the activity content.
 */
package com.realsil.sdk.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.realsil.bbpro.R;

/**
 * Binding for rtk_support_activity_permission: the toolbar and one row per setting with its
 * status text.
 */
public final class RtkSupportActivityPermissionBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialToolbar toolbar;
    public final View storageLayout;
    public final TextView storageStatus;
    public final View bluetoothLayout;
    public final TextView bluetoothAction;
    public final View locationLayout;
    public final TextView locationStatus;
    public final TextView notificationStatus;
    public final View batteryOptimization;

    /**
     * findViewById returns null for an id the layout lacks, so a missing view appears as a null
     * field rather than an exception here; the card rows are kept as plain View.
     */
    private RtkSupportActivityPermissionBinding(LinearLayout rootView) {
        this.rootView = rootView;
        toolbar = rootView.findViewById(R.id.toolbar);
        storageLayout = rootView.findViewById(R.id.storageCardView);
        storageStatus = rootView.findViewById(R.id.storageStatus);
        bluetoothLayout = rootView.findViewById(R.id.bluetoothCardView);
        bluetoothAction = rootView.findViewById(R.id.bluetoothAction);
        locationLayout = rootView.findViewById(R.id.locationCardView);
        locationStatus = rootView.findViewById(R.id.locationStatus);
        notificationStatus = rootView.findViewById(R.id.notificationStatus);
        batteryOptimization = rootView.findViewById(R.id.batteryOptimizationCardView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RtkSupportActivityPermissionBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout params are not resolved against any
        // container; the cast needs the layout's root to be a LinearLayout, or a
        // ClassCastException is thrown.
        return new RtkSupportActivityPermissionBinding(
                (LinearLayout) inflater.inflate(R.layout.rtk_support_activity_permission, null, false));
    }
}

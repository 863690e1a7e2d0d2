/*
 * Gives typed access to the activity_scan layout: two ImageViews, a RecyclerView, a plain View
 * under scan_line and a tip text, with no included head. Both inflate overloads end in bind, which
 * also accepts an existing view. bind checks the five ids in a fixed order and builds the object
 * only if all exist. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.realsil.bbpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.realsil.bbpro.R;

public final class ActivityScanBinding implements ViewBinding {
    public final LinearLayout root;

    
    @NonNull
    public final ImageView imgScan;
    
    @NonNull
    public final ImageView ivBack;
    
    @NonNull
    public final RecyclerView recyclerViewScan;
    
    /**
     * Typed as a plain View, so callers get only View methods here without a cast.
     */
    @NonNull
    public final View scanLine;
    
    @NonNull
    public final TextView tvScanTip;

    public ActivityScanBinding(LinearLayout root, ImageView imgScan, ImageView ivBack, RecyclerView recyclerViewScan, View scanLine, TextView tvScanTip) {
        this.root = root;
        this.imgScan = imgScan;
        this.ivBack = ivBack;
        this.recyclerViewScan = recyclerViewScan;
        this.scanLine = scanLine;
        this.tvScanTip = tvScanTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityScanBinding inflate( @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityScanBinding inflate( @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root LayoutParams from it without attaching. The
        // next lines attach only on request and then need a non-null parent.
        View root = inflater.inflate(R.layout.activity_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityScanBinding bind( @NonNull View rootView) {
        // Holds the id of the lookup in progress so the throw below can name the one that failed.
        int id;
        // Any null result falls out of the nested ifs to the break, which jumps to the throw. The
        // only way out with a result is the innermost return.
        missingId: {
            id = R.id.img_scan;
            ImageView imgScan = ViewBindings.findChildViewById(rootView, R.id.img_scan);
            if (imgScan != null) {
                id = R.id.iv_back;
                ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);
                if (ivBack != null) {
                    id = R.id.recycler_view_scan;
                    RecyclerView recyclerViewScan = ViewBindings.findChildViewById(rootView, R.id.recycler_view_scan);
                    if (recyclerViewScan != null) {
                        id = R.id.scan_line;
                        // Looked up as a plain View, so any widget type carrying the scan_line id
                        // passes this check.
                        View scanLine = ViewBindings.findChildViewById(rootView, R.id.scan_line);
                        if (scanLine != null) {
                            id = R.id.tv_scan_tip;
                            TextView tvScanTip = ViewBindings.findChildViewById(rootView, R.id.tv_scan_tip);
                            if (tvScanTip != null) {
                                // The cast to LinearLayout happens only here, after all five
                                // lookups succeeded.
                                return new ActivityScanBinding((LinearLayout) rootView, imgScan, ivBack, recyclerViewScan, scanLine, tvScanTip);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Example: if img_scan and iv_back are found but recycler_view_scan is not, id holds
        // R.id.recycler_view_scan and the message names it. scan_line and tv_scan_tip are not
        // checked in that case.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}

/*
 * Binds the item_report_date layout, a LinearLayout row holding an inner LinearLayout and a date
 * TextView. The two inflate overloads inflate the row and pass its root to bind. bind looks up
 * both children by ID and constructs the binding only when both exist; otherwise it throws with
 * the missing ID's name.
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

public final class ItemReportDateBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout llReportDate;

    @NonNull
    public final TextView tvReportDate;

    public ItemReportDateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llReportDate,
            @NonNull TextView tvReportDate) {
        this.rootView = rootView;
        this.llReportDate = llReportDate;
        this.tvReportDate = tvReportDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReportDateBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the row is inflated detached and without layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReportDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is fixed at false; the optional attach happens afterwards through addView.
        View root = inflater.inflate(R.layout.item_report_date, parent, false);
        // A null parent with attachToParent true fails at addView with NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReportDateBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so it identifies the child that was not found.
        int id;
        missingId: {
            id = R.id.ll_report_date;
            LinearLayout llReportDate = ViewBindings.findChildViewById(rootView, id);
            if (llReportDate == null) {
                break missingId;
            }

            id = R.id.tv_report_date;
            TextView tvReportDate = ViewBindings.findChildViewById(rootView, id);
            if (tvReportDate == null) {
                break missingId;
            }

            // Throws ClassCastException if the root view is not a LinearLayout.
            return new ItemReportDateBinding((LinearLayout) rootView, llReportDate, tvReportDate);
        }
        // If tv_report_date is absent, id holds R.id.tv_report_date here, and its resource name is
        // appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

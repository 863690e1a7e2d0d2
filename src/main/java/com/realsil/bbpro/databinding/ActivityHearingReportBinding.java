/*
 * Binds the views of the activity_hearing_report layout to public final fields, including the
 * included head, a RecyclerView and a FittingReportView. bind looks the children up in a fixed
 * order that checks the two text views btn_delete_freq and btn_set_freq before the head. The first
 * id it cannot find becomes the message of a NullPointerException; otherwise it returns a fully
 * filled instance whose getRoot is the layout's LinearLayout.
 */
package com.realsil.bbpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.realsil.bbpro.R;
import com.realsil.bbpro.ui.view.FittingReportView;

public final class ActivityHearingReportBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView btnDeleteFreq;

    @NonNull
    public final TextView btnSetFreq;

    @NonNull
    public final IncludeHeadBinding head;

    @NonNull
    public final LinearLayout llReportTop;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvNoData;

    @NonNull
    public final FittingReportView viewAudiogramLeft;

    /**
     * Assigns the references unchecked; bind is the path that ensures each one is non-null.
     */
    public ActivityHearingReportBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnDeleteFreq, @NonNull TextView btnSetFreq,
            @NonNull IncludeHeadBinding head, @NonNull LinearLayout llReportTop,
            @NonNull RecyclerView recyclerView, @NonNull TextView tvNoData,
            @NonNull FittingReportView viewAudiogramLeft) {
        this.rootView = rootView;
        this.btnDeleteFreq = btnDeleteFreq;
        this.btnSetFreq = btnSetFreq;
        this.head = head;
        this.llReportTop = llReportTop;
        this.recyclerView = recyclerView;
        this.tvNoData = tvNoData;
        this.viewAudiogramLeft = viewAudiogramLeft;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHearingReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHearingReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout root for bind. When attachToParent is
        // true the root is added by hand, and parent must not be null.
        View root = inflater.inflate(R.layout.activity_hearing_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHearingReportBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups begin with the two text views rather than the head, so a layout missing both
            // btn_delete_freq and head reports btn_delete_freq.
            id = R.id.btn_delete_freq;
            TextView btnDeleteFreq = ViewBindings.findChildViewById(rootView, id);
            if (btnDeleteFreq == null) {
                break missingId;
            }

            id = R.id.btn_set_freq;
            TextView btnSetFreq = ViewBindings.findChildViewById(rootView, id);
            if (btnSetFreq == null) {
                break missingId;
            }

            id = R.id.head;
            View head = ViewBindings.findChildViewById(rootView, id);
            // A null head skips this if and drops to the throw with id set to head.
            if (head != null) {
                // The include's children are bound by IncludeHeadBinding before the rest of the
                // lookups.
                IncludeHeadBinding binding_head = IncludeHeadBinding.bind(head);
                id = R.id.ll_report_top;
                LinearLayout llReportTop = ViewBindings.findChildViewById(rootView, id);
                if (llReportTop == null) {
                    break missingId;
                }

                id = R.id.recycler_view;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView == null) {
                    break missingId;
                }

                id = R.id.tv_no_data;
                TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
                if (tvNoData == null) {
                    break missingId;
                }

                id = R.id.view_audiogram_left;
                // The lookup result is cast to FittingReportView when assigned, so another view
                // class under this id throws ClassCastException rather than being reported
                // missing.
                FittingReportView viewAudiogramLeft = ViewBindings.findChildViewById(rootView, id);
                if (viewAudiogramLeft == null) {
                    break missingId;
                }

                // Runs only after all seven lookups succeeded; the cast requires a LinearLayout as
                // the layout root.
                return new ActivityHearingReportBinding((LinearLayout) rootView, btnDeleteFreq,
                        btnSetFreq, binding_head, llReportTop, recyclerView, tvNoData,
                        viewAudiogramLeft);
            }
        }
        // For a missing recycler_view, id holds that id here and the message ends in
        // id/recycler_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

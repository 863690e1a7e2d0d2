/*
 * Binds the views of the activity_hearing_report_single layout to public final fields, with the
 * same ids and lookup order as ActivityHearingReportBinding but a FittingReportSingleView in
 * viewAudiogramLeft. Either inflate overload feeds the inflated root to bind. bind checks
 * btn_delete_freq, btn_set_freq, head, ll_report_top, recycler_view, tv_no_data and
 * view_audiogram_left in that order and throws a NullPointerException naming the first one it
 * cannot find. getRoot returns the root LinearLayout.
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
import com.realsil.bbpro.ui.view.FittingReportSingleView;

public final class ActivityHearingReportSingleBinding implements ViewBinding {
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

    /**
     * Typed as FittingReportSingleView, so the layout must declare that class or a subclass for
     * view_audiogram_left or bind throws ClassCastException.
     */
    @NonNull
    public final FittingReportSingleView viewAudiogramLeft;

    /**
     * Takes the references as given without checks; only bind guarantees they are non-null.
     */
    public ActivityHearingReportSingleBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnDeleteFreq, @NonNull TextView btnSetFreq,
            @NonNull IncludeHeadBinding head, @NonNull LinearLayout llReportTop,
            @NonNull RecyclerView recyclerView, @NonNull TextView tvNoData,
            @NonNull FittingReportSingleView viewAudiogramLeft) {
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
    public static ActivityHearingReportSingleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is detached and carries no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHearingReportSingleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, which keeps the returned view the layout root; with
        // attachToParent true, parent must be non-null for addView below.
        View root = inflater.inflate(R.layout.activity_hearing_report_single, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHearingReportSingleBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so after any break it still names the view that was
        // not found.
        int id;
        missingId: {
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
            // If head is null the if is skipped, leaving id at head for the message below.
            View head = ViewBindings.findChildViewById(rootView, id);
            if (head != null) {
                // The head include's children are bound before ll_report_top is looked up.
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
                FittingReportSingleView viewAudiogramLeft = ViewBindings.findChildViewById(rootView, id);
                if (viewAudiogramLeft == null) {
                    break missingId;
                }

                // Built only when all seven lookups returned non-null; rootView must be a
                // LinearLayout or this cast throws ClassCastException.
                return new ActivityHearingReportSingleBinding((LinearLayout) rootView, btnDeleteFreq,
                        btnSetFreq, binding_head, llReportTop, recyclerView, tvNoData,
                        viewAudiogramLeft);
            }
        }
        // If only tv_no_data is absent, id equals that id here and getResourceName gives a
        // package:id/tv_no_data string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the activity_hearing_chart layout to typed fields. inflate builds the view tree and hands
 * it to bind. bind finds each required child by id, wraps the included header in
 * IncludeHeadBinding, and returns an immutable holder whose getRoot is the ConstraintLayout root.
 * A missing child stops binding with a NullPointerException that names that id, so callers get
 * either every field or an exception.
 */
package com.realsil.bbpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.realsil.bbpro.R;
import com.realsil.bbpro.ui.view.HearingChartView;

public final class ActivityHearingChartBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView btnApplyToHearing;

    @NonNull
    public final TextView btnResetHearing;

    @NonNull
    public final View chartLine1;

    @NonNull
    public final IncludeHeadBinding head;

    @NonNull
    public final LinearLayout llAddRemoveGroup;

    @NonNull
    public final TextView tvInputTips;

    @NonNull
    public final HearingChartView viewAudiogram;

    public ActivityHearingChartBinding(
            ConstraintLayout rootLayout,
            TextView btnApplyToHearing,
            TextView btnResetHearing,
            View chartLine1,
            IncludeHeadBinding head,
            LinearLayout llAddRemoveGroup,
            TextView tvInputTips,
            HearingChartView viewAudiogram) {
        this.rootLayout = rootLayout;
        this.btnApplyToHearing = btnApplyToHearing;
        this.btnResetHearing = btnResetHearing;
        this.chartLine1 = chartLine1;
        this.head = head;
        this.llAddRemoveGroup = llAddRemoveGroup;
        this.tvInputTips = tvInputTips;
        this.viewAudiogram = viewAudiogram;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityHearingChartBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container until
        // someone adds it to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHearingChartBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater. The parent is used only to produce
        // layout params, and attaching is done by the explicit addView below. With attachToParent
        // true the parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.activity_hearing_chart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHearingChartBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that after a break it still holds the id of the
        // lookup that failed. For example, if chart_line1 is absent the block exits there, and the
        // error names chart_line1, not a later view.
        int id;
        missingId:
        {
            id = R.id.btn_apply_to_hearing;
            TextView btnApplyToHearing = ViewBindings.findChildViewById(rootView, id);
            if (btnApplyToHearing == null) {
                break missingId;
            }

            id = R.id.btn_reset_hearing;
            TextView btnResetHearing = ViewBindings.findChildViewById(rootView, id);
            if (btnResetHearing == null) {
                break missingId;
            }

            id = R.id.chart_line1;
            View chartLine1 = ViewBindings.findChildViewById(rootView, id);
            if (chartLine1 == null) {
                break missingId;
            }

            id = R.id.head;
            View head = ViewBindings.findChildViewById(rootView, id);
            if (head == null) {
                break missingId;
            }
            // The header is found as a plain View and then wrapped, so its own children are
            // resolved by IncludeHeadBinding.bind.
            IncludeHeadBinding binding_head = IncludeHeadBinding.bind(head);

            id = R.id.ll_add_remove_group;
            LinearLayout llAddRemoveGroup = ViewBindings.findChildViewById(rootView, id);
            if (llAddRemoveGroup == null) {
                break missingId;
            }

            id = R.id.tv_input_tips;
            TextView tvInputTips = ViewBindings.findChildViewById(rootView, id);
            if (tvInputTips == null) {
                break missingId;
            }

            id = R.id.view_audiogram;
            HearingChartView viewAudiogram = ViewBindings.findChildViewById(rootView, id);
            if (viewAudiogram == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new ActivityHearingChartBinding((ConstraintLayout) rootView, btnApplyToHearing,
                    btnResetHearing, chartLine1, binding_head, llAddRemoveGroup, tvInputTips, viewAudiogram);
        }
        // Reached only through a break; getResourceName turns the numeric id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the activity_hearing_chart_single layout, which has the same ids as the two-sided chart
 * layout. Its audiogram child is typed as HearingChartSingleView instead of HearingChartView.
 * inflate creates the tree and passes it to bind. bind looks up buttons, divider, header, group,
 * tip and chart in a fixed order, wraps the header with IncludeHeadBinding, and either returns a
 * fully populated holder or throws a NullPointerException naming the first absent id.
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
import com.realsil.bbpro.ui.view.HearingChartSingleView;

public final class ActivityHearingChartSingleBinding implements ViewBinding {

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
    public final HearingChartSingleView viewAudiogram;

    public ActivityHearingChartSingleBinding(
            ConstraintLayout rootLayout,
            TextView btnApplyToHearing,
            TextView btnResetHearing,
            View chartLine1,
            IncludeHeadBinding head,
            LinearLayout llAddRemoveGroup,
            TextView tvInputTips,
            HearingChartSingleView viewAudiogram) {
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
    public static ActivityHearingChartSingleBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument version with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHearingChartSingleBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is always given to the inflater, which keeps the parent only as a source of layout
        // params. Attaching happens through addView below, so attachToParent true with a null
        // parent ends in a NullPointerException.
        View root = inflater.inflate(R.layout.activity_hearing_chart_single, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHearingChartSingleBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so when a check breaks out of the block this
        // variable identifies the missing view for the message below.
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
            // The included header must exist as a child before its own binding is created;
            // IncludeHeadBinding.bind then resolves its inner views.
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
            // findChildViewById is generic, so the result is assigned directly as
            // HearingChartSingleView; a view with this id but of another class fails at this
            // assignment with a ClassCastException.
            HearingChartSingleView viewAudiogram = ViewBindings.findChildViewById(rootView, id);
            if (viewAudiogram == null) {
                break missingId;
            }

            // Only reached when every lookup succeeded. The root cast requires a ConstraintLayout
            // root, and the argument order must match the constructor's parameter order.
            return new ActivityHearingChartSingleBinding((ConstraintLayout) rootView, btnApplyToHearing,
                    btnResetHearing, chartLine1, binding_head, llAddRemoveGroup, tvInputTips, viewAudiogram);
        }
        // Only a break from a failed lookup lands here, with id still set to that lookup; the
        // numeric id is turned into a readable resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

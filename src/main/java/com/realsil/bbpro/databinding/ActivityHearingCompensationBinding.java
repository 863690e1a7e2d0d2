/*
 * Binds the activity_hearing_compensation layout, which has a LinearLayout root. The fields cover
 * two left/right type labels, a header, an input-type row, a frequency scroll area, seven
 * threshold rows, a tip and a next button. inflate creates the tree and defers to bind. bind
 * checks each id in declaration order and wraps the header and the seven threshold rows in their
 * own binding classes. It either returns a complete holder or throws a NullPointerException naming
 * the first absent id, so partially bound results never escape.
 */
package com.realsil.bbpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.realsil.bbpro.R;

public final class ActivityHearingCompensationBinding implements ViewBinding {

    public final LinearLayout rootLayout;

    @NonNull
    public final TextView cbEqTypeLeft;

    @NonNull
    public final TextView cbEqTypeRight;

    @NonNull
    public final IncludeHeadBinding head;

    @NonNull
    public final LinearLayout llInputType;

    @NonNull
    public final ScrollView svFrequencies;

    /**
     * threshold1 to threshold7 each wrap a separate include; each points at a different view even
     * though all share IncludeThresholdBinding.
     */
    @NonNull
    public final IncludeThresholdBinding threshold1;

    @NonNull
    public final IncludeThresholdBinding threshold2;

    @NonNull
    public final IncludeThresholdBinding threshold3;

    @NonNull
    public final IncludeThresholdBinding threshold4;

    @NonNull
    public final IncludeThresholdBinding threshold5;

    @NonNull
    public final IncludeThresholdBinding threshold6;

    @NonNull
    public final IncludeThresholdBinding threshold7;

    @NonNull
    public final TextView tvInputTips;

    @NonNull
    public final TextView tvNext;

    /**
     * The fifteen parameters must be given in the order bind uses; swapping two of the same type,
     * such as threshold rows or the two left/right labels, would compile but bind the wrong views.
     */
    public ActivityHearingCompensationBinding(
            LinearLayout rootLayout,
            TextView cbEqTypeLeft,
            TextView cbEqTypeRight,
            IncludeHeadBinding head,
            LinearLayout llInputType,
            ScrollView svFrequencies,
            IncludeThresholdBinding threshold1,
            IncludeThresholdBinding threshold2,
            IncludeThresholdBinding threshold3,
            IncludeThresholdBinding threshold4,
            IncludeThresholdBinding threshold5,
            IncludeThresholdBinding threshold6,
            IncludeThresholdBinding threshold7,
            TextView tvInputTips,
            TextView tvNext) {
        this.rootLayout = rootLayout;
        this.cbEqTypeLeft = cbEqTypeLeft;
        this.cbEqTypeRight = cbEqTypeRight;
        this.head = head;
        this.llInputType = llInputType;
        this.svFrequencies = svFrequencies;
        this.threshold1 = threshold1;
        this.threshold2 = threshold2;
        this.threshold3 = threshold3;
        this.threshold4 = threshold4;
        this.threshold5 = threshold5;
        this.threshold6 = threshold6;
        this.threshold7 = threshold7;
        this.tvInputTips = tvInputTips;
        this.tvNext = tvNext;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityHearingCompensationBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attaching, so the root carries no
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHearingCompensationBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches; the parent is only consulted for layout params, and addView
        // below does the attaching. Passing attachToParent true with a null parent therefore
        // throws at addView.
        View root = inflater.inflate(R.layout.activity_hearing_compensation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHearingCompensationBinding bind(@NonNull View rootView) {
        // Kept outside the labelled block so that, after a break, it still names the lookup that
        // failed. For example, if threshold4 is missing, threshold1 to threshold3 have already
        // been bound, the block exits at threshold4, and the message names threshold4.
        int id;
        missingId:
        {
            id = R.id.cb_eq_type_left;
            TextView cbEqTypeLeft = ViewBindings.findChildViewById(rootView, id);
            if (cbEqTypeLeft == null) {
                break missingId;
            }

            id = R.id.cb_eq_type_right;
            TextView cbEqTypeRight = ViewBindings.findChildViewById(rootView, id);
            if (cbEqTypeRight == null) {
                break missingId;
            }

            id = R.id.head;
            View head = ViewBindings.findChildViewById(rootView, id);
            if (head == null) {
                break missingId;
            }
            // The header include is located as a plain View and handed to IncludeHeadBinding.bind,
            // which resolves the views inside it.
            IncludeHeadBinding binding_head = IncludeHeadBinding.bind(head);

            id = R.id.ll_input_type;
            LinearLayout llInputType = ViewBindings.findChildViewById(rootView, id);
            if (llInputType == null) {
                break missingId;
            }

            id = R.id.sv_frequencies;
            ScrollView svFrequencies = ViewBindings.findChildViewById(rootView, id);
            if (svFrequencies == null) {
                break missingId;
            }

            // Each threshold row follows the same two steps: look up the include's outer view by
            // id, then build an IncludeThresholdBinding over it.
            id = R.id.threshold1;
            View threshold1 = ViewBindings.findChildViewById(rootView, id);
            if (threshold1 == null) {
                break missingId;
            }
            // Only reached after the null check, so IncludeThresholdBinding.bind always gets an
            // existing view; the row's inner views are resolved there.
            IncludeThresholdBinding binding_threshold1 = IncludeThresholdBinding.bind(threshold1);

            id = R.id.threshold2;
            View threshold2 = ViewBindings.findChildViewById(rootView, id);
            if (threshold2 == null) {
                break missingId;
            }
            IncludeThresholdBinding binding_threshold2 = IncludeThresholdBinding.bind(threshold2);

            id = R.id.threshold3;
            View threshold3 = ViewBindings.findChildViewById(rootView, id);
            if (threshold3 == null) {
                break missingId;
            }
            IncludeThresholdBinding binding_threshold3 = IncludeThresholdBinding.bind(threshold3);

            id = R.id.threshold4;
            View threshold4 = ViewBindings.findChildViewById(rootView, id);
            if (threshold4 == null) {
                break missingId;
            }
            IncludeThresholdBinding binding_threshold4 = IncludeThresholdBinding.bind(threshold4);

            id = R.id.threshold5;
            View threshold5 = ViewBindings.findChildViewById(rootView, id);
            if (threshold5 == null) {
                break missingId;
            }
            IncludeThresholdBinding binding_threshold5 = IncludeThresholdBinding.bind(threshold5);

            id = R.id.threshold6;
            View threshold6 = ViewBindings.findChildViewById(rootView, id);
            if (threshold6 == null) {
                break missingId;
            }
            IncludeThresholdBinding binding_threshold6 = IncludeThresholdBinding.bind(threshold6);

            id = R.id.threshold7;
            View threshold7 = ViewBindings.findChildViewById(rootView, id);
            if (threshold7 == null) {
                break missingId;
            }
            // The last threshold row; after this only the tip text and the next button remain to
            // be checked.
            IncludeThresholdBinding binding_threshold7 = IncludeThresholdBinding.bind(threshold7);

            id = R.id.tv_input_tips;
            TextView tvInputTips = ViewBindings.findChildViewById(rootView, id);
            if (tvInputTips == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeeded. The cast requires the layout root
            // to be a LinearLayout, and any other root type throws ClassCastException here.
            return new ActivityHearingCompensationBinding((LinearLayout) rootView, cbEqTypeLeft,
                    cbEqTypeRight, binding_head, llInputType, svFrequencies, binding_threshold1,
                    binding_threshold2, binding_threshold3, binding_threshold4, binding_threshold5,
                    binding_threshold6, binding_threshold7, tvInputTips, tvNext);
        }
        // Only a break reaches this line; getResourceName converts the failing numeric id into its
        // resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

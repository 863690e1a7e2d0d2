/*
 * Binds the views of the activity_hearing_compensation_single layout to public final fields so
 * callers can reach them without repeated lookups. Either inflate overload inflates that layout
 * and passes the root to bind. bind looks up every required child in a fixed order and wraps the
 * included head and the seven included threshold layouts in their own binding objects. It builds
 * an instance only after every lookup succeeds; the first failed lookup ends in a
 * NullPointerException naming that id, and getRoot hands back the LinearLayout that bind received.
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

public final class ActivityHearingCompensationSingleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Holds the binding object for the included head layout, not its raw view, so the head's own
     * children are reached through it.
     */
    @NonNull
    public final IncludeHeadBinding head;

    @NonNull
    public final ScrollView svFrequencies;

    /**
     * threshold1 to threshold7 all share IncludeThresholdSingleBinding, one per included layout,
     * and bind fills them in that numeric order.
     */
    @NonNull
    public final IncludeThresholdSingleBinding threshold1;

    @NonNull
    public final IncludeThresholdSingleBinding threshold2;

    @NonNull
    public final IncludeThresholdSingleBinding threshold3;

    @NonNull
    public final IncludeThresholdSingleBinding threshold4;

    @NonNull
    public final IncludeThresholdSingleBinding threshold5;

    @NonNull
    public final IncludeThresholdSingleBinding threshold6;

    @NonNull
    public final IncludeThresholdSingleBinding threshold7;

    @NonNull
    public final TextView tvInputTips;

    @NonNull
    public final TextView tvNext;

    /**
     * Stores each reference as given and checks nothing; only bind guarantees that every argument
     * came from a successful lookup, so a direct caller must supply non-null views itself.
     */
    public ActivityHearingCompensationSingleBinding(@NonNull LinearLayout rootView,
            @NonNull IncludeHeadBinding head, @NonNull ScrollView svFrequencies,
            @NonNull IncludeThresholdSingleBinding threshold1,
            @NonNull IncludeThresholdSingleBinding threshold2,
            @NonNull IncludeThresholdSingleBinding threshold3,
            @NonNull IncludeThresholdSingleBinding threshold4,
            @NonNull IncludeThresholdSingleBinding threshold5,
            @NonNull IncludeThresholdSingleBinding threshold6,
            @NonNull IncludeThresholdSingleBinding threshold7, @NonNull TextView tvInputTips,
            @NonNull TextView tvNext) {
        this.rootView = rootView;
        this.head = head;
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
        return rootView;
    }

    @NonNull
    public static ActivityHearingCompensationSingleBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container and stays detached until
        // the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHearingCompensationSingleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed here so the inflater returns the layout root itself, and
        // attaching is done by hand below. When attachToParent is true, parent must be non-null or
        // addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_hearing_compensation_single, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHearingCompensationSingleBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so when control leaves the labeled
        // block early it names the view that was not found.
        int id;
        missingId: {
            View head;
            id = R.id.head;
            // findChildViewById searches below rootView and yields null when no view carries the
            // id; a null head skips the whole if and leaves id set to head.
            head = ViewBindings.findChildViewById(rootView, id);
            if (head != null) {
                // The head view is the root of an include, so its children are bound by
                // IncludeHeadBinding before any later lookup runs.
                IncludeHeadBinding binding_head = IncludeHeadBinding.bind(head);
                id = R.id.sv_frequencies;
                ScrollView svFrequencies = ViewBindings.findChildViewById(rootView, id);
                if (svFrequencies == null) {
                    break missingId;
                }

                // From here each found view is bound or kept and the next id is tried one level
                // deeper; a null at any level skips everything inside it. For example, if
                // threshold4 is absent, threshold1 to threshold3 are already bound but dropped,
                // and the error names threshold4.
                id = R.id.threshold1;
                View threshold1 = ViewBindings.findChildViewById(rootView, id);
                if (threshold1 != null) {
                    IncludeThresholdSingleBinding binding_threshold1 = IncludeThresholdSingleBinding.bind(threshold1);
                    id = R.id.threshold2;
                    View threshold2 = ViewBindings.findChildViewById(rootView, id);
                    if (threshold2 != null) {
                        IncludeThresholdSingleBinding binding_threshold2 = IncludeThresholdSingleBinding.bind(threshold2);
                        id = R.id.threshold3;
                        View threshold3 = ViewBindings.findChildViewById(rootView, id);
                        if (threshold3 != null) {
                            IncludeThresholdSingleBinding binding_threshold3 = IncludeThresholdSingleBinding.bind(threshold3);
                            id = R.id.threshold4;
                            View threshold4 = ViewBindings.findChildViewById(rootView, id);
                            if (threshold4 != null) {
                                IncludeThresholdSingleBinding binding_threshold4 = IncludeThresholdSingleBinding.bind(threshold4);
                                id = R.id.threshold5;
                                View threshold5 = ViewBindings.findChildViewById(rootView, id);
                                if (threshold5 != null) {
                                    IncludeThresholdSingleBinding binding_threshold5 = IncludeThresholdSingleBinding.bind(threshold5);
                                    id = R.id.threshold6;
                                    View threshold6 = ViewBindings.findChildViewById(rootView, id);
                                    if (threshold6 != null) {
                                        IncludeThresholdSingleBinding binding_threshold6 = IncludeThresholdSingleBinding.bind(threshold6);
                                        id = R.id.threshold7;
                                        View threshold7 = ViewBindings.findChildViewById(rootView, id);
                                        if (threshold7 != null) {
                                            IncludeThresholdSingleBinding binding_threshold7 = IncludeThresholdSingleBinding.bind(threshold7);
                                            id = R.id.tv_input_tips;
                                            TextView tvInputTips = ViewBindings.findChildViewById(rootView, id);
                                            if (tvInputTips != null) {
                                                id = R.id.tv_next;
                                                TextView tvNext = ViewBindings.findChildViewById(rootView, id);
                                                if (tvNext != null) {
                                                    // Reached only when all eleven lookups succeeded.
                                                    // The cast needs the layout root to be a
                                                    // LinearLayout; any other root type throws
                                                    // ClassCastException here.
                                                    return new ActivityHearingCompensationSingleBinding((LinearLayout) rootView, binding_head, svFrequencies, binding_threshold1, binding_threshold2, binding_threshold3, binding_threshold4, binding_threshold5, binding_threshold6, binding_threshold7, tvInputTips, tvNext);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into a package:id/name string, so a layout without
        // tv_next yields a message ending in id/tv_next.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

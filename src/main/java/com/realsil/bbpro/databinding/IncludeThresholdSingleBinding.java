/*
 * Binds the single-side variant of the threshold layout, a ConstraintLayout with one EditText and
 * one frequency TextView. inflate creates the tree and calls bind. bind resolves the two children
 * by ID and throws if either is absent, naming the first one missing.
 */
package com.realsil.bbpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.realsil.bbpro.R;

public final class IncludeThresholdSingleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EditText etLeftThreshold;

    @NonNull
    public final TextView tvLeftFreq;

    public IncludeThresholdSingleBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etLeftThreshold,
            @NonNull TextView tvLeftFreq) {
        this.rootView = rootView;
        this.etLeftThreshold = etLeftThreshold;
        this.tvLeftFreq = tvLeftFreq;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeThresholdSingleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the result is detached and has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeThresholdSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches; addView below does it when requested.
        View root = inflater.inflate(R.layout.include_threshold_single, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeThresholdSingleBinding bind(@NonNull View rootView) {
        // Tracks the ID of the lookup in progress, so the failure path reports the right view.
        int id;
        missingId: {
            id = R.id.et_left_threshold;
            EditText etLeftThreshold = ViewBindings.findChildViewById(rootView, id);
            if (etLeftThreshold == null) {
                break missingId;
            }

            id = R.id.tv_left_freq;
            TextView tvLeftFreq = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftFreq == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; any other type throws
            // ClassCastException.
            return new IncludeThresholdSingleBinding((ConstraintLayout) rootView, etLeftThreshold, tvLeftFreq);
        }
        // For example, a layout lacking tv_left_freq breaks out with id set to R.id.tv_left_freq,
        // and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

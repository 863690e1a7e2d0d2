/*
 * Gives typed access to the two threshold EditTexts and two frequency TextViews of the
 * include_threshold layout, whose root is a LinearLayout. The inflate overloads create the tree
 * and delegate to bind. bind finds the four children by ID in order and fails fast on the first
 * absent one. The same pattern as the other bindings applies: fields are final, set once in the
 * constructor, and getRoot hands back the root that bind received.
 */
package com.realsil.bbpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.realsil.bbpro.R;

public final class IncludeThresholdBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText etLeftThreshold;

    @NonNull
    public final EditText etRightThreshold;

    @NonNull
    public final TextView tvLeftFreq;

    @NonNull
    public final TextView tvRightFreq;

    public IncludeThresholdBinding(@NonNull LinearLayout rootView, @NonNull EditText etLeftThreshold,
            @NonNull EditText etRightThreshold, @NonNull TextView tvLeftFreq, @NonNull TextView tvRightFreq) {
        this.rootView = rootView;
        this.etLeftThreshold = etLeftThreshold;
        this.etRightThreshold = etRightThreshold;
        this.tvLeftFreq = tvLeftFreq;
        this.tvRightFreq = tvRightFreq;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeThresholdBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so no container layout params are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeThresholdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is never attached during inflation; attaching is done below so the same code
        // path serves both cases.
        View root = inflater.inflate(R.layout.include_threshold, parent, false);
        // A true attachToParent with a null parent causes a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeThresholdBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up, so the error message can name it after a break.
        int id;
        // Breaking out of this labeled block skips the return and falls through to the throw.
        missingId: {
            id = R.id.et_left_threshold;
            EditText etLeftThreshold = ViewBindings.findChildViewById(rootView, id);
            if (etLeftThreshold == null) {
                break missingId;
            }

            id = R.id.et_right_threshold;
            EditText etRightThreshold = ViewBindings.findChildViewById(rootView, id);
            if (etRightThreshold == null) {
                break missingId;
            }

            id = R.id.tv_left_freq;
            TextView tvLeftFreq = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftFreq == null) {
                break missingId;
            }

            id = R.id.tv_right_freq;
            TextView tvRightFreq = ViewBindings.findChildViewById(rootView, id);
            if (tvRightFreq == null) {
                break missingId;
            }

            // rootView must actually be a LinearLayout, or this cast throws ClassCastException.
            return new IncludeThresholdBinding((LinearLayout) rootView, etLeftThreshold, etRightThreshold, tvLeftFreq,
                    tvRightFreq);
        }
        // If et_right_threshold is missing, id still equals R.id.et_right_threshold, and that
        // resource name goes into the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

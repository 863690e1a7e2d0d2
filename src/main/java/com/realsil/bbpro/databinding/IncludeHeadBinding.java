/*
 * Gives typed access to the views of the include_head layout, a RelativeLayout with a title, a
 * right-side label, a back icon and left and right containers. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up six child views by ID in a fixed order and
 * builds the binding only if all of them are found. If any is absent, it throws and names the
 * first missing ID. Fields are final and set once, and getRoot returns the same RelativeLayout
 * that bind was given.
 */
package com.realsil.bbpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.realsil.bbpro.R;

public final class IncludeHeadBinding implements ViewBinding {
    /**
     * The view given to bind, cast to RelativeLayout; getRoot returns it unchanged.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout activityHeadRlay;

    @NonNull
    public final TextView headRightTv;

    @NonNull
    public final TextView headTitleTv;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final RelativeLayout rlHeadLeft;

    @NonNull
    public final RelativeLayout rlHeadRight;

    public IncludeHeadBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout activityHeadRlay,
            @NonNull TextView headRightTv, @NonNull TextView headTitleTv, @NonNull ImageView imgBack,
            @NonNull RelativeLayout rlHeadLeft, @NonNull RelativeLayout rlHeadRight) {
        this.rootView = rootView;
        this.activityHeadRlay = activityHeadRlay;
        this.headRightTv = headRightTv;
        this.headTitleTv = headTitleTv;
        this.imgBack = imgBack;
        this.rlHeadLeft = rlHeadLeft;
        this.rlHeadRight = rlHeadRight;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the inflated root gets no layout params from a container and is
     * left detached for the caller to add.
     */
    @NonNull
    public static IncludeHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, and attaching happens below through addView; the
        // parent, if given, still supplies layout params during inflation.
        View root = inflater.inflate(R.layout.include_head, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeHeadBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a break it still holds the ID of the view
        // that was not found.
        int id;
        // Any failed lookup breaks out of this block to the throw below; the return inside is
        // reached only when all six lookups succeed.
        missingId: {
            id = R.id.activity_head_rlay;
            RelativeLayout activityHeadRlay = ViewBindings.findChildViewById(rootView, id);
            if (activityHeadRlay == null) {
                break missingId;
            }

            id = R.id.head_right_tv;
            TextView headRightTv = ViewBindings.findChildViewById(rootView, id);
            if (headRightTv == null) {
                break missingId;
            }

            id = R.id.head_title_tv;
            TextView headTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (headTitleTv == null) {
                break missingId;
            }

            id = R.id.img_back;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.rl_head_left;
            RelativeLayout rlHeadLeft = ViewBindings.findChildViewById(rootView, id);
            if (rlHeadLeft == null) {
                break missingId;
            }

            id = R.id.rl_head_right;
            RelativeLayout rlHeadRight = ViewBindings.findChildViewById(rootView, id);
            if (rlHeadRight == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a RelativeLayout.
            return new IncludeHeadBinding((RelativeLayout) rootView, activityHeadRlay, headRightTv, headTitleTv,
                    imgBack, rlHeadLeft, rlHeadRight);
        }
        // For example, if img_back is absent, the break leaves id equal to R.id.img_back, and the
        // message ends with that ID's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

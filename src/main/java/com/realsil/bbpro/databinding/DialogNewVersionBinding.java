/*
 * Holds typed references to the new-version dialog's message, confirm and title TextViews together
 * with its RelativeLayout root. Either inflate builds the layout and passes it on, or bind is
 * given a root that is already inflated. bind checks the three children in a set order and returns
 * a holder only when all are present. Otherwise it throws with the resource name of the first one
 * missing.
 */
package com.realsil.bbpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.realsil.bbpro.R;

public final class DialogNewVersionBinding implements ViewBinding {
    @NonNull
    public final TextView dialogContentTv;
    @NonNull
    public final TextView dialogTvConfirm;
    @NonNull
    public final TextView dialogTvTitle;
    public final RelativeLayout rootLayout;

    public DialogNewVersionBinding(RelativeLayout rootLayout, TextView dialogContentTv, TextView dialogTvConfirm, TextView dialogTvTitle) {
        this.rootLayout = rootLayout;
        this.dialogContentTv = dialogContentTv;
        this.dialogTvConfirm = dialogTvConfirm;
        this.dialogTvTitle = dialogTvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static DialogNewVersionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNewVersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater size the root for that container. The
        // manual addView then attaches it only if asked, and it assumes parent is non-null in that
        // case.
        View root = inflater.inflate(R.layout.dialog_new_version, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNewVersionBinding bind(@NonNull View rootView) {
        // Each nested branch records the id it just tried before falling through to the throw. For
        // example, content and confirm found but title missing sets id to id3, so the message
        // names dialog_tv_title.
        int id = R.id.dialog_content_tv;
        TextView dialogContentTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_content_tv);
        if (dialogContentTv != null) {
            int id2 = R.id.dialog_tv_confirm;
            TextView dialogTvConfirm = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_tv_confirm);
            if (dialogTvConfirm != null) {
                int id3 = R.id.dialog_tv_title;
                TextView dialogTvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_tv_title);
                if (dialogTvTitle != null) {
                    return new DialogNewVersionBinding((RelativeLayout) rootView, dialogContentTv, dialogTvConfirm, dialogTvTitle);
                }
                id = id3;
            } else {
                id = id2;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * Binds the GPS prompt dialog layout to typed fields for its cancel and open TextViews and its
 * RelativeLayout root. inflate creates the views and delegates to bind. bind fetches both children
 * by id and returns the holder, or throws naming the one that is absent.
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

public final class DialogOpenGpsBinding implements ViewBinding {
    @NonNull
    public final TextView dialogTvGpsCancel;
    @NonNull
    public final TextView dialogTvGpsOpen;
    public final RelativeLayout rootLayout;

    public DialogOpenGpsBinding(RelativeLayout rootLayout, TextView dialogTvGpsCancel, TextView dialogTvGpsOpen) {
        this.rootLayout = rootLayout;
        this.dialogTvGpsCancel = dialogTvGpsCancel;
        this.dialogTvGpsOpen = dialogTvGpsOpen;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static DialogOpenGpsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOpenGpsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by addView below rather than by the inflater, so a non-null parent is
        // needed only when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_open_gps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOpenGpsBinding bind(@NonNull View rootView) {
        // id starts at the cancel view and changes to id2 only after cancel is found and open is
        // not. The thrown message therefore names the first view that failed.
        int id = R.id.dialog_tv_gps_cancel;
        TextView dialogTvGpsCancel = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_tv_gps_cancel);
        if (dialogTvGpsCancel != null) {
            int id2 = R.id.dialog_tv_gps_open;
            TextView dialogTvGpsOpen = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_tv_gps_open);
            if (dialogTvGpsOpen != null) {
                return new DialogOpenGpsBinding((RelativeLayout) rootView, dialogTvGpsCancel, dialogTvGpsOpen);
            }
            id = id2;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * Binds the ear-disconnect dialog layout, exposing its message text and OK text together with the
 * RelativeLayout root. inflate inflates the layout and hands the root to bind. bind looks up both
 * children by id and returns the holder, or throws naming whichever is absent first.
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

public final class DialogEarDisconnectBinding implements ViewBinding {
    @NonNull
    public final TextView dialogContentTv;
    @NonNull
    public final TextView dialogTvOk;
    public final RelativeLayout rootLayout;

    public DialogEarDisconnectBinding(RelativeLayout rootLayout, TextView dialogContentTv, TextView dialogTvOk) {
        this.rootLayout = rootLayout;
        this.dialogContentTv = dialogContentTv;
        this.dialogTvOk = dialogTvOk;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static DialogEarDisconnectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEarDisconnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent, while the actual attach happens through addView, and
        // only when requested.
        View root = inflater.inflate(R.layout.dialog_ear_disconnect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEarDisconnectBinding bind(@NonNull View rootView) {
        int id = R.id.dialog_content_tv;
        TextView dialogContentTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_content_tv);
        if (dialogContentTv != null) {
            // id is advanced before each lookup, so a missing OK text leaves id at dialog_tv_ok
            // for the error message.
            id = R.id.dialog_tv_ok;
            TextView dialogTvOk = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_tv_ok);
            if (dialogTvOk != null) {
                // The fields are final, so a binding keeps referring to the views it was built
                // from; binding a different root takes another call to bind.
                return new DialogEarDisconnectBinding((RelativeLayout) rootView, dialogContentTv, dialogTvOk);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

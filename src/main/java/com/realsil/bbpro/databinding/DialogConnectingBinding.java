/*
 * Wraps the inflated connecting-dialog layout so callers get typed references to its message
 * TextView and AppLoadingView without repeated lookups. Callers either use inflate, which inflates
 * the layout and passes the root to bind, or call bind directly on a view they already inflated.
 * bind resolves each required child by id and builds the holder, and getRoot returns the
 * RelativeLayout root for use as the dialog's content.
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
import com.tordalia.apps.dravoria.hearingaid.view.AppLoadingView;

public final class DialogConnectingBinding implements ViewBinding {
    @NonNull
    public final TextView dialogContentTv;
    @NonNull
    public final AppLoadingView dialogImgConnecting;
    public final RelativeLayout rootLayout;

    public DialogConnectingBinding(RelativeLayout rootLayout, TextView dialogContentTv, AppLoadingView dialogImgConnecting) {
        this.rootLayout = rootLayout;
        this.dialogContentTv = dialogContentTv;
        this.dialogImgConnecting = dialogImgConnecting;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static DialogConnectingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogConnectingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can produce layout params for it. Attaching is
        // left to the explicit addView below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_connecting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogConnectingBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that, if a lookup returns null, the exception names the
        // first missing view. For example, with the text view present and the loading view absent,
        // id is already dialog_img_connecting when the throw is reached.
        int id = R.id.dialog_content_tv;
        TextView dialogContentTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_content_tv);
        if (dialogContentTv != null) {
            id = R.id.dialog_img_connecting;
            AppLoadingView dialogImgConnecting = (AppLoadingView) ViewBindings.findChildViewById(rootView, R.id.dialog_img_connecting);
            if (dialogImgConnecting != null) {
                return new DialogConnectingBinding((RelativeLayout) rootView, dialogContentTv, dialogImgConnecting);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

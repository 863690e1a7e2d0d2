/*
 * Gives typed access to the ear dialog layout's message text, image and OK text, held as final
 * fields beside the RelativeLayout root. inflate creates the view tree and defers to bind. bind
 * resolves the three children by id in a fixed order and either returns the filled holder or
 * throws naming the first absent child.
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

public final class DialogEarBinding implements ViewBinding {
    @NonNull
    public final TextView dialogContentTv;
    @NonNull
    public final ImageView dialogImg;
    @NonNull
    public final TextView dialogTvOk;
    public final RelativeLayout rootLayout;

    public DialogEarBinding(RelativeLayout rootLayout, TextView dialogContentTv, ImageView dialogImg, TextView dialogTvOk) {
        this.rootLayout = rootLayout;
        this.dialogContentTv = dialogContentTv;
        this.dialogImg = dialogImg;
        this.dialogTvOk = dialogTvOk;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static DialogEarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Because the view is inflated with attach false and added afterwards, a null parent works
        // only when attachToParent is false.
        View root = inflater.inflate(R.layout.dialog_ear, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEarBinding bind(@NonNull View rootView) {
        // Lookups run content text, then image, then OK text. On a failure the branch copies that
        // step's id into id, so with the image missing id becomes dialog_img and the message
        // reports that name rather than the last one.
        int id = R.id.dialog_content_tv;
        TextView dialogContentTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_content_tv);
        if (dialogContentTv != null) {
            int id2 = R.id.dialog_img;
            ImageView dialogImg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.dialog_img);
            if (dialogImg != null) {
                int id3 = R.id.dialog_tv_ok;
                TextView dialogTvOk = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_tv_ok);
                if (dialogTvOk != null) {
                    // The cast assumes the layout's root is a RelativeLayout; any other root type
                    // makes bind fail with a ClassCastException.
                    return new DialogEarBinding((RelativeLayout) rootView, dialogContentTv, dialogImg, dialogTvOk);
                }
                id = id3;
            } else {
                id = id2;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

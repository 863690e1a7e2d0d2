/*
 * Binds the unbind-device dialog layout, giving typed access to its cancel text, message text,
 * image and unbind text plus the RelativeLayout root. inflate inflates the layout and passes the
 * root to bind. bind resolves the four children by id one after another. It returns a holder only
 * when all four exist, and otherwise throws with the resource name of the first one absent.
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

public final class DialogUnbindDeviceBinding implements ViewBinding {
    @NonNull
    public final TextView dialogCancelTv;
    @NonNull
    public final TextView dialogContentTv;
    @NonNull
    public final ImageView dialogImg;
    @NonNull
    public final TextView dialogUnbindTv;
    public final RelativeLayout rootLayout;

    /**
     * Unlike the field order, the constructor takes the image first and the root second, so direct
     * callers must follow this parameter order rather than the declaration order.
     */
    public DialogUnbindDeviceBinding(ImageView dialogImg, RelativeLayout rootLayout, TextView dialogCancelTv, TextView dialogContentTv, TextView dialogUnbindTv) {
        this.rootLayout = rootLayout;
        this.dialogCancelTv = dialogCancelTv;
        this.dialogContentTv = dialogContentTv;
        this.dialogImg = dialogImg;
        this.dialogUnbindTv = dialogUnbindTv;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static DialogUnbindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUnbindDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only for layout params. addView attaches the root afterwards
        // when attachToParent is true, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_unbind_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUnbindDeviceBinding bind(@NonNull View rootView) {
        // The four lookups run cancel, content, image, then unbind. Whichever fails first has its
        // id copied into id by its branch, so with only the image missing the message names
        // dialog_img.
        int id = R.id.dialog_cancel_tv;
        TextView dialogCancelTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_cancel_tv);
        if (dialogCancelTv != null) {
            int id2 = R.id.dialog_content_tv;
            TextView dialogContentTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_content_tv);
            if (dialogContentTv != null) {
                int id3 = R.id.dialog_img;
                ImageView dialogImg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.dialog_img);
                if (dialogImg != null) {
                    int i = R.id.dialog_unbind_tv;
                    TextView dialogUnbindTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_unbind_tv);
                    if (dialogUnbindTv != null) {
                        return new DialogUnbindDeviceBinding(dialogImg, (RelativeLayout) rootView, dialogCancelTv, dialogContentTv, dialogUnbindTv);
                    }
                    id = i;
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

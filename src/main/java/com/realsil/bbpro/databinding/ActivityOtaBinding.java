/*
 * Gives typed access to the activity_ota layout, whose root is a ConstraintLayout: a TextView
 * under the btnCheck id, the included head binding, an image and a name text. The inflate
 * overloads end in bind. bind checks the four ids in order and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.realsil.bbpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.realsil.bbpro.R;

public final class ActivityOtaBinding implements ViewBinding {
    public final ConstraintLayout root;

    
    /**
     * Typed as TextView, so the view found under btnCheck is used through TextView methods.
     */
    @NonNull
    public final TextView btnCheck;
    
    @NonNull
    public final IncludeHeadBinding head;
    
    @NonNull
    public final ImageView imgDevice;
    
    @NonNull
    public final TextView tvOtaName;

    public ActivityOtaBinding(ConstraintLayout root, TextView btnCheck, IncludeHeadBinding head, ImageView imgDevice, TextView tvOtaName) {
        this.root = root;
        this.btnCheck = btnCheck;
        this.head = head;
        this.imgDevice = imgDevice;
        this.tvOtaName = tvOtaName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityOtaBinding inflate( @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOtaBinding inflate( @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_ota, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Unlike the other screens here, the first lookup is btnCheck rather than head. A layout
     * missing both therefore reports btnCheck.
     */
    @NonNull
    public static ActivityOtaBinding bind( @NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnCheck;
            TextView btnCheck = ViewBindings.findChildViewById(rootView, R.id.btnCheck);
            if (btnCheck != null) {
                id = R.id.head;
                View head = ViewBindings.findChildViewById(rootView, R.id.head);
                if (head != null) {
                    // The head view is passed to IncludeHeadBinding.bind and only the resulting
                    // binding is kept.
                    IncludeHeadBinding headBinding = IncludeHeadBinding.bind(head);
                    id = R.id.img_device;
                    ImageView imgDevice = ViewBindings.findChildViewById(rootView, R.id.img_device);
                    if (imgDevice != null) {
                        id = R.id.tv_ota_name;
                        TextView tvOtaName = ViewBindings.findChildViewById(rootView, R.id.tv_ota_name);
                        if (tvOtaName != null) {
                            // The cast to ConstraintLayout runs only after all four lookups
                            // succeed, so a root of another type throws ClassCastException here.
                            return new ActivityOtaBinding((ConstraintLayout) rootView, btnCheck, headBinding, imgDevice, tvOtaName);
                        }
                    }
                }
            }
            break missingId;
        }
        // Example: if btnCheck and head are found but img_device is not, id holds R.id.img_device
        // and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}

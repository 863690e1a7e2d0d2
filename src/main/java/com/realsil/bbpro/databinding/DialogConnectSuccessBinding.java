/*
 * Binds the dialog_connect_success layout: a RelativeLayout root with a content text, an image and
 * an OK text view. Both inflate overloads end in bind, which finds the three children and wraps
 * them in one binding whose fields never change, or throws naming the first missing ID.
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

public final class DialogConnectSuccessBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView dialogContentTv;

  @NonNull
  public final ImageView dialogImg;

  @NonNull
  public final TextView dialogTvOk;

  public DialogConnectSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogContentTv, @NonNull ImageView dialogImg,
      @NonNull TextView dialogTvOk) {
    this.rootView = rootView;
    this.dialogContentTv = dialogContentTv;
    this.dialogImg = dialogImg;
    this.dialogTvOk = dialogTvOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; parent, if given, only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.dialog_connect_success, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectSuccessBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Checks run content, image, then OK; only the first absent ID is reported, and no later
    // lookup runs.
    missingId: {
      id = R.id.dialog_content_tv;
      TextView dialogContentTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentTv == null) {
        break missingId;
      }

      id = R.id.dialog_img;
      ImageView dialogImg = ViewBindings.findChildViewById(rootView, id);
      if (dialogImg == null) {
        break missingId;
      }

      id = R.id.dialog_tv_ok;
      TextView dialogTvOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvOk == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout.
      return new DialogConnectSuccessBinding((RelativeLayout) rootView, dialogContentTv, dialogImg,
          dialogTvOk);
    }
    // The full resource name of the failing ID goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

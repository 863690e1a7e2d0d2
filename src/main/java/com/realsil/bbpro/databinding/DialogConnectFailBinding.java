/*
 * Binds the dialog_connect_fail layout: a RelativeLayout root holding an image, a content text,
 * and exit and reconnect text views. inflate builds the tree, and bind resolves the four children
 * in order. It returns a binding or throws a NullPointerException with the full name of the first
 * missing ID.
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

public final class DialogConnectFailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView dialogContentTv;

  @NonNull
  public final ImageView dialogImg;

  @NonNull
  public final TextView dialogTvExit;

  @NonNull
  public final TextView dialogTvReconnect;

  /**
   * The image view comes first here, ahead of the root, while the other parameters follow field
   * order; bind passes its arguments in this same order.
   */
  public DialogConnectFailBinding(@NonNull ImageView dialogImg, @NonNull RelativeLayout rootView,
      @NonNull TextView dialogContentTv,
      @NonNull TextView dialogTvExit, @NonNull TextView dialogTvReconnect) {
    this.rootView = rootView;
    this.dialogContentTv = dialogContentTv;
    this.dialogImg = dialogImg;
    this.dialogTvExit = dialogTvExit;
    this.dialogTvReconnect = dialogTvReconnect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent, while
    // parent still shapes its layout params.
    View root = inflater.inflate(R.layout.dialog_connect_fail, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectFailBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Lookup order is content, image, exit, reconnect; a layout lacking only dialog_img and
    // dialog_tv_exit reports dialog_img.
    missingId: {
      id = R.id.dialog_content_tv;
      TextView dialogContentTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentTv == null) {
        break missingId;
      }

      id = R.id.dialog_img;
      // A view with this ID that is not an ImageView fails here with ClassCastException instead of
      // the missing-ID message.
      ImageView dialogImg = ViewBindings.findChildViewById(rootView, id);
      if (dialogImg == null) {
        break missingId;
      }

      id = R.id.dialog_tv_exit;
      TextView dialogTvExit = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvExit == null) {
        break missingId;
      }

      id = R.id.dialog_tv_reconnect;
      TextView dialogTvReconnect = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvReconnect == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new DialogConnectFailBinding(dialogImg, (RelativeLayout) rootView, dialogContentTv,
          dialogTvExit, dialogTvReconnect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the dialog_agree layout so callers avoid repeated ID
 * lookups. Either inflate overload builds the view tree and hands it to bind. bind looks up five
 * text views under the root and fails with an exception naming the first ID it cannot find.
 * Otherwise it wraps the root and those views in one instance whose fields are final, and getRoot
 * returns that same root.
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

public final class DialogAgreeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView dialogAgainTv;

  @NonNull
  public final TextView dialogCancelTv;

  @NonNull
  public final TextView dialogContentTv;

  @NonNull
  public final TextView dialogContentTv2;

  @NonNull
  public final TextView dialogTitleTv;

  /**
   * Stores views that were already found; bind is the usual caller and passes them in field order.
   */
  public DialogAgreeBinding(@NonNull RelativeLayout rootView, @NonNull TextView dialogAgainTv,
      @NonNull TextView dialogCancelTv, @NonNull TextView dialogContentTv,
      @NonNull TextView dialogContentTv2, @NonNull TextView dialogTitleTv) {
    this.rootView = rootView;
    this.dialogAgainTv = dialogAgainTv;
    this.dialogCancelTv = dialogCancelTv;
    this.dialogContentTv = dialogContentTv;
    this.dialogContentTv2 = dialogContentTv2;
    this.dialogTitleTv = dialogTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build the root's
    // layout params; attaching by hand below keeps the returned view the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.dialog_agree, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each step sets id before searching, so a break leaves id holding the ID that was missing; if
    // dialog_cancel_tv and dialog_title_tv are both absent, id ends as dialog_cancel_tv because
    // the checks run in this order.
    missingId: {
      id = R.id.dialog_again_tv;
      TextView dialogAgainTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogAgainTv == null) {
        break missingId;
      }

      id = R.id.dialog_cancel_tv;
      TextView dialogCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelTv == null) {
        break missingId;
      }

      id = R.id.dialog_content_tv;
      TextView dialogContentTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentTv == null) {
        break missingId;
      }

      id = R.id.dialog_content_tv2;
      TextView dialogContentTv2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentTv2 == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogAgreeBinding((RelativeLayout) rootView, dialogAgainTv, dialogCancelTv,
          dialogContentTv, dialogContentTv2, dialogTitleTv);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

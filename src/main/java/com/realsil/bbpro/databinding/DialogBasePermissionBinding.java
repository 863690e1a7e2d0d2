/*
 * Binds the dialog_base_permission layout, a ConstraintLayout root holding a permission text,
 * confirm and cancel text views, and two plain views found by dialog_line1 and line1. Either
 * inflate overload passes the new tree to bind, which resolves the five children in order and
 * returns them in one binding. If a child is absent, bind throws a NullPointerException naming the
 * first ID it could not find.
 */
package com.realsil.bbpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.realsil.bbpro.R;

public final class DialogBasePermissionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Both this and line1 are typed as plain View, so bind only checks that they exist, not what
   * widget they are.
   */
  @NonNull
  public final View dialogLine1;

  @NonNull
  public final TextView dialogTvCancel;

  @NonNull
  public final TextView dialogTvConfirm;

  @NonNull
  public final TextView dialogTvPermissionContent;

  @NonNull
  public final View line1;

  public DialogBasePermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dialogLine1, @NonNull TextView dialogTvCancel,
      @NonNull TextView dialogTvConfirm, @NonNull TextView dialogTvPermissionContent,
      @NonNull View line1) {
    this.rootView = rootView;
    this.dialogLine1 = dialogLine1;
    this.dialogTvCancel = dialogTvCancel;
    this.dialogTvConfirm = dialogTvConfirm;
    this.dialogTvPermissionContent = dialogTvPermissionContent;
    this.line1 = line1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBasePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, the root is not attached and gets default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBasePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent, while
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_base_permission, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBasePermissionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Checks run dialog_line1, cancel, confirm, content, then line1; the first miss in that
    // sequence is the one reported, and later IDs are never looked up.
    missingId: {
      id = R.id.dialog_line1;
      View dialogLine1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogLine1 == null) {
        break missingId;
      }

      id = R.id.dialog_tv_cancel;
      TextView dialogTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvCancel == null) {
        break missingId;
      }

      id = R.id.dialog_tv_confirm;
      TextView dialogTvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_tv_permission_content;
      TextView dialogTvPermissionContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvPermissionContent == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogBasePermissionBinding((ConstraintLayout) rootView, dialogLine1,
          dialogTvCancel, dialogTvConfirm, dialogTvPermissionContent, line1);
    }
    // The message carries the full resource name, not the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

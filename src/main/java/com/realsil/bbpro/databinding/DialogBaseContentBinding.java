/*
 * Binds the dialog_base_content layout, whose LinearLayout root holds a title, a content text, a
 * separator view, confirm and cancel text views, and an inner LinearLayout. Both inflate overloads
 * end in bind, which looks up the six children in a fixed order and stops at the first absent one.
 * On success it returns one instance whose final fields keep those views for the life of the
 * binding.
 */
package com.realsil.bbpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.realsil.bbpro.R;

public final class DialogBaseContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView dialogContentTv;

  /**
   * Typed only as View, so bind checks that a view with this ID exists, not what widget it is.
   */
  @NonNull
  public final View dialogLine;

  @NonNull
  public final TextView dialogTvCancel;

  @NonNull
  public final TextView dialogTvConfirm;

  @NonNull
  public final TextView dialogTvTitle;

  /**
   * A nested container; bind requires the view with this ID to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout llBtn;

  public DialogBaseContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogContentTv, @NonNull View dialogLine, @NonNull TextView dialogTvCancel,
      @NonNull TextView dialogTvConfirm, @NonNull TextView dialogTvTitle,
      @NonNull LinearLayout llBtn) {
    this.rootView = rootView;
    this.dialogContentTv = dialogContentTv;
    this.dialogLine = dialogLine;
    this.dialogTvCancel = dialogTvCancel;
    this.dialogTvConfirm = dialogTvConfirm;
    this.dialogTvTitle = dialogTvTitle;
    this.llBtn = llBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params suited
    // to that parent while still returning the layout's own root.
    View root = inflater.inflate(R.layout.dialog_base_content, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseContentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // The order of checks decides which ID is reported: with both dialog_line and ll_btn missing,
    // the error names dialog_line.
    missingId: {
      id = R.id.dialog_content_tv;
      TextView dialogContentTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentTv == null) {
        break missingId;
      }

      id = R.id.dialog_line;
      View dialogLine = ViewBindings.findChildViewById(rootView, id);
      if (dialogLine == null) {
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

      id = R.id.dialog_tv_title;
      TextView dialogTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvTitle == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      // findChildViewById is generic, so a view with this ID that is not a LinearLayout fails at
      // this assignment with ClassCastException rather than returning null.
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast to succeed.
      return new DialogBaseContentBinding((LinearLayout) rootView, dialogContentTv, dialogLine,
          dialogTvCancel, dialogTvConfirm, dialogTvTitle, llBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

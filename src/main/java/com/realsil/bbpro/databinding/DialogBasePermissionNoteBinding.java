/*
 * Binds the dialog_base_permission_note layout: a LinearLayout root with two title-and-content
 * pairs of text views. inflate builds the tree, and bind looks up all four text views. It returns
 * a binding that keeps them in final fields, or throws with the name of the first one missing.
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

public final class DialogBasePermissionNoteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Fields come in pairs numbered 1 and 2; the constructor takes both contents before both titles,
   * so callers must follow that order.
   */
  @NonNull
  public final TextView dialogTvPermissionContent1;

  @NonNull
  public final TextView dialogTvPermissionContent2;

  @NonNull
  public final TextView dialogTvPermissionTitle1;

  @NonNull
  public final TextView dialogTvPermissionTitle2;

  public DialogBasePermissionNoteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogTvPermissionContent1,
      @NonNull TextView dialogTvPermissionContent2,
      @NonNull TextView dialogTvPermissionTitle1, @NonNull TextView dialogTvPermissionTitle2) {
    this.rootView = rootView;
    this.dialogTvPermissionContent1 = dialogTvPermissionContent1;
    this.dialogTvPermissionContent2 = dialogTvPermissionContent2;
    this.dialogTvPermissionTitle1 = dialogTvPermissionTitle1;
    this.dialogTvPermissionTitle2 = dialogTvPermissionTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBasePermissionNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBasePermissionNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, while parent, if given, still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.dialog_base_permission_note, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBasePermissionNoteBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Lookups run content1, content2, title1, title2, so if content2 and title1 are both missing,
    // the message names dialog_tv_permission_content2.
    missingId: {
      id = R.id.dialog_tv_permission_content1;
      TextView dialogTvPermissionContent1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvPermissionContent1 == null) {
        break missingId;
      }

      id = R.id.dialog_tv_permission_content2;
      TextView dialogTvPermissionContent2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvPermissionContent2 == null) {
        break missingId;
      }

      id = R.id.dialog_tv_permission_title1;
      TextView dialogTvPermissionTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvPermissionTitle1 == null) {
        break missingId;
      }

      id = R.id.dialog_tv_permission_title2;
      TextView dialogTvPermissionTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvPermissionTitle2 == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, contents first; since all four share a type,
      // swapping two would bind a text view to the wrong field with no error.
      return new DialogBasePermissionNoteBinding((LinearLayout) rootView,
          dialogTvPermissionContent1, dialogTvPermissionContent2, dialogTvPermissionTitle1,
          dialogTvPermissionTitle2);
    }
    // getResourceName turns the failing ID into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

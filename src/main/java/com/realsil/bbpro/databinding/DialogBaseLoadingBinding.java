/*
 * Binds the dialog_base_loading layout: a LinearLayout root with a progress bar and a text view
 * for the loading message. inflate builds the tree, and bind resolves both children, throwing with
 * the missing ID's name if either is absent.
 */
package com.realsil.bbpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.realsil.bbpro.R;

public final class DialogBaseLoadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by the app_loading ID, which in this layout must belong to a ProgressBar;
   * DialogBaseProgressBinding uses the same ID for a different view type in its own layout.
   */
  @NonNull
  public final ProgressBar appLoading;

  @NonNull
  public final TextView dialogLoadingContent;

  public DialogBaseLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar appLoading, @NonNull TextView dialogLoadingContent) {
    this.rootView = rootView;
    this.appLoading = appLoading;
    this.dialogLoadingContent = dialogLoadingContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; any attaching is done by
    // hand below, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_base_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseLoadingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // app_loading is checked first, so it is the name reported if both children are missing.
    missingId: {
      id = R.id.app_loading;
      ProgressBar appLoading = ViewBindings.findChildViewById(rootView, id);
      if (appLoading == null) {
        break missingId;
      }

      id = R.id.dialog_loading_content;
      TextView dialogLoadingContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoadingContent == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout.
      return new DialogBaseLoadingBinding((LinearLayout) rootView, appLoading,
          dialogLoadingContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

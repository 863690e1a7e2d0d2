/*
 * Binds the dialog_base_progress layout: a RelativeLayout root with a custom loading view and a
 * text view. inflate passes the new tree to bind, which finds both children and builds the
 * binding, or throws naming the missing ID.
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
import com.tordalia.apps.dravoria.hearingaid.view.AppLoadingView;

public final class DialogBaseProgressBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppLoadingView appLoading;

  @NonNull
  public final TextView dialogSyncContent;

  /**
   * The constructor takes the text view before the loading view, the reverse of the field order,
   * and bind passes them that way.
   */
  public DialogBaseProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogSyncContent, @NonNull AppLoadingView appLoading) {
    this.rootView = rootView;
    this.appLoading = appLoading;
    this.dialogSyncContent = dialogSyncContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; attaching happens by hand below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_base_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseProgressBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // app_loading is looked up first, so it is the one named when both are missing; a view with
    // that ID that is not the custom loading type fails with ClassCastException instead.
    missingId: {
      id = R.id.app_loading;
      AppLoadingView appLoading = ViewBindings.findChildViewById(rootView, id);
      if (appLoading == null) {
        break missingId;
      }

      id = R.id.dialog_sync_content;
      TextView dialogSyncContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogSyncContent == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout.
      return new DialogBaseProgressBinding((RelativeLayout) rootView, dialogSyncContent, appLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

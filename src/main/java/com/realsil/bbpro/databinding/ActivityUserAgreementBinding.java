/*
 * Binds the activity_user_agreement layout, whose LinearLayout root holds an included head layout
 * and a WebView. inflate passes the root to bind. bind finds the head and wraps it in an
 * IncludeHeadBinding, then finds the WebView. It throws a NullPointerException naming whichever id
 * is missing first.
 */
package com.realsil.bbpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.realsil.bbpro.R;

public final class ActivityUserAgreementBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final IncludeHeadBinding head;

  /**
   * Exposed as found; this class sets no settings, client or content on the WebView.
   */
  @NonNull
  public final WebView webView;

  public ActivityUserAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeHeadBinding head, @NonNull WebView webView) {
    this.rootView = rootView;
    this.head = head;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAgreementBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.head;
      // A missing head stops binding before the WebView is searched, so the message names head
      // even when both are absent.
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      IncludeHeadBinding headBinding = IncludeHeadBinding.bind(head);

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException.
      return new ActivityUserAgreementBinding((LinearLayout) rootView, headBinding, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

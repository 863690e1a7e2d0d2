/*
 * Binds the fragment_mine layout's ten required child views to typed final fields, following the
 * same inflate-then-bind path as the home screen binding. The inflate overloads build the layout
 * and pass its root to bind. bind looks up each ID in a fixed order and either returns a fully
 * populated instance or throws an exception naming the first ID it could not find.
 */
package com.realsil.bbpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.realsil.bbpro.R;

public final class FragmentMineBinding implements ViewBinding {

  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivApp;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llFirmwareUpdate;

  @NonNull
  public final LinearLayout llFiveStarRating;

  @NonNull
  public final LinearLayout llLanguageUpdate;

  @NonNull
  public final LinearLayout llPrivacyPolicy;

  @NonNull
  public final LinearLayout llUnbindDevice;

  @NonNull
  public final LinearLayout llUserAgreement;

  @NonNull
  public final TextView tvAppName;

  /**
   * Typed as plain View, so a widget of any class under view_update_line passes the lookup, and
   * callers get only View methods without a cast.
   */
  @NonNull
  public final View viewUpdateLine;

  /**
   * Assigns each argument unchanged; bind is the path that checks all ten views for null first.
   */
  public FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivApp,
      @NonNull LinearLayout llFeedback, @NonNull LinearLayout llFirmwareUpdate,
      @NonNull LinearLayout llFiveStarRating, @NonNull LinearLayout llLanguageUpdate,
      @NonNull LinearLayout llPrivacyPolicy, @NonNull LinearLayout llUnbindDevice,
      @NonNull LinearLayout llUserAgreement, @NonNull TextView tvAppName,
      @NonNull View viewUpdateLine) {
    this.rootView = rootView;
    this.ivApp = ivApp;
    this.llFeedback = llFeedback;
    this.llFirmwareUpdate = llFirmwareUpdate;
    this.llFiveStarRating = llFiveStarRating;
    this.llLanguageUpdate = llLanguageUpdate;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llUnbindDevice = llUnbindDevice;
    this.llUserAgreement = llUserAgreement;
    this.tvAppName = tvAppName;
    this.viewUpdateLine = viewUpdateLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; the returned root is the
    // layout's own top view, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks here to the throw below, with id still holding the missing
    // resource; for example, if ll_feedback is found but ll_firmware_update is not, the error
    // names ll_firmware_update and the remaining seven IDs are never checked.
    missingId: {
      id = R.id.ivApp;
      ImageView ivApp = ViewBindings.findChildViewById(rootView, id);
      if (ivApp == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_firmware_update;
      LinearLayout llFirmwareUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llFirmwareUpdate == null) {
        break missingId;
      }

      id = R.id.ll_five_star_rating;
      LinearLayout llFiveStarRating = ViewBindings.findChildViewById(rootView, id);
      if (llFiveStarRating == null) {
        break missingId;
      }

      id = R.id.ll_language_update;
      LinearLayout llLanguageUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llLanguageUpdate == null) {
        break missingId;
      }

      id = R.id.ll_privacy_policy;
      LinearLayout llPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ll_unbind_device;
      LinearLayout llUnbindDevice = ViewBindings.findChildViewById(rootView, id);
      if (llUnbindDevice == null) {
        break missingId;
      }

      id = R.id.ll_user_agreement;
      LinearLayout llUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.view_update_line;
      View viewUpdateLine = ViewBindings.findChildViewById(rootView, id);
      if (viewUpdateLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if fragment_mine's root is not a LinearLayout, even
      // after all ten children were found.
      return new FragmentMineBinding((LinearLayout) rootView, ivApp, llFeedback, llFirmwareUpdate,
          llFiveStarRating, llLanguageUpdate, llPrivacyPolicy, llUnbindDevice, llUserAgreement,
          tvAppName, viewUpdateLine);
    }
    // getResourceName gives the full resource name for the message, and throws
    // Resources.NotFoundException for an ID these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_unbing_device layout: a TextView btn_unbind, an included head layout, a
 * LinearLayout ll_update and a TextView tv_firmware_version, all under a ConstraintLayout root.
 * bind looks them up in that order and wraps the head view in its own IncludeHeadBinding. It
 * throws a NullPointerException that names the first absent id.
 */
package com.realsil.bbpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.realsil.bbpro.R;

public final class ActivityUnbingDeviceBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Typed as a TextView, not a Button, so only TextView methods are available on it without a
   * cast.
   */
  @NonNull
  public final TextView btnUnbind;

  /**
   * Holds a nested binding rather than a raw view; the head's own children are reached through it.
   */
  @NonNull
  public final IncludeHeadBinding head;

  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final TextView tvFirmwareVersion;

  public ActivityUnbingDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnUnbind, @NonNull IncludeHeadBinding head,
      @NonNull LinearLayout llUpdate, @NonNull TextView tvFirmwareVersion) {
    this.rootView = rootView;
    this.btnUnbind = btnUnbind;
    this.head = head;
    this.llUpdate = llUpdate;
    this.tvFirmwareVersion = tvFirmwareVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnbingDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnbingDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_unbing_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnbingDeviceBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.btn_unbind;
      TextView btnUnbind = ViewBindings.findChildViewById(rootView, id);
      if (btnUnbind == null) {
        break missingId;
      }

      id = R.id.head;
      // The include is fetched as a plain View, because its contents are handled by
      // IncludeHeadBinding rather than by this class.
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // Runs before ll_update is searched, so whatever IncludeHeadBinding.bind does with a faulty
      // head happens ahead of the remaining checks.
      IncludeHeadBinding headBinding = IncludeHeadBinding.bind(head);

      id = R.id.ll_update;
      LinearLayout llUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llUpdate == null) {
        break missingId;
      }

      id = R.id.tv_firmware_version;
      TextView tvFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareVersion == null) {
        break missingId;
      }

      return new ActivityUnbingDeviceBinding((ConstraintLayout) rootView, btnUnbind, headBinding,
          llUpdate, tvFirmwareVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

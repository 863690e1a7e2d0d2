/*
 * Gives typed, final references to the views of the rtk_customize_dialog_connect layout so callers
 * need no findViewById calls of their own. Each inflate overload inflates the layout, adds the
 * root to the parent only when asked, and then passes the root to bind. bind looks up every
 * required child by id in a fixed order and builds the binding only when every lookup succeeds.
 * Otherwise it throws and names the first id it could not find, so no half-filled binding ever
 * reaches a caller. Each field is assigned once in the constructor, and getRoot hands back the
 * layout root.
 */
package com.realsil.bbpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.realsil.bbpro.R;

/**
 * Implements ViewBinding, so getRoot is the contract other code relies on; each public field
 * matches one id that bind requires.
 */
public final class RtkCustomizeDialogConnectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnComplete;

  @NonNull
  public final Button btnConnect;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ImageView ivCase;

  @NonNull
  public final ImageView ivCaseBattery;

  @NonNull
  public final ImageView ivChargingBoxCharging;

  /**
   * Filled from the id iv_connect_error, whose spelling differs from the field name, so a search
   * for the field name alone will not find the layout entry.
   */
  @NonNull
  public final ImageView ivConnectError;

  @NonNull
  public final ImageView ivHeadset;

  @NonNull
  public final ImageView ivHeadsetBattery1;

  @NonNull
  public final ImageView ivHeadsetBattery2;

  @NonNull
  public final ImageView ivHeadsetCharging1;

  @NonNull
  public final ImageView ivHeadsetCharging2;

  @NonNull
  public final ImageView ivNewDeviceCharge;

  @NonNull
  public final ImageView ivPairingModeCharge;

  /**
   * Typed ConstraintLayout, as are llError and llHeadset; the other ll fields are LinearLayout,
   * and changing a view's type in the layout means changing it here too.
   */
  @NonNull
  public final ConstraintLayout llChargingBox;

  @NonNull
  public final LinearLayout llChargingBoxBattery;

  @NonNull
  public final LinearLayout llConnecting;

  @NonNull
  public final LinearLayout llDevice;

  @NonNull
  public final ConstraintLayout llError;

  @NonNull
  public final ConstraintLayout llHeadset;

  @NonNull
  public final LinearLayout llLeftHeadsetHeadeset;

  @NonNull
  public final LinearLayout llNewDevice;

  @NonNull
  public final LinearLayout llNewDeviceChargingBattery;

  @NonNull
  public final LinearLayout llPairingMode;

  @NonNull
  public final LinearLayout llRightHeadsetHeadeset;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Filled from the id text_connecting, not from an id spelled like the field.
   */
  @NonNull
  public final TextView textConnecting;

  @NonNull
  public final TextView tvCaseBattery;

  @NonNull
  public final TextView tvHeadsetBattery1;

  @NonNull
  public final TextView tvHeadsetBattery2;

  /**
   * The only MaterialTextView field; the layout view with id tvTitle must be that class or the
   * lookup's assignment fails with a cast error.
   */
  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Stores the references without checking them, so the NonNull annotations hold only because bind
   * null-checks every view before calling this.
   */
  public RtkCustomizeDialogConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull Button btnComplete, @NonNull Button btnConnect,
      @NonNull Button btnRetry, @NonNull ImageView ivCase, @NonNull ImageView ivCaseBattery,
      @NonNull ImageView ivChargingBoxCharging, @NonNull ImageView ivConnectError,
      @NonNull ImageView ivHeadset, @NonNull ImageView ivHeadsetBattery1,
      @NonNull ImageView ivHeadsetBattery2, @NonNull ImageView ivHeadsetCharging1,
      @NonNull ImageView ivHeadsetCharging2, @NonNull ImageView ivNewDeviceCharge,
      @NonNull ImageView ivPairingModeCharge, @NonNull ConstraintLayout llChargingBox,
      @NonNull LinearLayout llChargingBoxBattery, @NonNull LinearLayout llConnecting,
      @NonNull LinearLayout llDevice, @NonNull ConstraintLayout llError,
      @NonNull ConstraintLayout llHeadset, @NonNull LinearLayout llLeftHeadsetHeadeset,
      @NonNull LinearLayout llNewDevice, @NonNull LinearLayout llNewDeviceChargingBattery,
      @NonNull LinearLayout llPairingMode, @NonNull LinearLayout llRightHeadsetHeadeset,
      @NonNull ProgressBar progressBar, @NonNull TextView textConnecting,
      @NonNull TextView tvCaseBattery, @NonNull TextView tvHeadsetBattery1,
      @NonNull TextView tvHeadsetBattery2, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnComplete = btnComplete;
    this.btnConnect = btnConnect;
    this.btnRetry = btnRetry;
    this.ivCase = ivCase;
    this.ivCaseBattery = ivCaseBattery;
    this.ivChargingBoxCharging = ivChargingBoxCharging;
    this.ivConnectError = ivConnectError;
    this.ivHeadset = ivHeadset;
    this.ivHeadsetBattery1 = ivHeadsetBattery1;
    this.ivHeadsetBattery2 = ivHeadsetBattery2;
    this.ivHeadsetCharging1 = ivHeadsetCharging1;
    this.ivHeadsetCharging2 = ivHeadsetCharging2;
    this.ivNewDeviceCharge = ivNewDeviceCharge;
    this.ivPairingModeCharge = ivPairingModeCharge;
    this.llChargingBox = llChargingBox;
    this.llChargingBoxBattery = llChargingBoxBattery;
    this.llConnecting = llConnecting;
    this.llDevice = llDevice;
    this.llError = llError;
    this.llHeadset = llHeadset;
    this.llLeftHeadsetHeadeset = llLeftHeadsetHeadeset;
    this.llNewDevice = llNewDevice;
    this.llNewDeviceChargingBattery = llNewDeviceChargingBattery;
    this.llPairingMode = llPairingMode;
    this.llRightHeadsetHeadeset = llRightHeadsetHeadeset;
    this.progressBar = progressBar;
    this.textConnecting = textConnecting;
    this.tvCaseBattery = tvCaseBattery;
    this.tvHeadsetBattery1 = tvHeadsetBattery1;
    this.tvHeadsetBattery2 = tvHeadsetBattery2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind was given, so it is the inflated layout root whether or not it
    // was attached to a parent.
    return rootView;
  }

  @NonNull
  public static RtkCustomizeDialogConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root keeps no parent and its layout parameters are
    // not resolved against one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtkCustomizeDialogConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and attaches by hand below; passing parent still lets the
    // inflater build layout parameters suited to it.
    View root = inflater.inflate(R.layout.rtk_customize_dialog_connect, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      // addView places the root after any existing children of parent.
      parent.addView(root);
    }
    // Binding happens after any attach, but the lookups search only the root's own subtree, so
    // attaching does not change what is found.
    return bind(root);
  }

  @NonNull
  public static RtkCustomizeDialogConnectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Labeled block: a break skips the return and drops to the throw below, with id still holding
    // the id of the lookup that failed.
    missingId: {
      // id is set before each lookup so that a break reports this view. If btnClose is found but
      // btnComplete is not, id is R.id.btnComplete at the break and the message names that entry.
      id = R.id.btnClose;
      // ViewBindings.findChildViewById searches the root's children and their subtrees, not the
      // root view itself, and returns null when nothing matches.
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnComplete;
      Button btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.btnConnect;
      Button btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.ivCase;
      ImageView ivCase = ViewBindings.findChildViewById(rootView, id);
      if (ivCase == null) {
        break missingId;
      }

      id = R.id.ivCaseBattery;
      ImageView ivCaseBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivCaseBattery == null) {
        break missingId;
      }

      id = R.id.ivChargingBoxCharging;
      ImageView ivChargingBoxCharging = ViewBindings.findChildViewById(rootView, id);
      if (ivChargingBoxCharging == null) {
        break missingId;
      }

      id = R.id.iv_connect_error;
      ImageView ivConnectError = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectError == null) {
        break missingId;
      }

      id = R.id.ivHeadset;
      ImageView ivHeadset = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadset == null) {
        break missingId;
      }

      id = R.id.ivHeadsetBattery1;
      ImageView ivHeadsetBattery1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadsetBattery1 == null) {
        break missingId;
      }

      id = R.id.ivHeadsetBattery2;
      ImageView ivHeadsetBattery2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadsetBattery2 == null) {
        break missingId;
      }

      id = R.id.ivHeadsetCharging1;
      ImageView ivHeadsetCharging1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadsetCharging1 == null) {
        break missingId;
      }

      id = R.id.ivHeadsetCharging2;
      ImageView ivHeadsetCharging2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadsetCharging2 == null) {
        break missingId;
      }

      id = R.id.ivNewDeviceCharge;
      ImageView ivNewDeviceCharge = ViewBindings.findChildViewById(rootView, id);
      if (ivNewDeviceCharge == null) {
        break missingId;
      }

      id = R.id.ivPairingModeCharge;
      ImageView ivPairingModeCharge = ViewBindings.findChildViewById(rootView, id);
      if (ivPairingModeCharge == null) {
        break missingId;
      }

      // The lookups run in field order, so when several views are missing only the first in this
      // order is reported.
      id = R.id.llChargingBox;
      ConstraintLayout llChargingBox = ViewBindings.findChildViewById(rootView, id);
      if (llChargingBox == null) {
        break missingId;
      }

      id = R.id.llChargingBoxBattery;
      LinearLayout llChargingBoxBattery = ViewBindings.findChildViewById(rootView, id);
      if (llChargingBoxBattery == null) {
        break missingId;
      }

      id = R.id.llConnecting;
      LinearLayout llConnecting = ViewBindings.findChildViewById(rootView, id);
      if (llConnecting == null) {
        break missingId;
      }

      id = R.id.llDevice;
      LinearLayout llDevice = ViewBindings.findChildViewById(rootView, id);
      if (llDevice == null) {
        break missingId;
      }

      id = R.id.llError;
      ConstraintLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.llHeadset;
      ConstraintLayout llHeadset = ViewBindings.findChildViewById(rootView, id);
      if (llHeadset == null) {
        break missingId;
      }

      id = R.id.llLeftHeadsetHeadeset;
      LinearLayout llLeftHeadsetHeadeset = ViewBindings.findChildViewById(rootView, id);
      if (llLeftHeadsetHeadeset == null) {
        break missingId;
      }

      id = R.id.llNewDevice;
      LinearLayout llNewDevice = ViewBindings.findChildViewById(rootView, id);
      if (llNewDevice == null) {
        break missingId;
      }

      id = R.id.llNewDeviceChargingBattery;
      LinearLayout llNewDeviceChargingBattery = ViewBindings.findChildViewById(rootView, id);
      if (llNewDeviceChargingBattery == null) {
        break missingId;
      }

      id = R.id.llPairingMode;
      LinearLayout llPairingMode = ViewBindings.findChildViewById(rootView, id);
      if (llPairingMode == null) {
        break missingId;
      }

      id = R.id.llRightHeadsetHeadeset;
      LinearLayout llRightHeadsetHeadeset = ViewBindings.findChildViewById(rootView, id);
      if (llRightHeadsetHeadeset == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_connecting;
      TextView textConnecting = ViewBindings.findChildViewById(rootView, id);
      if (textConnecting == null) {
        break missingId;
      }

      id = R.id.tvCaseBattery;
      TextView tvCaseBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvCaseBattery == null) {
        break missingId;
      }

      id = R.id.tvHeadsetBattery1;
      TextView tvHeadsetBattery1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadsetBattery1 == null) {
        break missingId;
      }

      id = R.id.tvHeadsetBattery2;
      TextView tvHeadsetBattery2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadsetBattery2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // The generic result is assigned to a MaterialTextView, so a view of another class under
      // this id throws ClassCastException here, not the missing-view error.
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all thirty-two lookups returned non-null. The argument order must match
      // the constructor's parameters, and many share a type, such as the ImageViews, so a swap
      // would compile and wire the wrong views.
      return new RtkCustomizeDialogConnectBinding((ConstraintLayout) rootView, btnClose, btnComplete,
          btnConnect, btnRetry, ivCase, ivCaseBattery, ivChargingBoxCharging, ivConnectError,
          ivHeadset, ivHeadsetBattery1, ivHeadsetBattery2, ivHeadsetCharging1, ivHeadsetCharging2,
          ivNewDeviceCharge, ivPairingModeCharge, llChargingBox, llChargingBoxBattery, llConnecting,
          llDevice, llError, llHeadset, llLeftHeadsetHeadeset, llNewDevice,
          llNewDeviceChargingBattery, llPairingMode, llRightHeadsetHeadeset, progressBar,
          textConnecting, tvCaseBattery, tvHeadsetBattery1, tvHeadsetBattery2, tvTitle);
    }
    // getResourceName turns the numeric id into its full package, type and entry name, which makes
    // the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout that lacks any required view is rejected at bind time, not later
    // when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

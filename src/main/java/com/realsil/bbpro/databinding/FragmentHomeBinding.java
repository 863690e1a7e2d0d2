/*
 * Binds the views of the fragment_home layout to typed final fields, so callers can reach them
 * without repeated ID lookups. A caller either inflates the layout through one of the two inflate
 * methods or passes an already inflated root to bind. Both routes end in bind, which looks up
 * forty-one child views by resource ID and hands them, with the root, to the constructor. If any
 * lookup fails, bind throws instead of returning a partial object, so an instance returned by bind
 * has every field set. The instance holds no state beyond these view references, which all belong
 * to the one view tree they were found in.
 */
package com.realsil.bbpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.realsil.bbpro.R;
import com.tordalia.apps.dravoria.hearingaid.view.AppSwitchView;

/**
 * Implements ViewBinding so that code working with any binding can reach the top view through
 * getRoot.
 */
public final class FragmentHomeBinding implements ViewBinding {

  /**
   * Top of the inflated tree; bind fills it by casting the view it was given, so it is the same
   * object that was passed to bind or created by inflate.
   */
  public final LinearLayout rootView;

  /**
   * Each view field below is assigned once in the constructor and, when built by bind, refers to a
   * view found under rootView by its resource ID.
   */
  @NonNull
  public final ImageView imgDevice;

  @NonNull
  public final ImageView imgHearingAidOperationGuide;

  @NonNull
  public final ImageView ivBtStatus;

  @NonNull
  public final ImageView ivLeftBtStatus;

  @NonNull
  public final ImageView ivRightBtStatus;

  @NonNull
  public final ImageView ivSingeBtStatus;

  @NonNull
  public final LinearLayout llAptSingleVolume;

  @NonNull
  public final LinearLayout llJaldeTix;

  @NonNull
  public final LinearLayout llJaldeTixSync;

  @NonNull
  public final LinearLayout llConnect;

  @NonNull
  public final LinearLayout llDisconnect;

  @NonNull
  public final LinearLayout llHearEnhance;

  @NonNull
  public final LinearLayout llHearFineTuning;

  @NonNull
  public final LinearLayout llHearFitting;

  @NonNull
  public final LinearLayout llHearingCompensation;

  @NonNull
  public final LinearLayout llLchJaldeTix;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llRchJaldeTix;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final LinearLayout llSingle;

  /**
   * This class only finds these SeekBars; it sets no listener, range or progress on them.
   */
  @NonNull
  public final SeekBar sliderLlJaldeTixL;

  @NonNull
  public final SeekBar sliderLlJaldeTixR;

  @NonNull
  public final SeekBar sliderLlJaldeTixSingle;

  @NonNull
  public final AppSwitchView svVolumeSync;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvHearingAidOperationGuide;

  @NonNull
  public final TextView tvHearingAidStatus;

  @NonNull
  public final TextView tvHomeConnect;

  @NonNull
  public final TextView tvHomeNote;

  @NonNull
  public final TextView tvHomeTitle;

  @NonNull
  public final MaterialTextView tvLchJaldeTixNick;

  @NonNull
  public final MaterialTextView tvLchLlaptVolumeStatus;

  @NonNull
  public final TextView tvLeftBtStatus;

  @NonNull
  public final TextView tvListeningReport;

  @NonNull
  public final MaterialTextView tvLlaptVolumeL;

  @NonNull
  public final MaterialTextView tvLlaptVolumeR;

  @NonNull
  public final MaterialTextView tvRchJaldeTixNick;

  @NonNull
  public final MaterialTextView tvRchLlaptVolumeStatus;

  @NonNull
  public final TextView tvRightBtStatus;

  @NonNull
  public final MaterialTextView tvSingleLlJaldeTix;

  @NonNull
  public final MaterialTextView tvVolumeSync;

  public FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgDevice,
      @NonNull ImageView imgHearingAidOperationGuide, @NonNull ImageView ivBtStatus,
      @NonNull ImageView ivLeftBtStatus, @NonNull ImageView ivRightBtStatus,
      @NonNull ImageView ivSingeBtStatus, @NonNull LinearLayout llAptSingleVolume,
      @NonNull LinearLayout llJaldeTix, @NonNull LinearLayout llJaldeTixSync,
      @NonNull LinearLayout llConnect, @NonNull LinearLayout llDisconnect,
      @NonNull LinearLayout llHearEnhance, @NonNull LinearLayout llHearFineTuning,
      @NonNull LinearLayout llHearFitting, @NonNull LinearLayout llHearingCompensation,
      @NonNull LinearLayout llLchJaldeTix, @NonNull LinearLayout llLeft,
      @NonNull LinearLayout llRchJaldeTix, @NonNull LinearLayout llRight,
      @NonNull LinearLayout llSingle, @NonNull SeekBar sliderLlJaldeTixL,
      @NonNull SeekBar sliderLlJaldeTixR, @NonNull SeekBar sliderLlJaldeTixSingle,
      @NonNull AppSwitchView svVolumeSync, @NonNull TextView tvDeviceName,
      @NonNull TextView tvHearingAidOperationGuide, @NonNull TextView tvHearingAidStatus,
      @NonNull TextView tvHomeConnect, @NonNull TextView tvHomeNote, @NonNull TextView tvHomeTitle,
      @NonNull MaterialTextView tvLchJaldeTixNick, @NonNull MaterialTextView tvLchLlaptVolumeStatus,
      @NonNull TextView tvLeftBtStatus, @NonNull TextView tvListeningReport,
      @NonNull MaterialTextView tvLlaptVolumeL, @NonNull MaterialTextView tvLlaptVolumeR,
      @NonNull MaterialTextView tvRchJaldeTixNick,
      @NonNull MaterialTextView tvRchLlaptVolumeStatus, @NonNull TextView tvRightBtStatus,
      @NonNull MaterialTextView tvSingleLlJaldeTix, @NonNull MaterialTextView tvVolumeSync) {
    this.rootView = rootView;
    this.imgDevice = imgDevice;
    this.imgHearingAidOperationGuide = imgHearingAidOperationGuide;
    this.ivBtStatus = ivBtStatus;
    this.ivLeftBtStatus = ivLeftBtStatus;
    this.ivRightBtStatus = ivRightBtStatus;
    this.ivSingeBtStatus = ivSingeBtStatus;
    this.llAptSingleVolume = llAptSingleVolume;
    this.llJaldeTix = llJaldeTix;
    this.llJaldeTixSync = llJaldeTixSync;
    this.llConnect = llConnect;
    this.llDisconnect = llDisconnect;
    this.llHearEnhance = llHearEnhance;
    this.llHearFineTuning = llHearFineTuning;
    this.llHearFitting = llHearFitting;
    this.llHearingCompensation = llHearingCompensation;
    this.llLchJaldeTix = llLchJaldeTix;
    this.llLeft = llLeft;
    this.llRchJaldeTix = llRchJaldeTix;
    this.llRight = llRight;
    this.llSingle = llSingle;
    this.sliderLlJaldeTixL = sliderLlJaldeTixL;
    this.sliderLlJaldeTixR = sliderLlJaldeTixR;
    this.sliderLlJaldeTixSingle = sliderLlJaldeTixSingle;
    this.svVolumeSync = svVolumeSync;
    this.tvDeviceName = tvDeviceName;
    this.tvHearingAidOperationGuide = tvHearingAidOperationGuide;
    this.tvHearingAidStatus = tvHearingAidStatus;
    this.tvHomeConnect = tvHomeConnect;
    this.tvHomeNote = tvHomeNote;
    this.tvHomeTitle = tvHomeTitle;
    this.tvLchJaldeTixNick = tvLchJaldeTixNick;
    this.tvLchLlaptVolumeStatus = tvLchLlaptVolumeStatus;
    this.tvLeftBtStatus = tvLeftBtStatus;
    this.tvListeningReport = tvListeningReport;
    this.tvLlaptVolumeL = tvLlaptVolumeL;
    this.tvLlaptVolumeR = tvLlaptVolumeR;
    this.tvRchJaldeTixNick = tvRchJaldeTixNick;
    this.tvRchLlaptVolumeStatus = tvRchLlaptVolumeStatus;
    this.tvRightBtStatus = tvRightBtStatus;
    this.tvSingleLlJaldeTix = tvSingleLlJaldeTix;
    this.tvVolumeSync = tvVolumeSync;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root, the top of the fragment_home tree that every field lives under.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a parent
    // and is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the layout's own root rather than parent, which bind needs in order to
    // search it and cast it to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true the parent must be
    // non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing a required ID fails the same way whether it
    // was inflated here or bound from an existing view.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Written before each lookup so that, after a break, it still holds the ID of the view that
    // was not found.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, and the only normal exit is
    // the return at its end. Lookups run in the fixed order below, so only the first missing ID is
    // reported; for example, if img_device and img_hearing_aid_operation_guide are present but
    // ivBtStatus is absent, the third check breaks and the message names ivBtStatus.
    missingId: {
      id = R.id.img_device;
      // findChildViewById searches the views under rootView and returns null when none has the ID;
      // its result is cast to the declared type, so a view of another type under this ID throws
      // ClassCastException here instead of breaking out.
      ImageView imgDevice = ViewBindings.findChildViewById(rootView, id);
      if (imgDevice == null) {
        break missingId;
      }

      id = R.id.img_hearing_aid_operation_guide;
      ImageView imgHearingAidOperationGuide = ViewBindings.findChildViewById(rootView, id);
      if (imgHearingAidOperationGuide == null) {
        break missingId;
      }

      id = R.id.ivBtStatus;
      ImageView ivBtStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivBtStatus == null) {
        break missingId;
      }

      id = R.id.ivLeftBtStatus;
      ImageView ivLeftBtStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBtStatus == null) {
        break missingId;
      }

      id = R.id.ivRightBtStatus;
      ImageView ivRightBtStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivRightBtStatus == null) {
        break missingId;
      }

      id = R.id.ivSingeBtStatus;
      ImageView ivSingeBtStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSingeBtStatus == null) {
        break missingId;
      }

      id = R.id.llAptSingleVolume;
      LinearLayout llAptSingleVolume = ViewBindings.findChildViewById(rootView, id);
      if (llAptSingleVolume == null) {
        break missingId;
      }

      id = R.id.llJaldeTix;
      LinearLayout llJaldeTix = ViewBindings.findChildViewById(rootView, id);
      if (llJaldeTix == null) {
        break missingId;
      }

      id = R.id.llJaldeTixSync;
      LinearLayout llJaldeTixSync = ViewBindings.findChildViewById(rootView, id);
      if (llJaldeTixSync == null) {
        break missingId;
      }

      id = R.id.ll_connect;
      LinearLayout llConnect = ViewBindings.findChildViewById(rootView, id);
      if (llConnect == null) {
        break missingId;
      }

      id = R.id.ll_disconnect;
      LinearLayout llDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (llDisconnect == null) {
        break missingId;
      }

      id = R.id.ll_hear_enhance;
      LinearLayout llHearEnhance = ViewBindings.findChildViewById(rootView, id);
      if (llHearEnhance == null) {
        break missingId;
      }

      id = R.id.ll_hear_fine_tuning;
      LinearLayout llHearFineTuning = ViewBindings.findChildViewById(rootView, id);
      if (llHearFineTuning == null) {
        break missingId;
      }

      id = R.id.ll_hear_fitting;
      LinearLayout llHearFitting = ViewBindings.findChildViewById(rootView, id);
      if (llHearFitting == null) {
        break missingId;
      }

      id = R.id.ll_hearing_compensation;
      LinearLayout llHearingCompensation = ViewBindings.findChildViewById(rootView, id);
      if (llHearingCompensation == null) {
        break missingId;
      }

      id = R.id.llLchJaldeTix;
      LinearLayout llLchJaldeTix = ViewBindings.findChildViewById(rootView, id);
      if (llLchJaldeTix == null) {
        break missingId;
      }

      id = R.id.llLeft;
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.llRchJaldeTix;
      LinearLayout llRchJaldeTix = ViewBindings.findChildViewById(rootView, id);
      if (llRchJaldeTix == null) {
        break missingId;
      }

      id = R.id.llRight;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.llSingle;
      LinearLayout llSingle = ViewBindings.findChildViewById(rootView, id);
      if (llSingle == null) {
        break missingId;
      }

      // The three SeekBar lookups need a SeekBar or subclass under these IDs, otherwise the
      // assignment throws ClassCastException.
      id = R.id.sliderLlJaldeTixL;
      SeekBar sliderLlJaldeTixL = ViewBindings.findChildViewById(rootView, id);
      if (sliderLlJaldeTixL == null) {
        break missingId;
      }

      id = R.id.sliderLlJaldeTixR;
      SeekBar sliderLlJaldeTixR = ViewBindings.findChildViewById(rootView, id);
      if (sliderLlJaldeTixR == null) {
        break missingId;
      }

      id = R.id.sliderLlJaldeTixSingle;
      SeekBar sliderLlJaldeTixSingle = ViewBindings.findChildViewById(rootView, id);
      if (sliderLlJaldeTixSingle == null) {
        break missingId;
      }

      id = R.id.sv_volume_sync;
      // AppSwitchView is a project view class; the view under sv_volume_sync must be that class or
      // a subclass for this assignment to succeed.
      AppSwitchView svVolumeSync = ViewBindings.findChildViewById(rootView, id);
      if (svVolumeSync == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_hearing_aid_operation_guide;
      TextView tvHearingAidOperationGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvHearingAidOperationGuide == null) {
        break missingId;
      }

      id = R.id.tv_hearing_aid_status;
      TextView tvHearingAidStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvHearingAidStatus == null) {
        break missingId;
      }

      id = R.id.tv_home_connect;
      TextView tvHomeConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeConnect == null) {
        break missingId;
      }

      id = R.id.tv_home_note;
      TextView tvHomeNote = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeNote == null) {
        break missingId;
      }

      id = R.id.tv_home_title;
      TextView tvHomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTitle == null) {
        break missingId;
      }

      // Several lookups from here on expect MaterialTextView rather than TextView, so a plain
      // TextView under these IDs would fail the cast.
      id = R.id.tvLchJaldeTixNick;
      MaterialTextView tvLchJaldeTixNick = ViewBindings.findChildViewById(rootView, id);
      if (tvLchJaldeTixNick == null) {
        break missingId;
      }

      id = R.id.tvLchLlaptVolumeStatus;
      MaterialTextView tvLchLlaptVolumeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLchLlaptVolumeStatus == null) {
        break missingId;
      }

      id = R.id.tvLeftBtStatus;
      TextView tvLeftBtStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBtStatus == null) {
        break missingId;
      }

      id = R.id.tv_listening_report;
      TextView tvListeningReport = ViewBindings.findChildViewById(rootView, id);
      if (tvListeningReport == null) {
        break missingId;
      }

      id = R.id.tvLlaptVolumeL;
      MaterialTextView tvLlaptVolumeL = ViewBindings.findChildViewById(rootView, id);
      if (tvLlaptVolumeL == null) {
        break missingId;
      }

      id = R.id.tvLlaptVolumeR;
      MaterialTextView tvLlaptVolumeR = ViewBindings.findChildViewById(rootView, id);
      if (tvLlaptVolumeR == null) {
        break missingId;
      }

      id = R.id.tvRchJaldeTixNick;
      MaterialTextView tvRchJaldeTixNick = ViewBindings.findChildViewById(rootView, id);
      if (tvRchJaldeTixNick == null) {
        break missingId;
      }

      id = R.id.tvRchLlaptVolumeStatus;
      MaterialTextView tvRchLlaptVolumeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRchLlaptVolumeStatus == null) {
        break missingId;
      }

      id = R.id.tvRightBtStatus;
      TextView tvRightBtStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBtStatus == null) {
        break missingId;
      }

      id = R.id.tvSingleLlJaldeTix;
      MaterialTextView tvSingleLlJaldeTix = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleLlJaldeTix == null) {
        break missingId;
      }

      id = R.id.tv_volume_sync;
      MaterialTextView tvVolumeSync = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeSync == null) {
        break missingId;
      }

      // Reached only when all forty-one lookups returned non-null. The cast requires the layout's
      // top element to be a LinearLayout; any other root type throws ClassCastException even
      // though every child was found.
      return new FragmentHomeBinding((LinearLayout) rootView, imgDevice,
          imgHearingAidOperationGuide, ivBtStatus, ivLeftBtStatus, ivRightBtStatus, ivSingeBtStatus,
          llAptSingleVolume, llJaldeTix, llJaldeTixSync, llConnect, llDisconnect, llHearEnhance,
          llHearFineTuning, llHearFitting, llHearingCompensation, llLchJaldeTix, llLeft,
          llRchJaldeTix, llRight, llSingle, sliderLlJaldeTixL, sliderLlJaldeTixR,
          sliderLlJaldeTixSingle, svVolumeSync, tvDeviceName, tvHearingAidOperationGuide,
          tvHearingAidStatus, tvHomeConnect, tvHomeNote, tvHomeTitle, tvLchJaldeTixNick,
          tvLchLlaptVolumeStatus, tvLeftBtStatus, tvListeningReport, tvLlaptVolumeL, tvLlaptVolumeR,
          tvRchJaldeTixNick, tvRchLlaptVolumeStatus, tvRightBtStatus, tvSingleLlJaldeTix,
          tvVolumeSync);
    }
    // getResourceName turns the int ID into its full package:type/entry name for the message, and
    // throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

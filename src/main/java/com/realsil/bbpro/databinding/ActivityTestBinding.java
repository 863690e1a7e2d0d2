/*
 * Binds the activity_test layout into one holder of 35 views: two seek bars, five text entry
 * fields, four text views, eighteen buttons, five radio buttons and their radio group. inflate
 * builds the tree and passes its root to bind. bind looks up each view by id in a fixed order and
 * builds the holder only after all 35 are found. The first absent id aborts binding with a
 * NullPointerException that carries its resource name, so a partly filled binding is never
 * returned.
 */
package com.realsil.bbpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.realsil.bbpro.R;

public final class ActivityTestBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind requires it to be a ConstraintLayout and casts it to that
   * type.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final Button applyCustom;

  @NonNull
  public final TextView currentParams;

  /**
   * customDB and the other EditTexts are handed over as found; no text, input type or validation
   * is applied here.
   */
  @NonNull
  public final EditText customDB;

  @NonNull
  public final EditText customFrequency;

  @NonNull
  public final Button dbFineDown;

  @NonNull
  public final Button dbFineUp;

  /**
   * This class sets no range, progress or listener on either SeekBar, so the holder exposes
   * whatever the layout declares.
   */
  @NonNull
  public final SeekBar dbSeekBar;

  @NonNull
  public final TextView dbValue;

  @NonNull
  public final Button fineTuneDown;

  @NonNull
  public final Button fineTuneUp;

  @NonNull
  public final SeekBar frequencySeekBar;

  @NonNull
  public final TextView frequencyValue;

  /**
   * noiseWave and the other four RadioButtons are looked up separately from waveTypeGroup, so each
   * one needs its own id in the layout.
   */
  @NonNull
  public final RadioButton noiseWave;

  /**
   * The ten preset buttons share one type and differ only by id; if two ids matched, the lookup
   * would return the same widget for both fields.
   */
  @NonNull
  public final Button preset100;

  @NonNull
  public final Button preset1000;

  @NonNull
  public final Button preset20;

  @NonNull
  public final Button preset2000;

  @NonNull
  public final Button preset20000;

  @NonNull
  public final Button preset261;

  @NonNull
  public final Button preset329;

  @NonNull
  public final Button preset440;

  @NonNull
  public final Button preset5000;

  @NonNull
  public final Button preset880;

  @NonNull
  public final RadioButton sawtoothWave;

  @NonNull
  public final EditText scanDuration;

  @NonNull
  public final EditText scanEnd;

  @NonNull
  public final EditText scanStart;

  @NonNull
  public final RadioButton sineWave;

  @NonNull
  public final RadioButton squareWave;

  @NonNull
  public final Button startButton;

  @NonNull
  public final Button startScan;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final Button stopButton;

  @NonNull
  public final RadioButton triangleWave;

  @NonNull
  public final RadioGroup waveTypeGroup;

  /**
   * Takes all 35 views by position after the root. Many neighbouring parameters share a type, so
   * swapping two Button arguments still compiles and silently binds the wrong field. Keep this
   * order in step with the constructor call at the end of bind.
   */
  public ActivityTestBinding(@NonNull ConstraintLayout rootView, @NonNull Button applyCustom,
      @NonNull TextView currentParams, @NonNull EditText customDB,
      @NonNull EditText customFrequency, @NonNull Button dbFineDown, @NonNull Button dbFineUp,
      @NonNull SeekBar dbSeekBar, @NonNull TextView dbValue, @NonNull Button fineTuneDown,
      @NonNull Button fineTuneUp, @NonNull SeekBar frequencySeekBar,
      @NonNull TextView frequencyValue, @NonNull RadioButton noiseWave, @NonNull Button preset100,
      @NonNull Button preset1000, @NonNull Button preset20, @NonNull Button preset2000,
      @NonNull Button preset20000, @NonNull Button preset261, @NonNull Button preset329,
      @NonNull Button preset440, @NonNull Button preset5000, @NonNull Button preset880,
      @NonNull RadioButton sawtoothWave, @NonNull EditText scanDuration, @NonNull EditText scanEnd,
      @NonNull EditText scanStart, @NonNull RadioButton sineWave, @NonNull RadioButton squareWave,
      @NonNull Button startButton, @NonNull Button startScan, @NonNull TextView statusText,
      @NonNull Button stopButton, @NonNull RadioButton triangleWave,
      @NonNull RadioGroup waveTypeGroup) {
    this.rootView = rootView;
    this.applyCustom = applyCustom;
    this.currentParams = currentParams;
    this.customDB = customDB;
    this.customFrequency = customFrequency;
    this.dbFineDown = dbFineDown;
    this.dbFineUp = dbFineUp;
    this.dbSeekBar = dbSeekBar;
    this.dbValue = dbValue;
    this.fineTuneDown = fineTuneDown;
    this.fineTuneUp = fineTuneUp;
    this.frequencySeekBar = frequencySeekBar;
    this.frequencyValue = frequencyValue;
    this.noiseWave = noiseWave;
    this.preset100 = preset100;
    this.preset1000 = preset1000;
    this.preset20 = preset20;
    this.preset2000 = preset2000;
    this.preset20000 = preset20000;
    this.preset261 = preset261;
    this.preset329 = preset329;
    this.preset440 = preset440;
    this.preset5000 = preset5000;
    this.preset880 = preset880;
    this.sawtoothWave = sawtoothWave;
    this.scanDuration = scanDuration;
    this.scanEnd = scanEnd;
    this.scanStart = scanStart;
    this.sineWave = sineWave;
    this.squareWave = squareWave;
    this.startButton = startButton;
    this.startScan = startScan;
    this.statusText = statusText;
    this.stopButton = stopButton;
    this.triangleWave = triangleWave;
    this.waveTypeGroup = waveTypeGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout passed to the constructor, the top of the bound tree.
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while the root
    // stays detached until the explicit addView below.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // Both inflate overloads end here, so they run the same id checks whether or not the root was
    // attached.
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    // Lookups run in string order of the field names, and each one sets id before searching. The
    // exception therefore names the first missing view in that order. If scanEnd and stopButton
    // were both absent, the block would stop at scanEnd, which is checked earlier, and stopButton
    // would never be searched.
    missingId: {
      id = R.id.applyCustom;
      // findChildViewById searches the views beneath rootView rather than the root itself, so the
      // root's own id is never matched here.
      Button applyCustom = ViewBindings.findChildViewById(rootView, id);
      if (applyCustom == null) {
        break missingId;
      }

      id = R.id.currentParams;
      TextView currentParams = ViewBindings.findChildViewById(rootView, id);
      if (currentParams == null) {
        break missingId;
      }

      id = R.id.customDB;
      EditText customDB = ViewBindings.findChildViewById(rootView, id);
      if (customDB == null) {
        break missingId;
      }

      id = R.id.customFrequency;
      EditText customFrequency = ViewBindings.findChildViewById(rootView, id);
      if (customFrequency == null) {
        break missingId;
      }

      id = R.id.dbFineDown;
      Button dbFineDown = ViewBindings.findChildViewById(rootView, id);
      if (dbFineDown == null) {
        break missingId;
      }

      id = R.id.dbFineUp;
      Button dbFineUp = ViewBindings.findChildViewById(rootView, id);
      if (dbFineUp == null) {
        break missingId;
      }

      id = R.id.dbSeekBar;
      SeekBar dbSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (dbSeekBar == null) {
        break missingId;
      }

      id = R.id.dbValue;
      TextView dbValue = ViewBindings.findChildViewById(rootView, id);
      if (dbValue == null) {
        break missingId;
      }

      id = R.id.fineTuneDown;
      Button fineTuneDown = ViewBindings.findChildViewById(rootView, id);
      if (fineTuneDown == null) {
        break missingId;
      }

      id = R.id.fineTuneUp;
      Button fineTuneUp = ViewBindings.findChildViewById(rootView, id);
      if (fineTuneUp == null) {
        break missingId;
      }

      id = R.id.frequencySeekBar;
      SeekBar frequencySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (frequencySeekBar == null) {
        break missingId;
      }

      id = R.id.frequencyValue;
      TextView frequencyValue = ViewBindings.findChildViewById(rootView, id);
      if (frequencyValue == null) {
        break missingId;
      }

      // The radio buttons are found straight from rootView, not through waveTypeGroup, so they are
      // matched at any depth below the root.
      id = R.id.noiseWave;
      RadioButton noiseWave = ViewBindings.findChildViewById(rootView, id);
      if (noiseWave == null) {
        break missingId;
      }

      // String order puts preset1000 before preset20, and preset20000 before preset261, so the
      // checks follow that order and not numeric order.
      id = R.id.preset100;
      Button preset100 = ViewBindings.findChildViewById(rootView, id);
      if (preset100 == null) {
        break missingId;
      }

      id = R.id.preset1000;
      Button preset1000 = ViewBindings.findChildViewById(rootView, id);
      if (preset1000 == null) {
        break missingId;
      }

      id = R.id.preset20;
      Button preset20 = ViewBindings.findChildViewById(rootView, id);
      if (preset20 == null) {
        break missingId;
      }

      id = R.id.preset2000;
      Button preset2000 = ViewBindings.findChildViewById(rootView, id);
      if (preset2000 == null) {
        break missingId;
      }

      id = R.id.preset20000;
      Button preset20000 = ViewBindings.findChildViewById(rootView, id);
      if (preset20000 == null) {
        break missingId;
      }

      id = R.id.preset261;
      Button preset261 = ViewBindings.findChildViewById(rootView, id);
      if (preset261 == null) {
        break missingId;
      }

      id = R.id.preset329;
      Button preset329 = ViewBindings.findChildViewById(rootView, id);
      if (preset329 == null) {
        break missingId;
      }

      id = R.id.preset440;
      Button preset440 = ViewBindings.findChildViewById(rootView, id);
      if (preset440 == null) {
        break missingId;
      }

      id = R.id.preset5000;
      Button preset5000 = ViewBindings.findChildViewById(rootView, id);
      if (preset5000 == null) {
        break missingId;
      }

      id = R.id.preset880;
      Button preset880 = ViewBindings.findChildViewById(rootView, id);
      if (preset880 == null) {
        break missingId;
      }

      id = R.id.sawtoothWave;
      RadioButton sawtoothWave = ViewBindings.findChildViewById(rootView, id);
      if (sawtoothWave == null) {
        break missingId;
      }

      id = R.id.scanDuration;
      EditText scanDuration = ViewBindings.findChildViewById(rootView, id);
      if (scanDuration == null) {
        break missingId;
      }

      id = R.id.scanEnd;
      EditText scanEnd = ViewBindings.findChildViewById(rootView, id);
      if (scanEnd == null) {
        break missingId;
      }

      id = R.id.scanStart;
      EditText scanStart = ViewBindings.findChildViewById(rootView, id);
      if (scanStart == null) {
        break missingId;
      }

      id = R.id.sineWave;
      RadioButton sineWave = ViewBindings.findChildViewById(rootView, id);
      if (sineWave == null) {
        break missingId;
      }

      id = R.id.squareWave;
      RadioButton squareWave = ViewBindings.findChildViewById(rootView, id);
      if (squareWave == null) {
        break missingId;
      }

      id = R.id.startButton;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.startScan;
      Button startScan = ViewBindings.findChildViewById(rootView, id);
      if (startScan == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.stopButton;
      Button stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.triangleWave;
      RadioButton triangleWave = ViewBindings.findChildViewById(rootView, id);
      if (triangleWave == null) {
        break missingId;
      }

      // The group is the last lookup and is reached only after all 34 other views have been found.
      id = R.id.waveTypeGroup;
      RadioGroup waveTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (waveTypeGroup == null) {
        break missingId;
      }

      // Reached only when all 35 lookups succeed; a rootView that is not a ConstraintLayout fails
      // here with a ClassCastException instead of the missing-id message.
      return new ActivityTestBinding((ConstraintLayout) rootView, applyCustom, currentParams,
          customDB, customFrequency, dbFineDown, dbFineUp, dbSeekBar, dbValue, fineTuneDown,
          fineTuneUp, frequencySeekBar, frequencyValue, noiseWave, preset100, preset1000, preset20,
          preset2000, preset20000, preset261, preset329, preset440, preset5000, preset880,
          sawtoothWave, scanDuration, scanEnd, scanStart, sineWave, squareWave, startButton,
          startScan, statusText, stopButton, triangleWave, waveTypeGroup);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // concat puts the resource name directly after the fixed prefix to form the exception message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

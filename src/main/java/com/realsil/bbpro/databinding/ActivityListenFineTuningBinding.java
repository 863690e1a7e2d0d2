/*
 * Wraps the listen fine-tuning layout in an object holding typed references to its views. inflate
 * builds the tree from R.layout.activity_listen_fine_tuning, may attach it to a parent, and hands
 * the root to bind. bind resolves twelve children one id at a time: two text views for the left
 * and right equalizer type, the included header, an input-type row, four VerticalSeekBar controls
 * and four matching value text views. The holder is built only when all twelve are present; the
 * first absent id stops the search and is reported in a NullPointerException.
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
import com.tordalia.apps.dravoria.hearingaid.view.VerticalSeekBar;

public final class ActivityListenFineTuningBinding implements ViewBinding {
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView cbEqTypeLeft;

  @NonNull
  public final TextView cbEqTypeRight;

  @NonNull
  public final IncludeHeadBinding head;

  @NonNull
  public final LinearLayout llInputType;

  /**
   * The seek bars and value text views form four pairs, one each for the low, medium, medium-high
   * and high bands, and bind fills all of them from the same root.
   */
  @NonNull
  public final VerticalSeekBar seekbarHighFreq;

  @NonNull
  public final VerticalSeekBar seekbarLowFreq;

  @NonNull
  public final VerticalSeekBar seekbarMediumFreq;

  @NonNull
  public final VerticalSeekBar seekbarMediumHighFreq;

  @NonNull
  public final TextView tvValueHighFreq;

  @NonNull
  public final TextView tvValueLowFreq;

  @NonNull
  public final TextView tvValueMediumFreq;

  @NonNull
  public final TextView tvValueMediumHighFreq;

  public ActivityListenFineTuningBinding(LinearLayout rootLayout, TextView cbEqTypeLeft,
      TextView cbEqTypeRight, IncludeHeadBinding head, LinearLayout llInputType,
      VerticalSeekBar seekbarHighFreq, VerticalSeekBar seekbarLowFreq,
      VerticalSeekBar seekbarMediumFreq, VerticalSeekBar seekbarMediumHighFreq,
      TextView tvValueHighFreq, TextView tvValueLowFreq, TextView tvValueMediumFreq,
      TextView tvValueMediumHighFreq) {
    this.rootLayout = rootLayout;
    this.cbEqTypeLeft = cbEqTypeLeft;
    this.cbEqTypeRight = cbEqTypeRight;
    this.head = head;
    this.llInputType = llInputType;
    this.seekbarHighFreq = seekbarHighFreq;
    this.seekbarLowFreq = seekbarLowFreq;
    this.seekbarMediumFreq = seekbarMediumFreq;
    this.seekbarMediumHighFreq = seekbarMediumHighFreq;
    this.tvValueHighFreq = tvValueHighFreq;
    this.tvValueLowFreq = tvValueLowFreq;
    this.tvValueMediumFreq = tvValueMediumFreq;
    this.tvValueMediumHighFreq = tvValueMediumHighFreq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityListenFineTuningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListenFineTuningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the layout root itself, not the parent;
    // attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_listen_fine_tuning, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent set to true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListenFineTuningBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null breaks out of this labeled block with id holding the failing
    // id, and only the error path follows the block. For example, if both ll_input_type and
    // tv_value_low_freq are absent, the search stops at ll_input_type, the fourth lookup, and only
    // that id is reported.
    missingId: {
      id = R.id.cb_eq_type_left;
      // findChildViewById is generic, so its result takes the variable's type. A view with this id
      // but a different class fails with a ClassCastException at the assignment instead of taking
      // the missing-view path.
      TextView cbEqTypeLeft = ViewBindings.findChildViewById(rootView, id);
      if (cbEqTypeLeft == null) {
        break missingId;
      }

      id = R.id.cb_eq_type_right;
      TextView cbEqTypeRight = ViewBindings.findChildViewById(rootView, id);
      if (cbEqTypeRight == null) {
        break missingId;
      }

      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // The header is an included layout, so its own children are bound through IncludeHeadBinding
      // before the remaining lookups continue.
      IncludeHeadBinding binding_head = IncludeHeadBinding.bind(head);

      id = R.id.ll_input_type;
      LinearLayout llInputType = ViewBindings.findChildViewById(rootView, id);
      if (llInputType == null) {
        break missingId;
      }

      id = R.id.seekbar_high_freq;
      VerticalSeekBar seekbarHighFreq = ViewBindings.findChildViewById(rootView, id);
      if (seekbarHighFreq == null) {
        break missingId;
      }

      id = R.id.seekbar_low_freq;
      VerticalSeekBar seekbarLowFreq = ViewBindings.findChildViewById(rootView, id);
      if (seekbarLowFreq == null) {
        break missingId;
      }

      id = R.id.seekbar_medium_freq;
      VerticalSeekBar seekbarMediumFreq = ViewBindings.findChildViewById(rootView, id);
      if (seekbarMediumFreq == null) {
        break missingId;
      }

      id = R.id.seekbar_medium_high_freq;
      VerticalSeekBar seekbarMediumHighFreq = ViewBindings.findChildViewById(rootView, id);
      if (seekbarMediumHighFreq == null) {
        break missingId;
      }

      id = R.id.tv_value_high_freq;
      TextView tvValueHighFreq = ViewBindings.findChildViewById(rootView, id);
      if (tvValueHighFreq == null) {
        break missingId;
      }

      id = R.id.tv_value_low_freq;
      TextView tvValueLowFreq = ViewBindings.findChildViewById(rootView, id);
      if (tvValueLowFreq == null) {
        break missingId;
      }

      id = R.id.tv_value_medium_freq;
      TextView tvValueMediumFreq = ViewBindings.findChildViewById(rootView, id);
      if (tvValueMediumFreq == null) {
        break missingId;
      }

      id = R.id.tv_value_medium_high_freq;
      TextView tvValueMediumHighFreq = ViewBindings.findChildViewById(rootView, id);
      if (tvValueMediumHighFreq == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root class throws a ClassCastException at this
      // cast.
      return new ActivityListenFineTuningBinding((LinearLayout) rootView, cbEqTypeLeft,
          cbEqTypeRight, binding_head, llInputType, seekbarHighFreq, seekbarLowFreq,
          seekbarMediumFreq, seekbarMediumHighFreq, tvValueHighFreq, tvValueLowFreq,
          tvValueMediumFreq, tvValueMediumHighFreq);
    }
    // getResourceName gives the id in "package:type/name" form; for example, a missing
    // cb_eq_type_left yields a message ending in "id/cb_eq_type_left".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

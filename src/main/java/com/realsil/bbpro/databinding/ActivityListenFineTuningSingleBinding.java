/*
 * Wraps the single-side fine-tuning layout in an object holding typed references to its views.
 * inflate builds the tree from R.layout.activity_listen_fine_tuning_single, may attach it to a
 * parent, and passes the root to bind. bind resolves the included header, four VerticalSeekBar
 * controls and four value text views by id, in a fixed order. Only when all nine are found does it
 * return the holder; otherwise the first missing id is reported in a NullPointerException.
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

public final class ActivityListenFineTuningSingleBinding implements ViewBinding {
  /**
   * This field has no annotation but is always set by bind to the root view cast to LinearLayout,
   * and getRoot returns it.
   */
  public final LinearLayout rootLayout;

  @NonNull
  public final IncludeHeadBinding head;

  /**
   * Each seek bar pairs with the value text view of the same band; the bands are low, medium,
   * medium-high and high.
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

  public ActivityListenFineTuningSingleBinding(LinearLayout rootLayout, IncludeHeadBinding head,
      VerticalSeekBar seekbarHighFreq, VerticalSeekBar seekbarLowFreq,
      VerticalSeekBar seekbarMediumFreq, VerticalSeekBar seekbarMediumHighFreq,
      TextView tvValueHighFreq, TextView tvValueLowFreq, TextView tvValueMediumFreq,
      TextView tvValueMediumHighFreq) {
    this.rootLayout = rootLayout;
    this.head = head;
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
  public static ActivityListenFineTuningSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListenFineTuningSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the layout root, which bind needs; the
    // optional attach is done separately below.
    View root = inflater.inflate(R.layout.activity_listen_fine_tuning_single, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListenFineTuningSingleBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of the labeled block with id left at the failing value, so the
    // statements after the block run only on that path. For example, if the header is missing, no
    // seek bar is ever looked up and head is the id reported.
    missingId: {
      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // The included header is wrapped in its own IncludeHeadBinding instead of being stored as a
      // plain View.
      IncludeHeadBinding binding_head = IncludeHeadBinding.bind(head);

      id = R.id.seekbar_high_freq;
      // The generic lookup takes the variable's type, so a view with this id that is not a
      // VerticalSeekBar fails with a ClassCastException rather than a missing-view error.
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

      // The root is cast to LinearLayout; any other root class throws a ClassCastException here.
      return new ActivityListenFineTuningSingleBinding((LinearLayout) rootView, binding_head,
          seekbarHighFreq, seekbarLowFreq, seekbarMediumFreq, seekbarMediumHighFreq,
          tvValueHighFreq, tvValueLowFreq, tvValueMediumFreq, tvValueMediumHighFreq);
    }
    // getResourceName turns the failing id into its "package:type/name" resource name, which is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

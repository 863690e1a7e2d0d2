/*
 * Wraps the listen-fitting layout in an object holding typed references to its views. inflate
 * builds the tree from R.layout.activity_listen_fitting, may attach it to a parent, and hands the
 * root to bind. bind looks up ten children by id, in field order: the included header, two ear
 * images, a divider view, two relative layouts and four text views. It returns the holder only
 * when every one is found, and otherwise throws a NullPointerException naming the first missing
 * id.
 */
package com.realsil.bbpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.realsil.bbpro.R;

public final class ActivityListenFittingBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  @NonNull
  public final IncludeHeadBinding head;

  @NonNull
  public final ImageView imgEarLeft;

  @NonNull
  public final ImageView imgEarRight;

  /**
   * Typed as a plain View, so any view class found under R.id.line satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout rlFittingLeft;

  @NonNull
  public final RelativeLayout rlFittingRight;

  @NonNull
  public final TextView tvFittingLeft;

  @NonNull
  public final TextView tvFittingRight;

  @NonNull
  public final TextView tvFittingTest;

  @NonNull
  public final TextView tvNote;

  public ActivityListenFittingBinding(ConstraintLayout rootLayout, IncludeHeadBinding head,
      ImageView imgEarLeft, ImageView imgEarRight, View line, RelativeLayout rlFittingLeft,
      RelativeLayout rlFittingRight, TextView tvFittingLeft, TextView tvFittingRight,
      TextView tvFittingTest, TextView tvNote) {
    this.rootLayout = rootLayout;
    this.head = head;
    this.imgEarLeft = imgEarLeft;
    this.imgEarRight = imgEarRight;
    this.line = line;
    this.rlFittingLeft = rlFittingLeft;
    this.rlFittingRight = rlFittingRight;
    this.tvFittingLeft = tvFittingLeft;
    this.tvFittingRight = tvFittingRight;
    this.tvFittingTest = tvFittingTest;
    this.tvNote = tvNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityListenFittingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListenFittingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the new layout root instead of the parent, which
    // is what bind must search.
    View root = inflater.inflate(R.layout.activity_listen_fitting, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListenFittingBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of the labeled block, leaving id at the failing value; a
    // complete pass returns from inside the block. For example, if rl_fitting_right and tv_note
    // are both absent, the search stops at rl_fitting_right, the sixth lookup, and only that id is
    // reported.
    missingId: {
      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // The header is an included layout, so it is bound through IncludeHeadBinding rather than
      // stored as a raw View.
      IncludeHeadBinding binding_head = IncludeHeadBinding.bind(head);

      id = R.id.img_ear_left;
      ImageView imgEarLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgEarLeft == null) {
        break missingId;
      }

      id = R.id.img_ear_right;
      ImageView imgEarRight = ViewBindings.findChildViewById(rootView, id);
      if (imgEarRight == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rl_fitting_left;
      RelativeLayout rlFittingLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlFittingLeft == null) {
        break missingId;
      }

      id = R.id.rl_fitting_right;
      RelativeLayout rlFittingRight = ViewBindings.findChildViewById(rootView, id);
      if (rlFittingRight == null) {
        break missingId;
      }

      id = R.id.tv_fitting_left;
      TextView tvFittingLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvFittingLeft == null) {
        break missingId;
      }

      id = R.id.tv_fitting_right;
      TextView tvFittingRight = ViewBindings.findChildViewById(rootView, id);
      if (tvFittingRight == null) {
        break missingId;
      }

      id = R.id.tv_fitting_test;
      TextView tvFittingTest = ViewBindings.findChildViewById(rootView, id);
      if (tvFittingTest == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a root of any other class fails with a
      // ClassCastException here.
      return new ActivityListenFittingBinding((ConstraintLayout) rootView, binding_head, imgEarLeft,
          imgEarRight, line, rlFittingLeft, rlFittingRight, tvFittingLeft, tvFittingRight,
          tvFittingTest, tvNote);
    }
    // getResourceName maps the numeric id to its "package:type/name" form, so the message names
    // the layout id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

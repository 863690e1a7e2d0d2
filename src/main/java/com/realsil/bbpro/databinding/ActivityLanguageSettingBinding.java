/*
 * Wraps the language-setting layout in an object holding typed references to its views. inflate
 * builds the view tree from R.layout.activity_language_setting, may add it to a parent, and passes
 * the root to bind. bind looks up the included header and four text views by id, in a fixed order.
 * It builds the holder only when all five are found; otherwise it throws a NullPointerException
 * naming the first id that is missing.
 */
package com.realsil.bbpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.realsil.bbpro.R;

public final class ActivityLanguageSettingBinding implements ViewBinding {
  /**
   * Set by bind to the searched root view, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  public final ConstraintLayout rootLayout;

  @NonNull
  public final IncludeHeadBinding head;

  @NonNull
  public final TextView tvChina;

  @NonNull
  public final TextView tvEnglish;

  @NonNull
  public final TextView tvGerman;

  @NonNull
  public final TextView tvSystem;

  public ActivityLanguageSettingBinding(ConstraintLayout rootLayout, IncludeHeadBinding head,
      TextView tvChina, TextView tvEnglish, TextView tvGerman, TextView tvSystem) {
    this.rootLayout = rootLayout;
    this.head = head;
    this.tvChina = tvChina;
    this.tvEnglish = tvEnglish;
    this.tvGerman = tvGerman;
    this.tvSystem = tvSystem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityLanguageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes LayoutInflater return the new layout root rather
    // than the parent, so bind always searches the freshly built tree.
    View root = inflater.inflate(R.layout.activity_language_setting, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed. A full pass returns from inside the block, so the code after it runs only when a
    // view is missing.
    missingId: {
      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // The header is an included layout, so it is wrapped in its own IncludeHeadBinding rather
      // than kept as a plain View.
      IncludeHeadBinding binding_head = IncludeHeadBinding.bind(head);

      id = R.id.tv_china;
      TextView tvChina = ViewBindings.findChildViewById(rootView, id);
      if (tvChina == null) {
        break missingId;
      }

      id = R.id.tv_english;
      TextView tvEnglish = ViewBindings.findChildViewById(rootView, id);
      if (tvEnglish == null) {
        break missingId;
      }

      id = R.id.tv_german;
      TextView tvGerman = ViewBindings.findChildViewById(rootView, id);
      if (tvGerman == null) {
        break missingId;
      }

      id = R.id.tv_system;
      TextView tvSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvSystem == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root class fails here with a
      // ClassCastException.
      return new ActivityLanguageSettingBinding((ConstraintLayout) rootView, binding_head, tvChina,
          tvEnglish, tvGerman, tvSystem);
    }
    // getResourceName turns the numeric id back into its "package:type/name" form; for example, a
    // missing tv_german gives a message ending in "id/tv_german".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

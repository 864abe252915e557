/*
 * Binds the colour mode layout to a colour picker and two control rows, one for saturation and one
 * for value. Each row has an image, a seek bar, a text and a ConstraintLayout. inflate expands the
 * layout and passes its root to bind. bind looks up all nine children by ID in a fixed order and
 * builds an immutable holder. If any child is missing, bind throws a NullPointerException naming
 * the first missing ID. The fields are public and final, so callers wire listeners and values on
 * them directly.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;
import com.cyrezo.tuya.utils.views.ColorPicker;

public final class FragmentColourModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ColorPicker cpColor;

  @NonNull
  public final ImageView ivSaturation;

  @NonNull
  public final ImageView ivValue;

  @NonNull
  public final AppCompatSeekBar sbSaturation;

  @NonNull
  public final AppCompatSeekBar sbValue;

  @NonNull
  public final TextView tvSaturation;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final ConstraintLayout vSaturation;

  @NonNull
  public final ConstraintLayout vValue;

  private FragmentColourModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ColorPicker cpColor, @NonNull ImageView ivSaturation, @NonNull ImageView ivValue,
      @NonNull AppCompatSeekBar sbSaturation, @NonNull AppCompatSeekBar sbValue,
      @NonNull TextView tvSaturation, @NonNull TextView tvValue,
      @NonNull ConstraintLayout vSaturation, @NonNull ConstraintLayout vValue) {
    this.rootView = rootView;
    this.cpColor = cpColor;
    this.ivSaturation = ivSaturation;
    this.ivValue = ivValue;
    this.sbSaturation = sbSaturation;
    this.sbValue = sbValue;
    this.tvSaturation = tvSaturation;
    this.tvValue = tvValue;
    this.vSaturation = vSaturation;
    this.vValue = vValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentColourModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentColourModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater apply layout params for that
    // parent without adding the view; attaching happens below.
    View root = inflater.inflate(R.layout.fragment_colour_mode, parent, false);
    if (attachToParent) {
      // Runs only for attachToParent true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentColourModeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Nine lookups run in declaration order; if the first six succeed and tv_value is missing, id
    // holds R.id.tv_value at the break, v_saturation and v_value are never searched, and the
    // message names tv_value.
    missingId: {
      id = R.id.cp_color;
      ColorPicker cpColor = ViewBindings.findChildViewById(rootView, id);
      if (cpColor == null) {
        break missingId;
      }

      id = R.id.iv_saturation;
      ImageView ivSaturation = ViewBindings.findChildViewById(rootView, id);
      if (ivSaturation == null) {
        break missingId;
      }

      id = R.id.iv_value;
      ImageView ivValue = ViewBindings.findChildViewById(rootView, id);
      if (ivValue == null) {
        break missingId;
      }

      id = R.id.sb_saturation;
      AppCompatSeekBar sbSaturation = ViewBindings.findChildViewById(rootView, id);
      if (sbSaturation == null) {
        break missingId;
      }

      id = R.id.sb_value;
      AppCompatSeekBar sbValue = ViewBindings.findChildViewById(rootView, id);
      if (sbValue == null) {
        break missingId;
      }

      id = R.id.tv_saturation;
      TextView tvSaturation = ViewBindings.findChildViewById(rootView, id);
      if (tvSaturation == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.v_saturation;
      ConstraintLayout vSaturation = ViewBindings.findChildViewById(rootView, id);
      if (vSaturation == null) {
        break missingId;
      }

      id = R.id.v_value;
      ConstraintLayout vValue = ViewBindings.findChildViewById(rootView, id);
      if (vValue == null) {
        break missingId;
      }

      // Reaching this line means all nine lookups succeeded. Each type appears in pairs (two
      // images, two seek bars, two texts, two layouts), so a swapped argument would still compile;
      // keep the order equal to the constructor's.
      return new FragmentColourModeBinding((ConstraintLayout) rootView, cpColor, ivSaturation,
          ivValue, sbSaturation, sbValue, tvSaturation, tvValue, vSaturation, vValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

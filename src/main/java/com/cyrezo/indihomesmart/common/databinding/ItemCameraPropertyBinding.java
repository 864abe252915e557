/*
 * Binds the item_camera_property layout: a ConstraintLayout row with a name label, a ViewAnimator,
 * a text value, a switch and a right arrow. Callers reach bind either directly with an inflated
 * view or through an inflate overload. bind returns a holder of final references once all five
 * children are found. All five are required, so a layout that lacks any of them, such as the
 * switch, cannot be bound.
 */
package com.cyrezo.indihomesmart.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.common.R;

public final class ItemCameraPropertyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final SwitchCompat sbToggle;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemValue;

  /**
   * Looked up separately from tvItemValue and sbToggle. This binding does not choose which of the
   * ViewAnimator's children is displayed.
   */
  @NonNull
  public final ViewAnimator vaItemValue;

  private ItemCameraPropertyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrowRight, @NonNull SwitchCompat sbToggle,
      @NonNull TextView tvItemName, @NonNull TextView tvItemValue,
      @NonNull ViewAnimator vaItemValue) {
    this.rootView = rootView;
    this.ivArrowRight = ivArrowRight;
    this.sbToggle = sbToggle;
    this.tvItemName = tvItemName;
    this.tvItemValue = tvItemValue;
    this.vaItemValue = vaItemValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraPropertyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params. If attachToParent is true and
    // parent is null, addView throws.
    View root = inflater.inflate(R.layout.item_camera_property, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraPropertyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run iv_arrow_right, sb_toggle, tv_item_name, tv_item_value, va_item_value. For
    // example, a missing va_item_value is reported only after the first four succeed.
    missingId: {
      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.sb_toggle;
      SwitchCompat sbToggle = ViewBindings.findChildViewById(rootView, id);
      if (sbToggle == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_item_value;
      TextView tvItemValue = ViewBindings.findChildViewById(rootView, id);
      if (tvItemValue == null) {
        break missingId;
      }

      id = R.id.va_item_value;
      ViewAnimator vaItemValue = ViewBindings.findChildViewById(rootView, id);
      if (vaItemValue == null) {
        break missingId;
      }

      // Only the root is cast here. Each child's type comes from the generic return of
      // findChildViewById, so a child of the wrong class already failed at its assignment with
      // ClassCastException.
      return new ItemCameraPropertyBinding((ConstraintLayout) rootView, ivArrowRight, sbToggle,
          tvItemName, tvItemValue, vaItemValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

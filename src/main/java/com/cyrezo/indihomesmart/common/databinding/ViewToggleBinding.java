/*
 * Binds the two-option toggle layout: the root ConstraintLayout, two text labels, two option image
 * views and a middle view. bind resolves the five children by ID in a fixed order and stops at the
 * first missing one with a NullPointerException naming it. Both inflate overloads pass the
 * inflated root to bind, so every instance holds non-null references to all six views.
 */
package com.cyrezo.indihomesmart.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.common.R;

public final class ViewToggleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the private root returned by getRoot, not a separate child; bind
   * fills both from the one rootView.
   */
  @NonNull
  public final ConstraintLayout toggleRoot;

  @NonNull
  public final TextView tvFirstOption;

  @NonNull
  public final TextView tvSecondOption;

  @NonNull
  public final ImageView vFirstOption;

  @NonNull
  public final View vMiddle;

  @NonNull
  public final ImageView vSecondOption;

  private ViewToggleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout toggleRoot, @NonNull TextView tvFirstOption,
      @NonNull TextView tvSecondOption, @NonNull ImageView vFirstOption, @NonNull View vMiddle,
      @NonNull ImageView vSecondOption) {
    this.rootView = rootView;
    this.toggleRoot = toggleRoot;
    this.tvFirstOption = tvFirstOption;
    this.tvSecondOption = tvSecondOption;
    this.vFirstOption = vFirstOption;
    this.vMiddle = vMiddle;
    this.vSecondOption = vSecondOption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent provide layout params without attaching, and
    // the explicit addView below does the attaching. So a null parent is only valid when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.view_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToggleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order tv_first_option, tv_second_option, v_first_option, v_middle,
    // v_second_option. If the first two exist but v_first_option is absent, id still holds
    // R.id.v_first_option at the break, so the message names that view and the later two are never
    // checked.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-view message.
      ConstraintLayout toggleRoot = (ConstraintLayout) rootView;

      id = R.id.tv_first_option;
      TextView tvFirstOption = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstOption == null) {
        break missingId;
      }

      id = R.id.tv_second_option;
      TextView tvSecondOption = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondOption == null) {
        break missingId;
      }

      id = R.id.v_first_option;
      ImageView vFirstOption = ViewBindings.findChildViewById(rootView, id);
      if (vFirstOption == null) {
        break missingId;
      }

      id = R.id.v_middle;
      // Typed as a plain View, so a view of any class carrying this ID satisfies the lookup.
      View vMiddle = ViewBindings.findChildViewById(rootView, id);
      if (vMiddle == null) {
        break missingId;
      }

      id = R.id.v_second_option;
      ImageView vSecondOption = ViewBindings.findChildViewById(rootView, id);
      if (vSecondOption == null) {
        break missingId;
      }

      return new ViewToggleBinding((ConstraintLayout) rootView, toggleRoot, tvFirstOption,
          tvSecondOption, vFirstOption, vMiddle, vSecondOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

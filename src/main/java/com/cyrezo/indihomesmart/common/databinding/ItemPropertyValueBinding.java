/*
 * Binds the item_property_value layout: a ConstraintLayout root holding a MaterialRadioButton and
 * two TextViews. inflate creates the tree and delegates to bind, which finds the three children in
 * the order rb_selection, tv_desc, tv_title and passes them to the private constructor. Every
 * field is therefore non-null once an instance exists, and a tree that lacks any of them makes
 * bind throw instead of returning.
 */
package com.cyrezo.indihomesmart.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.cyrezo.indihomesmart.common.R;

public final class ItemPropertyValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup result is assigned to this type, so a view with this id that is of another class
   * fails with ClassCastException inside bind.
   */
  @NonNull
  public final MaterialRadioButton rbSelection;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private ItemPropertyValueBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialRadioButton rbSelection, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rbSelection = rbSelection;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPropertyValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPropertyValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps the root detached while letting a non-null parent supply
    // layout params. The manual addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_property_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPropertyValueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rb_selection;
      MaterialRadioButton rbSelection = ViewBindings.findChildViewById(rootView, id);
      if (rbSelection == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemPropertyValueBinding((ConstraintLayout) rootView, rbSelection, tvDesc,
          tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

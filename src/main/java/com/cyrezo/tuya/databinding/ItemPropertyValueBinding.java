/*
 * Binds one selectable option row whose root is a ConstraintLayout, made of a Material radio
 * button plus title and description text. inflate creates the layout and passes it to bind. bind
 * requires all three children and reports the first absent one by resource name, otherwise
 * wrapping them via the private constructor. The radio button is exposed directly, so callers read
 * and set its checked state through this binding.
 */
package com.cyrezo.tuya.databinding;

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
import com.cyrezo.tuya.R;

public final class ItemPropertyValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
    // A null parent means the row is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPropertyValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached every time; the explicit addView below does the attaching only when asked.
    View root = inflater.inflate(R.layout.item_property_value, parent, false);
    // parent must be non-null when attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPropertyValueBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // so its ID can be reported.
    int id;
    missingId: {
      // rb_selection is checked first, then tv_desc, then tv_title. If tv_desc and tv_title are
      // both absent, the reported ID is tv_desc.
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

      // Fails with ClassCastException unless the passed root is a ConstraintLayout.
      return new ItemPropertyValueBinding((ConstraintLayout) rootView, rbSelection, tvDesc,
          tvTitle);
    }
    // id holds the ID that failed the lookup, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a checkbox item whose root is a CardView, exposing the card, a MaterialCheckBox and a
 * label text. inflate inflates the layout and hands its root to bind. bind takes the card from the
 * root itself and looks up only the checkbox and label by id, throwing a NullPointerException that
 * names whichever is missing first.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.cyrezo.tuya.R;

public final class ViewTuyaCheckboxItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Set from the root cast in bind, so cardCondition and getRoot() return the same CardView
   * object.
   */
  @NonNull
  public final CardView cardCondition;

  @NonNull
  public final MaterialCheckBox cbConfirm;

  @NonNull
  public final TextView tvLabel;

  private ViewTuyaCheckboxItemBinding(@NonNull CardView rootView, @NonNull CardView cardCondition,
      @NonNull MaterialCheckBox cbConfirm, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.cardCondition = cardCondition;
    this.cbConfirm = cbConfirm;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTuyaCheckboxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTuyaCheckboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tuya_checkbox_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTuyaCheckboxItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // No id lookup for the card: the root itself is used, so the missing-view exception can only
      // name cb_confirm or tv_label, never the card.
      CardView cardCondition = (CardView) rootView;

      id = R.id.cb_confirm;
      MaterialCheckBox cbConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cbConfirm == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new ViewTuyaCheckboxItemBinding((CardView) rootView, cardCondition, cbConfirm, tvLabel);
    }
    // getResourceName converts the int back to a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

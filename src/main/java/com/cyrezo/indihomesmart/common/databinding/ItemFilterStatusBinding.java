/*
 * Turns the item_filter_status layout into a typed holder for its radio button and status text.
 * Both inflate overloads pass the new root to bind, which needs both views and throws for the
 * first one missing.
 */
package com.cyrezo.indihomesmart.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.common.R;

/**
 * Binds item_filter_status: one status label with its radio button.
 */
public final class ItemFilterStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbStatus;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private; bind is the only caller and passes both views already found.
   */
  private ItemFilterStatusBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rbStatus,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.rbStatus = rbStatus;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding the root manually keeps the returned view the item root.
    // Passing parent lets the root take that container's layout params.
    View root = inflater.inflate(R.layout.item_filter_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // The radio button is checked first, so when both views are absent the error names
      // rb_status.
      id = R.id.rb_status;
      RadioButton rbStatus = ViewBindings.findChildViewById(rootView, id);
      if (rbStatus == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException once both lookups
      // have passed.
      return new ItemFilterStatusBinding((LinearLayout) rootView, rbStatus, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

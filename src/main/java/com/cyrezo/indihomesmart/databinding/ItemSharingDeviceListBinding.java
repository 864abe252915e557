/*
 * Wraps the item_sharing_device_list row, a RelativeLayout with a checkbox, a device image, two
 * text views and an inner RelativeLayout, in one object with typed, final fields. Both inflate
 * overloads create the row and hand it to bind. bind resolves every child by ID and is the only
 * way an instance gets built. Callers holding an already inflated row can call bind directly.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;

public final class ItemSharingDeviceListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbSelect;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TextView textView88;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RelativeLayout vDevice;

  /**
   * Private, so an instance exists only after bind has found all five children; no field can be
   * null.
   */
  private ItemSharingDeviceListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox cbSelect, @NonNull ImageView ivDevice,
      @NonNull TextView textView88, @NonNull TextView tvName, @NonNull RelativeLayout vDevice) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.ivDevice = ivDevice;
    this.textView88 = textView88;
    this.tvName = tvName;
    this.vDevice = vDevice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSharingDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent reaches the inflater only so it can build layout params for the root, with
   * attaching left false. The addView below does the attaching, so attachToParent true needs a
   * non-null parent.
   */
  @NonNull
  public static ItemSharingDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sharing_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSharingDeviceListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and the first one that fails jumps past the return with id still
    // set to the missing ID. Later children are then not checked at all.
    missingId: {
      id = R.id.cb_select;
      AppCompatCheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.textView88;
      TextView textView88 = ViewBindings.findChildViewById(rootView, id);
      if (textView88 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_device;
      RelativeLayout vDevice = ViewBindings.findChildViewById(rootView, id);
      if (vDevice == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ItemSharingDeviceListBinding((RelativeLayout) rootView, cbSelect, ivDevice,
          textView88, tvName, vDevice);
    }
    // getResourceName turns the numeric ID into a readable name. A row lacking tv_name, for
    // example, reports a name ending in id/tv_name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one sub-device pairing row whose root is a ConstraintLayout, with a device image, an
 * editable name field and an edit icon. Both inflate overloads inflate the layout and call bind.
 * bind looks up the three children in order, throws on the first missing one with its resource
 * name, and otherwise builds the binding through the private constructor. The editable field is
 * exposed directly, so callers read and change the entered name through this binding.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class ItemSubDevicePairingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etDeviceName;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivEdit;

  private ItemSubDevicePairingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etDeviceName, @NonNull ImageView ivDevice,
      @NonNull ImageView ivEdit) {
    this.rootView = rootView;
    this.etDeviceName = etDeviceName;
    this.ivDevice = ivDevice;
    this.ivEdit = ivEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubDevicePairingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the row is created standalone with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubDevicePairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; attaching is handled only by the explicit addView below.
    View root = inflater.inflate(R.layout.item_sub_device_pairing, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubDevicePairingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // so its ID can be reported.
    int id;
    missingId: {
      // Checked in the order et_device_name, iv_device, iv_edit. If iv_device and iv_edit are both
      // missing, iv_device is named.
      id = R.id.et_device_name;
      AppCompatEditText etDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (etDeviceName == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown.
      return new ItemSubDevicePairingBinding((ConstraintLayout) rootView, etDeviceName, ivDevice,
          ivEdit);
    }
    // Reached only after a break, so id is the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

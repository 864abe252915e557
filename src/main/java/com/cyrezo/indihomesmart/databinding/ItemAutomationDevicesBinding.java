/*
 * Bundles the checkbox, device image, status switch and device name of an item_automation_devices
 * row with its ConstraintLayout root. inflate creates the row and hands it to bind, which looks up
 * cb_selected, iv_device, switch_status and tv_device in that order. All four must be present for
 * an instance to be returned. The first one missing triggers a NullPointerException carrying its
 * resource name.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * View binding for R.layout.item_automation_devices.
 */
public final class ItemAutomationDevicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelected;

  @NonNull
  public final ImageView ivDevice;

  /**
   * Typed as the Material switch class; a view of another type under switch_status fails with a
   * ClassCastException at its assignment in bind, not with the missing-view exception.
   */
  @NonNull
  public final SwitchMaterial switchStatus;

  @NonNull
  public final TextView tvDevice;

  /**
   * Only bind creates instances, so the four views are known to be non-null here.
   */
  private ItemAutomationDevicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbSelected,
      @NonNull ImageView ivDevice,
      @NonNull SwitchMaterial switchStatus,
      @NonNull TextView tvDevice) {
    this.rootView = rootView;
    this.cbSelected = cbSelected;
    this.ivDevice = ivDevice;
    this.switchStatus = switchStatus;
    this.tvDevice = tvDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutomationDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row with no parent: no parent layout params, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutomationDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the branch below adds the row when asked, and a null parent
    // there throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_automation_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutomationDevicesBinding bind(@NonNull View rootView) {
    // The first view that is missing ends the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.cb_selected;
      CheckBox cbSelected = ViewBindings.findChildViewById(rootView, id);
      if (cbSelected == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.switch_status;
      SwitchMaterial switchStatus = ViewBindings.findChildViewById(rootView, id);
      if (switchStatus == null) {
        break missingId;
      }

      id = R.id.tv_device;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type throws a ClassCastException here.
      return new ItemAutomationDevicesBinding((ConstraintLayout) rootView, cbSelected, ivDevice, switchStatus, tvDevice);
    }
    // For example, a row whose switch is missing passes cb_selected and iv_device, then reports
    // switch_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of one item_device row: three text views, an image, a
 * SwitchMaterial and two plain Views, under a ConstraintLayout root. bind looks up seven ids one
 * after another and constructs the binding only if every lookup succeeds. As a result, any
 * instance holds seven non-null child references. The inflate overloads only create the tree
 * before delegating to bind.
 */
package com.cyrezo.indihomesmart.databinding;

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

import com.cyrezo.indihomesmart.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * View binding for R.layout.item_device.
 */
public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so the layout view with this id must be a TextView or subclass, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final TextView doorSensorToggle;

  @NonNull
  public final ImageView ivDevice;

  /**
   * Held as a plain View, so only View members such as visibility or background are reachable
   * without a cast.
   */
  @NonNull
  public final View offlineView;

  @NonNull
  public final SwitchMaterial swToggle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  /**
   * Also a plain View; the layout may use any widget type for this id.
   */
  @NonNull
  public final View vIndicator;

  private ItemDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView doorSensorToggle,
      @NonNull ImageView ivDevice,
      @NonNull View offlineView,
      @NonNull SwitchMaterial swToggle,
      @NonNull TextView tvName,
      @NonNull TextView tvStatus,
      @NonNull View vIndicator) {
    this.rootView = rootView;
    this.doorSensorToggle = doorSensorToggle;
    this.ivDevice = ivDevice;
    this.offlineView = offlineView;
    this.swToggle = swToggle;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.vIndicator = vIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView means the method always returns
    // the row's own root, whether or not it was attached.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    // The first view that is missing ends the block with its id, which is reported below.
    int id;
    // Order is door_sensor_toggle, iv_device, offline_view, sw_toggle, tv_name, tv_status,
    // v_indicator. If iv_device and tv_status are both absent, the exception names iv_device and
    // later ids are never checked.
    missingId: {
      id = R.id.door_sensor_toggle;
      TextView doorSensorToggle = ViewBindings.findChildViewById(rootView, id);
      if (doorSensorToggle == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.offline_view;
      View offlineView = ViewBindings.findChildViewById(rootView, id);
      if (offlineView == null) {
        break missingId;
      }

      id = R.id.sw_toggle;
      // The generic lookup casts on assignment, so a non-SwitchMaterial view under sw_toggle
      // throws ClassCastException before the null check.
      SwitchMaterial swToggle = ViewBindings.findChildViewById(rootView, id);
      if (swToggle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.v_indicator;
      View vIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vIndicator == null) {
        break missingId;
      }

      return new ItemDeviceBinding((ConstraintLayout) rootView, doorSensorToggle, ivDevice, offlineView, swToggle, tvName, tvStatus, vIndicator);
    }
    // id still holds the failing lookup's id, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

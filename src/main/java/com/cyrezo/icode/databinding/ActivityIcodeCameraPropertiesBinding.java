/*
 * Binds the activity_icode_camera_properties layout to a holder with its root ConstraintLayout,
 * the bt_remove_device button and the rv_menu RecyclerView. Both inflate overloads inflate the
 * layout and hand the result to bind. bind looks up each view in a fixed order and builds the
 * holder only if every lookup succeeds.
 */
package com.cyrezo.icode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.icode.R;

public final class ActivityIcodeCameraPropertiesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btRemoveDevice;

  @NonNull
  public final RecyclerView rvMenu;

  private ActivityIcodeCameraPropertiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btRemoveDevice, @NonNull RecyclerView rvMenu) {
    this.rootView = rootView;
    this.btRemoveDevice = btRemoveDevice;
    this.rvMenu = rvMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIcodeCameraPropertiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIcodeCameraPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_icode_camera_properties, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIcodeCameraPropertiesBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup being tried, so when a break leaves the labeled block
    // it still names the view that was not found.
    int id;
    missingId: {
      id = R.id.bt_remove_device;
      AppCompatButton btRemoveDevice = ViewBindings.findChildViewById(rootView, id);
      if (btRemoveDevice == null) {
        break missingId;
      }

      id = R.id.rv_menu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-ID error.
      return new ActivityIcodeCameraPropertiesBinding((ConstraintLayout) rootView, btRemoveDevice,
          rvMenu);
    }
    // Only the first missing view is reported. For example, if bt_remove_device is absent, rv_menu
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

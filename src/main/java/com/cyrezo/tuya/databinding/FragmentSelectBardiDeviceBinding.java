/*
 * Binds the device-selection layout to final fields: a ConstraintLayout root holding two text
 * views, a divider and a RecyclerView. Either inflate overload builds the hierarchy and hands it
 * to bind. bind finds the four children in order and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

/**
 * A view binding for the fragment_select_bardi_device layout
 */
public final class FragmentSelectBardiDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btAddManual;

  @NonNull
  public final TextView btScanQr;

  /**
   * Typed as plain View, so any widget carrying the divider ID satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView rvDevices;

  private FragmentSelectBardiDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btAddManual, @NonNull TextView btScanQr, @NonNull View divider,
      @NonNull RecyclerView rvDevices) {
    this.rootView = rootView;
    this.btAddManual = btAddManual;
    this.btScanQr = btScanQr;
    this.divider = divider;
    this.rvDevices = rvDevices;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectBardiDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectBardiDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params come from parent while the
    // attach step stays under attachToParent.
    View root = inflater.inflate(R.layout.fragment_select_bardi_device, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectBardiDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is not found.
    int id;
    // If several views are absent, the message names the first in this order, starting with
    // bt_add_manual.
    missingId: {
      id = R.id.bt_add_manual;
      TextView btAddManual = ViewBindings.findChildViewById(rootView, id);
      if (btAddManual == null) {
        break missingId;
      }

      id = R.id.bt_scan_qr;
      TextView btScanQr = ViewBindings.findChildViewById(rootView, id);
      if (btScanQr == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rv_devices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentSelectBardiDeviceBinding((ConstraintLayout) rootView, btAddManual, btScanQr,
          divider, rvDevices);
    }
    // id is the one whose lookup failed; it is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

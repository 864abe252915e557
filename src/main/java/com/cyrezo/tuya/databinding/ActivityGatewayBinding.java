/*
 * Binds the gateway screen layout, whose root is a SwipeRefreshLayout, to typed fields. These
 * cover the add-device button, the sub-device list, the empty-state views, the two device count
 * texts and an included offline view. inflate builds the tree from the layout resource and passes
 * it to bind, which looks up each child by id in order and throws naming the first one absent. The
 * included offline layout is wrapped in its own ViewDeviceOfflineBinding, so callers reach its
 * views through deviceOffline. swRefresh and getRoot both return the root view itself.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.cyrezo.indihomesmart.common.databinding.ViewDeviceOfflineBinding;
import com.cyrezo.tuya.R;

public final class ActivityGatewayBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final MaterialButton btnAddDevice;

  /**
   * Nested binding for an included layout; its own bind decides which of the included layout's
   * children are required.
   */
  @NonNull
  public final ViewDeviceOfflineBinding deviceOffline;

  @NonNull
  public final ImageView ivEmptySubDevice;

  @NonNull
  public final LinearLayout lytEmptyDevice;

  @NonNull
  public final RecyclerView rvDevices;

  /**
   * Same object as rootView, because the layout root is itself the refresh container, so no lookup
   * is done for it.
   */
  @NonNull
  public final SwipeRefreshLayout swRefresh;

  @NonNull
  public final TextView tvEmptySubDevice;

  @NonNull
  public final TextView tvMountedDevice;

  @NonNull
  public final TextView tvOnlineDevice;

  private ActivityGatewayBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MaterialButton btnAddDevice, @NonNull ViewDeviceOfflineBinding deviceOffline,
      @NonNull ImageView ivEmptySubDevice, @NonNull LinearLayout lytEmptyDevice,
      @NonNull RecyclerView rvDevices, @NonNull SwipeRefreshLayout swRefresh,
      @NonNull TextView tvEmptySubDevice, @NonNull TextView tvMountedDevice,
      @NonNull TextView tvOnlineDevice) {
    this.rootView = rootView;
    this.btnAddDevice = btnAddDevice;
    this.deviceOffline = deviceOffline;
    this.ivEmptySubDevice = ivEmptySubDevice;
    this.lytEmptyDevice = lytEmptyDevice;
    this.rvDevices = rvDevices;
    this.swRefresh = swRefresh;
    this.tvEmptySubDevice = tvEmptySubDevice;
    this.tvMountedDevice = tvMountedDevice;
    this.tvOnlineDevice = tvOnlineDevice;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGatewayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gateway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGatewayBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.btn_add_device;
      MaterialButton btnAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDevice == null) {
        break missingId;
      }

      id = R.id.device_offline;
      // Looked up as a plain View because the id belongs to the included layout's root; a null
      // here is reported as device_offline before any nested lookup runs.
      View deviceOffline = ViewBindings.findChildViewById(rootView, id);
      if (deviceOffline == null) {
        break missingId;
      }
      // A failure inside the included layout is not caught here, so it is not reported through
      // this method's missingId block.
      ViewDeviceOfflineBinding binddeviceOffline = ViewDeviceOfflineBinding.bind(deviceOffline);

      id = R.id.iv_empty_sub_device;
      ImageView ivEmptySubDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptySubDevice == null) {
        break missingId;
      }

      id = R.id.lyt_empty_device;
      LinearLayout lytEmptyDevice = ViewBindings.findChildViewById(rootView, id);
      if (lytEmptyDevice == null) {
        break missingId;
      }

      id = R.id.rv_devices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      // The root passed to bind is cast directly without a lookup or null check, so a root of
      // another type throws ClassCastException here, after the first five lookups have already
      // succeeded.
      SwipeRefreshLayout swRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tv_empty_sub_device;
      TextView tvEmptySubDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptySubDevice == null) {
        break missingId;
      }

      id = R.id.tv_mounted_device;
      TextView tvMountedDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvMountedDevice == null) {
        break missingId;
      }

      id = R.id.tv_online_device;
      TextView tvOnlineDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineDevice == null) {
        break missingId;
      }

      return new ActivityGatewayBinding((SwipeRefreshLayout) rootView, btnAddDevice,
          binddeviceOffline, ivEmptySubDevice, lytEmptyDevice, rvDevices, swRefresh,
          tvEmptySubDevice, tvMountedDevice, tvOnlineDevice);
    }
    // id holds the last value assigned before the break; for example, it is R.id.tv_mounted_device
    // if that TextView is absent while every earlier view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

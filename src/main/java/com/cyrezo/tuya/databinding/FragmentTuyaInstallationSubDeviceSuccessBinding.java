/*
 * Gives a screen typed access to the three views of the sub-device installation success layout: a
 * completion button, a device list and a title. Both inflate overloads end in bind, which requires
 * all three children. bind then builds the binding with the root cast to ConstraintLayout, and the
 * references stay fixed in final fields.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class FragmentTuyaInstallationSubDeviceSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCompleted;

  /**
   * Only the view is bound. Nothing here sets an adapter or a layout manager on it.
   */
  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final TextView tvTitle;

  private FragmentTuyaInstallationSubDeviceSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCompleted, @NonNull RecyclerView rvDevices, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCompleted = btnCompleted;
    this.rvDevices = rvDevices;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTuyaInstallationSubDeviceSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTuyaInstallationSubDeviceSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout's own root is returned even when parent is given
    // for layout params.
    View root = inflater.inflate(R.layout.fragment_tuya_installation_sub_device_success, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTuyaInstallationSubDeviceSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block to the exception below, with id still
    // holding the id that was being looked up.
    missingId: {
      id = R.id.btn_completed;
      Button btnCompleted = ViewBindings.findChildViewById(rootView, id);
      if (btnCompleted == null) {
        break missingId;
      }

      id = R.id.rv_devices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views. The cast assumes the layout's root is
      // a ConstraintLayout.
      return new FragmentTuyaInstallationSubDeviceSuccessBinding((ConstraintLayout) rootView,
          btnCompleted, rvDevices, tvTitle);
    }
    // For example, if btn_completed exists but rv_devices does not, id holds R.id.rv_devices,
    // tv_title is never checked, and the message ends with a name of the form
    // package:id/rv_devices.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the activity_tuya_other_device layout, whose ConstraintLayout root holds
 * only an included offline panel. bind finds that panel by ID, wraps it in a
 * ViewDeviceOfflineBinding and stores that nested binding. If the ID is absent, bind throws and
 * names it.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.common.databinding.ViewDeviceOfflineBinding;
import com.cyrezo.tuya.R;

public final class ActivityTuyaOtherDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding over the included panel, so its child views are reached through this field's
   * own members.
   */
  @NonNull
  public final ViewDeviceOfflineBinding deviceOffline;

  private ActivityTuyaOtherDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewDeviceOfflineBinding deviceOffline) {
    this.rootView = rootView;
    this.deviceOffline = deviceOffline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuyaOtherDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaOtherDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so that bind gets the inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_tuya_other_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaOtherDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.device_offline;
      // Found as a plain View, then handed to the nested bind below.
      View deviceOffline = ViewBindings.findChildViewById(rootView, id);
      if (deviceOffline == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind is not caught here and goes straight to the
      // caller.
      ViewDeviceOfflineBinding binding_deviceOffline = ViewDeviceOfflineBinding.bind(deviceOffline);

      // This is reached only when the included panel was found. The root must be a
      // ConstraintLayout, or the cast throws.
      return new ActivityTuyaOtherDeviceBinding((ConstraintLayout) rootView,
          binding_deviceOffline);
    }
    // Only one lookup exists, so the only ID this message can name is device_offline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

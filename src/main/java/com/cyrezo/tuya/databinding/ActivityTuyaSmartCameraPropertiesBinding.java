/*
 * Binds the activity_tuya_smart_camera_properties layout, whose root is a NestedScrollView, to its
 * two required children, an AppCompatButton and a RecyclerView. Both inflate overloads pass the
 * layout root to bind, which looks up the button and then the list and throws a
 * NullPointerException naming the first one missing.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class ActivityTuyaSmartCameraPropertiesBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the given root to it, so binding a view of
   * another type fails with a ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btRemoveDevice;

  @NonNull
  public final RecyclerView rvMenu;

  private ActivityTuyaSmartCameraPropertiesBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btRemoveDevice, @NonNull RecyclerView rvMenu) {
    this.rootView = rootView;
    this.btRemoveDevice = btRemoveDevice;
    this.rvMenu = rvMenu;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuyaSmartCameraPropertiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaSmartCameraPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation so the root, not parent, is returned; attaching is done
    // below only when asked, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_tuya_smart_camera_properties, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaSmartCameraPropertiesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bt_remove_device;
      AppCompatButton btRemoveDevice = ViewBindings.findChildViewById(rootView, id);
      if (btRemoveDevice == null) {
        break missingId;
      }

      // Reached only after bt_remove_device was found; if both views are absent the error names
      // bt_remove_device.
      id = R.id.rv_menu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      return new ActivityTuyaSmartCameraPropertiesBinding((NestedScrollView) rootView,
          btRemoveDevice, rvMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

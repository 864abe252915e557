/*
 * Binds the activity_tuya_smart_camera_property_child layout, a ConstraintLayout root holding one
 * required RecyclerView. Either inflate overload ends in bind, which returns a binding with that
 * list or throws a NullPointerException naming rv_property when it is not found among the root's
 * children.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class ActivityTuyaSmartCameraPropertyChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvProperty;

  private ActivityTuyaSmartCameraPropertyChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvProperty) {
    this.rootView = rootView;
    this.rvProperty = rvProperty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuyaSmartCameraPropertyChildBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaSmartCameraPropertyChildBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root; parent only shapes layout params
    // unless attachToParent is true, in which case it must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_tuya_smart_camera_property_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaSmartCameraPropertyChildBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.rv_property;
      RecyclerView rvProperty = ViewBindings.findChildViewById(rootView, id);
      if (rvProperty == null) {
        break missingId;
      }

      return new ActivityTuyaSmartCameraPropertyChildBinding((ConstraintLayout) rootView,
          rvProperty);
    }
    // Only reachable after the rv_property lookup breaks out, so id always holds R.id.rv_property
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

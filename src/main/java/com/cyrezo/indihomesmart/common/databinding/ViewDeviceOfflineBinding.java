/*
 * Wraps a layout whose only exposed view is its ConstraintLayout root, available both through
 * getRoot() and through the deviceOffline field. Inflation ends in bind, which performs no child
 * lookups.
 */
package com.cyrezo.indihomesmart.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cyrezo.indihomesmart.common.R;

public final class ViewDeviceOfflineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind fills both from the view it is given.
   */
  @NonNull
  public final ConstraintLayout deviceOffline;

  private ViewDeviceOfflineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout deviceOffline) {
    this.rootView = rootView;
    this.deviceOffline = deviceOffline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeviceOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeviceOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_device_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeviceOfflineBinding bind(@NonNull View rootView) {
    // The annotation is not checked at run time, so a null argument is rejected here with a named
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // findChildViewById is not used here because the field is the root itself; a root that is not
    // a ConstraintLayout throws ClassCastException.
    ConstraintLayout deviceOffline = (ConstraintLayout) rootView;

    return new ViewDeviceOfflineBinding((ConstraintLayout) rootView, deviceOffline);
  }
}

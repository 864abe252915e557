/*
 * Holds the add-sub-device layout's root together with its single navigation host container, so
 * callers use a typed field instead of finding the view by ID. The inflate overloads create the
 * view tree and delegate to bind. bind checks that the container exists, casts the root to
 * ConstraintLayout and builds a holder whose references never change afterwards.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class ActivityAddTuyaSubDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navTuyaHostFragment;

  private ActivityAddTuyaSubDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navTuyaHostFragment) {
    this.rootView = rootView;
    this.navTuyaHostFragment = navTuyaHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddTuyaSubDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTuyaSubDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching, while a given parent still decides the root's
    // layout params. Attaching, when asked for, happens in the next step.
    View root = inflater.inflate(R.layout.activity_add_tuya_sub_device, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddTuyaSubDeviceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.nav_tuya_host_fragment;
      FragmentContainerView navTuyaHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navTuyaHostFragment == null) {
        break missingId;
      }

      return new ActivityAddTuyaSubDeviceBinding((ConstraintLayout) rootView, navTuyaHostFragment);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the exception names
    // the view instead of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

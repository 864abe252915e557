/*
 * Holds a typed reference to the single required view of the activity_tuya_schedule layout, a
 * FragmentContainerView, alongside its ConstraintLayout root. Both inflate overloads inflate the
 * layout and pass the root to bind, which returns a binding only when that container is found and
 * otherwise throws a NullPointerException naming the missing ID.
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

public final class ActivityTuyaScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navTuyaHostFragment;

  private ActivityTuyaScheduleBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityTuyaScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root, not parent; parent is
    // only used for layout params and, when attachToParent is true, must be non-null for the
    // addView call.
    View root = inflater.inflate(R.layout.activity_tuya_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaScheduleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before the lookup so that a break leaves it naming nav_tuya_host_fragment for
      // the message built after the block.
      id = R.id.nav_tuya_host_fragment;
      FragmentContainerView navTuyaHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navTuyaHostFragment == null) {
        break missingId;
      }

      return new ActivityTuyaScheduleBinding((ConstraintLayout) rootView, navTuyaHostFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

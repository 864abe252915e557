/*
 * Gives a typed reference to the time zone screen's FragmentContainerView. The inflate overloads
 * build R.layout.activity_time_zone and pass its root to bind. bind looks up nav_host_time_zone
 * and throws NullPointerException naming that id if it is absent, then casts the root to
 * ConstraintLayout.
 */
package com.cyrezo.icode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.icode.R;

public final class ActivityTimeZoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHostTimeZone;

  private ActivityTimeZoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHostTimeZone) {
    this.rootView = rootView;
    this.navHostTimeZone = navHostTimeZone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater, so root is the inflated layout itself; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_time_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeZoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.nav_host_time_zone;
      FragmentContainerView navHostTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (navHostTimeZone == null) {
        break missingId;
      }

      // This throws ClassCastException if rootView is not a ConstraintLayout, even when the child
      // lookup has succeeded.
      return new ActivityTimeZoneBinding((ConstraintLayout) rootView, navHostTimeZone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

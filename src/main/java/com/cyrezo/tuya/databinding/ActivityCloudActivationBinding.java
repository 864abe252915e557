/*
 * Binds the cloud activation layout, exposing its root and the one navigation host container it
 * must contain. Callers either inflate, which creates the tree and then calls bind, or call bind
 * directly on an existing tree. bind fails with an exception naming the container if it is
 * missing. Otherwise it casts the root to ConstraintLayout and stores both references.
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

public final class ActivityCloudActivationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHostCloudService;

  private ActivityCloudActivationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHostCloudService) {
    this.rootView = rootView;
    this.navHostCloudService = navHostCloudService;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means a given parent only contributes layout params for
    // the root. Any attaching is done explicitly afterwards.
    View root = inflater.inflate(R.layout.activity_cloud_activation, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudActivationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.nav_host_cloud_service;
      FragmentContainerView navHostCloudService = ViewBindings.findChildViewById(rootView, id);
      if (navHostCloudService == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a layout with another root type throws
      // ClassCastException at this cast.
      return new ActivityCloudActivationBinding((ConstraintLayout) rootView, navHostCloudService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the add-device screen: a ConstraintLayout root holding one FragmentContainerView with the
 * ID nav_host_fragment. With a single required child, bind checks it directly and throws a
 * NullPointerException naming that ID when it is absent, rather than tracking the ID through a
 * labeled block.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;

public final class ActivityAddDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private ActivityAddDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other overload, parent only supplies layout params here; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceBinding bind(@NonNull View rootView) {
      // Searches the views under rootView for nav_host_fragment; a null result means the layout
      // lacks the container.
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, R.id.nav_host_fragment);
        if (navHostFragment == null) {
          // The message carries the full resource name of nav_host_fragment, for example
          // package:id/nav_host_fragment.
          String missingId = rootView.getResources().getResourceName(R.id.nav_host_fragment);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Throws ClassCastException if the bound root is not a ConstraintLayout.
        return new ActivityAddDeviceBinding((ConstraintLayout) rootView, navHostFragment);
      }
    }

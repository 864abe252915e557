/*
 * Turns the activity_main layout into one object holding its root ConstraintLayout and its
 * FragmentContainerView with id nav_host_fragment. The code matches the login binding except for
 * the layout it inflates. bind checks the one required view before constructing, so the public
 * field is never null.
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

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the flag below and never done by the inflater. When the flag is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A single lookup needs no labeled block. A null result is turned into an exception naming
   * nav_host_fragment.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The id lives in this constant, and the looked-up view goes in navHostFragment1, keeping the
    // two apart.
    final int navHostFragment = R.id.nav_host_fragment;

    FragmentContainerView navHostFragment1 = ViewBindings.findChildViewById(rootView,
            navHostFragment);
    if (navHostFragment1 == null) {
      String missingId = rootView.getResources().getResourceName(navHostFragment);
      throw new NullPointerException("Missing required view "
              + "with ID: "
              + missingId);
    }
    // Runs only after the lookup succeeded. The cast then requires the layout's root element to be
    // a ConstraintLayout.
    return new ActivityMainBinding((ConstraintLayout) rootView, navHostFragment1);
  }
}

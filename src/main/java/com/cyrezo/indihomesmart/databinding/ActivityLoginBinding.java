/*
 * Turns the activity_login layout into one object holding its root ConstraintLayout and the
 * FragmentContainerView with id nav_host_fragment. inflate builds the tree and passes it to bind.
 * bind only constructs the object once that single view is found, so navHostFragment is never
 * null.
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

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand only when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one view to find, bind uses a plain null check instead of a labeled block, and it
   * throws the same missing-view message.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Holds the resource id. The found view goes in navHostFragment1, because this local name is
    // already taken.
    final int navHostFragment = R.id.nav_host_fragment;

    FragmentContainerView navHostFragment1 = ViewBindings.findChildViewById(rootView,
            navHostFragment);
    if (navHostFragment1 == null) {
      String missingId = rootView.getResources().getResourceName(navHostFragment);
      throw new NullPointerException("Missing required view "
              + "with ID: "
              + missingId);
    }
    // Casting the root assumes the layout's top element is a ConstraintLayout. Otherwise a
    // ClassCastException is thrown here.
    return new ActivityLoginBinding((ConstraintLayout) rootView, navHostFragment1);
  }
}

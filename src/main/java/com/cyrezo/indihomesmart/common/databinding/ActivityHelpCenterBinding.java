/*
 * Binds the activity_help_center layout, whose only required child is a fragment container, to a
 * typed field.
 */
package com.cyrezo.indihomesmart.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.common.R;

public final class ActivityHelpCenterBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required: bind throws before construction when this view is absent, so the field is never
   * null.
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  private ActivityHelpCenterBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; with attachToParent true it must be
   * non-null, since addView is then called on it.
   */
  @NonNull
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_help_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpCenterBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block; the check throws directly, with the
    // resource name of nav_host_fragment in the message.
    int id = R.id.nav_host_fragment;
    FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
    if (navHostFragment == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    // The cast requires the passed view itself to be a ConstraintLayout, else it throws
    // ClassCastException.
    return new ActivityHelpCenterBinding((ConstraintLayout) rootView, navHostFragment);
  }
}

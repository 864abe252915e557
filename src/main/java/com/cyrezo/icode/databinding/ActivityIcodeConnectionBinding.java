/*
 * Binds the activity_icode_connection layout to a holder exposing the root ConstraintLayout and
 * the nav_host_connection container. inflate builds the view tree and passes it to bind, which is
 * also the entry point for a view inflated elsewhere. A missing container ends in a
 * NullPointerException that carries the resource name.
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

public final class ActivityIcodeConnectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHostConnection;

  private ActivityIcodeConnectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHostConnection) {
    this.rootView = rootView;
    this.navHostConnection = navHostConnection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIcodeConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIcodeConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_icode_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIcodeConnectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nav_host_connection;
      // findChildViewById searches below the root, not the root itself, so the ID must sit on a
      // child view.
      FragmentContainerView navHostConnection = ViewBindings.findChildViewById(rootView, id);
      if (navHostConnection == null) {
        break missingId;
      }

      return new ActivityIcodeConnectionBinding((ConstraintLayout) rootView, navHostConnection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_sharing layout, whose LinearLayout root holds one FragmentContainerView,
 * navHostSharing. Both inflate overloads end in bind, which looks that view up and throws a
 * NullPointerException naming nav_host_sharing if it is absent, so a returned binding always has
 * it.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;

public final class ActivitySharingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView navHostSharing;

  private ActivitySharingBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView navHostSharing) {
    this.rootView = rootView;
    this.navHostSharing = navHostSharing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySharingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root while a given parent still supplies
    // its LayoutParams; addView attaches it afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sharing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.nav_host_sharing;
      FragmentContainerView navHostSharing = ViewBindings.findChildViewById(rootView, id);
      if (navHostSharing == null) {
        break missingId;
      }

      // The cast to LinearLayout requires that the tree passed to bind has this layout's root
      // type.
      return new ActivitySharingBinding((LinearLayout) rootView, navHostSharing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

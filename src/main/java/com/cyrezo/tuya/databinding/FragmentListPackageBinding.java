/*
 * Binds the package-list layout, a FrameLayout root holding a single RecyclerView. inflate builds
 * the layout and passes its root to bind. bind looks up the RecyclerView and returns the binding,
 * or throws if it is absent.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class FragmentListPackageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvPackageList;

  private FragmentListPackageBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvPackageList) {
    this.rootView = rootView;
    this.rvPackageList = rvPackageList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when a parent is given, since the parent only provides the root's
    // layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_list_package, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListPackageBinding bind(@NonNull View rootView) {
    // Set just before the only lookup, so when that lookup fails the exception names
    // rv_package_list.
    int id;
    missingId: {
      id = R.id.rv_package_list;
      RecyclerView rvPackageList = ViewBindings.findChildViewById(rootView, id);
      if (rvPackageList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new FragmentListPackageBinding((FrameLayout) rootView, rvPackageList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

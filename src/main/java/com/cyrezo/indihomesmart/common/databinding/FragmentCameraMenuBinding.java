/*
 * Wraps the fragment_camera_menu layout, whose root is itself a RecyclerView, so no child lookup
 * is needed. bind casts the given view and stores it as both the root and rvCameraMenu. The
 * inflate overloads feed it a freshly inflated tree.
 */
package com.cyrezo.indihomesmart.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyrezo.indihomesmart.common.R;

public final class FragmentCameraMenuBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvCameraMenu;

  /**
   * Both arguments are the same RecyclerView instance, so getRoot and rvCameraMenu return one
   * object.
   */
  private FragmentCameraMenuBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvCameraMenu) {
    this.rootView = rootView;
    this.rvCameraMenu = rvCameraMenu;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_camera_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraMenuBinding bind(@NonNull View rootView) {
    // Explicit check, because no ID lookup here would otherwise catch a missing view. A null root
    // fails with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a RecyclerView.
    RecyclerView rvCameraMenu = (RecyclerView) rootView;

    return new FragmentCameraMenuBinding((RecyclerView) rootView, rvCameraMenu);
  }
}

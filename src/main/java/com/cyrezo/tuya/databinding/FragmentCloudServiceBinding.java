/*
 * Binds the cloud service layout to its tab strip, toolbar and ViewPager2 page container. inflate
 * expands the layout and passes the root to bind. bind finds each of the three children by ID and
 * builds an immutable holder. If any child is missing, it throws a NullPointerException naming the
 * first missing child.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.cyrezo.tuya.R;

public final class FragmentCloudServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabCloudService;

  @NonNull
  public final Toolbar toolbarCloud;

  @NonNull
  public final ViewPager2 vpCloudService;

  private FragmentCloudServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabCloudService, @NonNull Toolbar toolbarCloud,
      @NonNull ViewPager2 vpCloudService) {
    this.rootView = rootView;
    this.tabCloudService = tabCloudService;
    this.toolbarCloud = toolbarCloud;
    this.vpCloudService = vpCloudService;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the view is attached on the next lines when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cloud_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudServiceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The lookups go tab, toolbar, pager; if the toolbar is missing, the tab lookup has already
    // succeeded, the pager is never searched, and the message ends with toolbar_cloud's resource
    // name.
    missingId: {
      id = R.id.tab_cloud_service;
      // The declared type is checked only when the found view is assigned here; a view of another
      // class under this ID throws ClassCastException rather than being reported as missing.
      TabLayout tabCloudService = ViewBindings.findChildViewById(rootView, id);
      if (tabCloudService == null) {
        break missingId;
      }

      id = R.id.toolbar_cloud;
      Toolbar toolbarCloud = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCloud == null) {
        break missingId;
      }

      id = R.id.vp_cloud_service;
      ViewPager2 vpCloudService = ViewBindings.findChildViewById(rootView, id);
      if (vpCloudService == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three children are found.
      return new FragmentCloudServiceBinding((ConstraintLayout) rootView, tabCloudService,
          toolbarCloud, vpCloudService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

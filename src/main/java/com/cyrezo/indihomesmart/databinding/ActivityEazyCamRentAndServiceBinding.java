/*
 * Gives typed access to the three required child views of a ConstraintLayout root: a TabLayout, a
 * MaterialToolbar and a ViewPager2. inflate creates the layout and passes its root to bind. bind
 * resolves each id and either returns a binding with all three set or throws, naming the id it
 * could not find. Callers use getRoot() as the screen content and the public fields for direct
 * access.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cyrezo.indihomesmart.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for R.layout.activity_eazy_cam_rent_and_service.
 */
public final class ActivityEazyCamRentAndServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabEazycam;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager2 vpEazcamService;

  private ActivityEazyCamRentAndServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabEazycam,
      @NonNull MaterialToolbar toolbar,
      @NonNull ViewPager2 vpEazcamService) {
    this.rootView = rootView;
    this.tabEazycam = tabEazycam;
    this.toolbar = toolbar;
    this.vpEazcamService = vpEazcamService;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEazyCamRentAndServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEazyCamRentAndServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with false here, so the parent only supplies layout params. The add
    // below attaches the root when the caller asks for it.
    View root = inflater.inflate(R.layout.activity_eazy_cam_rent_and_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEazyCamRentAndServiceBinding bind(@NonNull View rootView) {
    // The first view that is missing ends the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.tab_eazycam;
      TabLayout tabEazycam = ViewBindings.findChildViewById(rootView, id);
      if (tabEazycam == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vp_eazcam_service;
      ViewPager2 vpEazcamService = ViewBindings.findChildViewById(rootView, id);
      if (vpEazcamService == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityEazyCamRentAndServiceBinding((ConstraintLayout) rootView, tabEazycam, toolbar, vpEazcamService);
    }
    // getResourceName gives the package:type/name form, such as
    // com.cyrezo.indihomesmart:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

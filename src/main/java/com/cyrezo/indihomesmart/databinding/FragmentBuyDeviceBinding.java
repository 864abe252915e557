/*
 * Binds R.layout.fragment_buy_device to a root ConstraintLayout, a TabLayout, a ViewPager2, and a
 * nested binding for an included toolbar layout. bind checks each view in order. For the toolbar
 * it stores a GenericToolbarBinding built from the found view rather than the view itself, so the
 * included layout's children are reached through toolbar's own fields. A missing view ends binding
 * with an exception naming its ID.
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

import com.google.android.material.tabs.TabLayout;
import com.cyrezo.indihomesmart.R;

public final class FragmentBuyDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabBuyDevice;

  /**
   * Holds a nested binding object, not a View; use toolbar.getRoot() for the included view itself.
   */
  @NonNull
  public final GenericToolbarBinding toolbar;

  @NonNull
  public final ViewPager2 vpBuyDevice;

  private FragmentBuyDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabBuyDevice, @NonNull GenericToolbarBinding toolbar,
      @NonNull ViewPager2 vpBuyDevice) {
    this.rootView = rootView;
    this.tabBuyDevice = tabBuyDevice;
    this.toolbar = toolbar;
    this.vpBuyDevice = vpBuyDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps root as the inflated layout, while parent still
    // shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_buy_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tab_buy_device;
      TabLayout tabBuyDevice = ViewBindings.findChildViewById(rootView, id);
      if (tabBuyDevice == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because its children are bound by the nested binding below, not
      // by this class.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // GenericToolbarBinding.bind runs before vp_buy_device is checked, so any failure inside the
      // nested bind surfaces before a missing pager would.
      GenericToolbarBinding binding_toolbar = GenericToolbarBinding.bind(toolbar);

      id = R.id.vp_buy_device;
      ViewPager2 vpBuyDevice = ViewBindings.findChildViewById(rootView, id);
      if (vpBuyDevice == null) {
        break missingId;
      }

      // The constructor receives binding_toolbar, which is the nested binding, in the toolbar
      // slot.
      return new FragmentBuyDeviceBinding((ConstraintLayout) rootView, tabBuyDevice,
          binding_toolbar, vpBuyDevice);
    }
    // id is set again at vp_buy_device, so a missing pager is reported by that ID and not by
    // toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

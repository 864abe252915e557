/*
 * Collects the tab strip, toolbar and ViewPager of the fragment_notification layout, under a
 * ConstraintLayout root, into one object. inflate builds the tree and hands it to bind. bind looks
 * the three views up in order and returns an instance only when all are present, throwing
 * otherwise. The fields are final, so an instance points at the same views for its lifetime.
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
import androidx.viewpager.widget.ViewPager;

import com.cyrezo.indihomesmart.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for R.layout.fragment_notification.
 */
public final class FragmentNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout notificationTab;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager viewPagerContent;

  /**
   * Reachable only through bind, so each argument has already passed the null check there.
   */
  private FragmentNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout notificationTab,
      @NonNull MaterialToolbar toolbar,
      @NonNull ViewPager viewPagerContent) {
    this.rootView = rootView;
    this.notificationTab = notificationTab;
    this.toolbar = toolbar;
    this.viewPagerContent = viewPagerContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root is built without parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; when attachToParent is true the code adds the root
    // itself, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    // The first view that is missing ends the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.notification_tab;
      TabLayout notificationTab = ViewBindings.findChildViewById(rootView, id);
      if (notificationTab == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager_content;
      ViewPager viewPagerContent = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerContent == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout makes this cast throw a ClassCastException,
      // even after all three views were found.
      return new FragmentNotificationBinding((ConstraintLayout) rootView, notificationTab, toolbar, viewPagerContent);
    }
    // For example, a layout without a toolbar stops at the second lookup, so the thrown message
    // names R.id.toolbar rather than the tab or the pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to a LinearLayout root, four plain indicator views and a
 * BottomNavigationView from the fragment_main layout. Callers get an instance from an inflate
 * method, which builds the view tree and passes it to bind, or by calling bind on a tree they
 * already have. bind checks the five children in a fixed order and either returns a filled
 * instance or throws. The instance keeps only the references it was given and never looks views up
 * again.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.cyrezo.indihomesmart.R;

/**
 * Binds fragment_main: the bottom navigation and the four tab indicators; the tab pages go into main_frame.
 */
public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, like the other three indicators, so only View methods are available
   * without a cast.
   */
  @NonNull
  public final View vHome;

  @NonNull
  public final View vAutomation;

  @NonNull
  public final View vDashboard;

  @NonNull
  public final View vTransaction;

  @NonNull
  public final BottomNavigationView navBottom;

  /**
   * Private, so bind is the only way to build an instance, and every field has passed a null check
   * first.
   */
  private FragmentMainBinding(@NonNull LinearLayout rootView, @NonNull View vHome, @NonNull View vAutomation, @NonNull View vDashboard, @NonNull View vTransaction, @NonNull BottomNavigationView navBottom) {
    this.rootView = rootView;
    this.vHome = vHome;
    this.vAutomation = vAutomation;
    this.vDashboard = vDashboard;
    this.vTransaction = vTransaction;
    this.navBottom = navBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build the root's layout params; false keeps it from
    // adding the view, and adding is done by hand below.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.v_home;
      View vHome = ViewBindings.findChildViewById(rootView, id);
      if (vHome == null) {
        break missingId;
      }

      id = R.id.v_automation;
      View vAutomation = ViewBindings.findChildViewById(rootView, id);
      if (vAutomation == null) {
        break missingId;
      }

      id = R.id.v_dashboard;
      View vDashboard = ViewBindings.findChildViewById(rootView, id);
      if (vDashboard == null) {
        break missingId;
      }

      id = R.id.v_transaction;
      View vTransaction = ViewBindings.findChildViewById(rootView, id);
      if (vTransaction == null) {
        break missingId;
      }

      id = R.id.nav_bottom;
      BottomNavigationView navBottom = ViewBindings.findChildViewById(rootView, id);
      if (navBottom == null) {
        break missingId;
      }

      // The cast requires the root of the bound tree to be a LinearLayout; any other root type
      // fails here with a ClassCastException.
      return new FragmentMainBinding((LinearLayout) rootView, vHome, vAutomation, vDashboard, vTransaction, navBottom);
    }
    // Example: if v_home and v_automation are found but v_dashboard is not, id still holds
    // R.id.v_dashboard, and the message ends with its resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

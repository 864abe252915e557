/*
 * Wraps the view tree of R.layout.fragment_automation in an object that holds typed references to
 * the root and twelve child views, so callers read fields instead of searching the tree. Both
 * inflate overloads end in bind. bind looks up every child once, in a fixed order, and either
 * returns a fully filled instance or throws, so no instance ever exists with a missing view. The
 * fields are final and set only by the private constructor, so the references stay tied to the one
 * tree passed to bind.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.cyrezo.indihomesmart.R;

public final class FragmentAutomationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object bind received, after the cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final ConstraintLayout clAddDevice;

  @NonNull
  public final ImageButton icAddEmpty;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ConstraintLayout rlEmpty;

  @NonNull
  public final RecyclerView rvScenario;

  @NonNull
  public final SwipeRefreshLayout swRefresh;

  @NonNull
  public final ToggleButton tbLayout;

  @NonNull
  public final TextView tvAddDevice;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvScenarioLbl;

  private FragmentAutomationBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull MaterialButton btnAdd, @NonNull ConstraintLayout clAddDevice,
      @NonNull ImageButton icAddEmpty, @NonNull ImageView ivEmpty,
      @NonNull ConstraintLayout rlEmpty, @NonNull RecyclerView rvScenario,
      @NonNull SwipeRefreshLayout swRefresh, @NonNull ToggleButton tbLayout,
      @NonNull TextView tvAddDevice, @NonNull TextView tvEmpty, @NonNull TextView tvScenarioLbl) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnAdd = btnAdd;
    this.clAddDevice = clAddDevice;
    this.icAddEmpty = icAddEmpty;
    this.ivEmpty = ivEmpty;
    this.rlEmpty = rlEmpty;
    this.rvScenario = rvScenario;
    this.swRefresh = swRefresh;
    this.tbLayout = tbLayout;
    this.tvAddDevice = tvAddDevice;
    this.tvEmpty = tvEmpty;
    this.tvScenarioLbl = tvScenarioLbl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutomationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutomationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, even when attachToParent is true. The parent is used only to
    // build the root's layout params, and attaching happens separately below. This keeps root as
    // the inflated layout, because LayoutInflater returns the parent rather than the layout when
    // it attaches.
    View root = inflater.inflate(R.layout.fragment_automation, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutomationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so when a break leaves this block, id names
    // the view that was not found. Lookups stop at the first miss: with both btn_add and iv_empty
    // absent, only btn_add is reported.
    missingId: {
      id = R.id.appBar;
      // The result is cast to the declared type on assignment, so a view with this ID but a
      // different class throws ClassCastException instead of reaching the break.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_add;
      MaterialButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.cl_add_device;
      ConstraintLayout clAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (clAddDevice == null) {
        break missingId;
      }

      id = R.id.ic_add_empty;
      ImageButton icAddEmpty = ViewBindings.findChildViewById(rootView, id);
      if (icAddEmpty == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      ConstraintLayout rlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.rv_scenario;
      RecyclerView rvScenario = ViewBindings.findChildViewById(rootView, id);
      if (rvScenario == null) {
        break missingId;
      }

      id = R.id.sw_refresh;
      SwipeRefreshLayout swRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swRefresh == null) {
        break missingId;
      }

      id = R.id.tb_layout;
      ToggleButton tbLayout = ViewBindings.findChildViewById(rootView, id);
      if (tbLayout == null) {
        break missingId;
      }

      id = R.id.tv_add_device;
      TextView tvAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDevice == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_scenario_lbl;
      TextView tvScenarioLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvScenarioLbl == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new FragmentAutomationBinding((ConstraintLayout) rootView, appBar, btnAdd, clAddDevice,
          icAddEmpty, ivEmpty, rlEmpty, rvScenario, swRefresh, tbLayout, tvAddDevice, tvEmpty,
          tvScenarioLbl);
    }
    // getResourceName turns the numeric ID into its full package, type and entry name, so the
    // exception message names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the eleven child views of the fragment_benefit_cloud_service layout, among
 * them a StyledPlayerView, a RecyclerView and an AppCompatButton. inflate builds the layout and
 * hands its root to bind. bind looks up every child by ID and builds the binding only when all of
 * them exist, and it can also wrap a tree inflated elsewhere. getRoot returns the top
 * ConstraintLayout.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.cyrezo.tuya.R;

public final class FragmentBenefitCloudServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public fields are final and set once by the constructor with views already checked for null in
   * bind.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatButton btnActivateNow;

  @NonNull
  public final CardView cvPlayer;

  /**
   * Binding the StyledPlayerView does not give it a player; it plays nothing until a caller
   * attaches one.
   */
  @NonNull
  public final StyledPlayerView exoCloudService;

  @NonNull
  public final ImageView ivTrxHistory;

  /**
   * The RecyclerView is bound without an adapter or layout manager, so it shows no items until the
   * caller sets both.
   */
  @NonNull
  public final RecyclerView rvBenefit;

  @NonNull
  public final View separator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBenefit;

  @NonNull
  public final TextView tvDescCloudService;

  @NonNull
  public final TextView tvDescCloudServiceLbl;

  /**
   * Private, so only bind creates instances, after every lookup has succeeded.
   */
  private FragmentBenefitCloudServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppCompatButton btnActivateNow,
      @NonNull CardView cvPlayer, @NonNull StyledPlayerView exoCloudService,
      @NonNull ImageView ivTrxHistory, @NonNull RecyclerView rvBenefit, @NonNull View separator,
      @NonNull Toolbar toolbar, @NonNull TextView tvBenefit, @NonNull TextView tvDescCloudService,
      @NonNull TextView tvDescCloudServiceLbl) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnActivateNow = btnActivateNow;
    this.cvPlayer = cvPlayer;
    this.exoCloudService = exoCloudService;
    this.ivTrxHistory = ivTrxHistory;
    this.rvBenefit = rvBenefit;
    this.separator = separator;
    this.toolbar = toolbar;
    this.tvBenefit = tvBenefit;
    this.tvDescCloudService = tvDescCloudService;
    this.tvDescCloudServiceLbl = tvDescCloudServiceLbl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBenefitCloudServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes yield no LayoutParams until the view is
    // attached somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since parent.addView is called directly on it.
   */
  @NonNull
  public static FragmentBenefitCloudServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which bind needs. The parent still
    // supplies fitting LayoutParams.
    View root = inflater.inflate(R.layout.fragment_benefit_cloud_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing ID, or ClassCastException if the root is
   * not a ConstraintLayout.
   */
  @NonNull
  public static FragmentBenefitCloudServiceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its ID left in id for the error message.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_activate_now;
      AppCompatButton btnActivateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnActivateNow == null) {
        break missingId;
      }

      // If btn_activate_now is found but cv_player is not, id holds R.id.cv_player at the break,
      // and the player, list and text views are never searched.
      id = R.id.cv_player;
      CardView cvPlayer = ViewBindings.findChildViewById(rootView, id);
      if (cvPlayer == null) {
        break missingId;
      }

      id = R.id.exo_cloud_service;
      StyledPlayerView exoCloudService = ViewBindings.findChildViewById(rootView, id);
      if (exoCloudService == null) {
        break missingId;
      }

      id = R.id.iv_trx_history;
      ImageView ivTrxHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivTrxHistory == null) {
        break missingId;
      }

      id = R.id.rv_benefit;
      RecyclerView rvBenefit = ViewBindings.findChildViewById(rootView, id);
      if (rvBenefit == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_benefit;
      TextView tvBenefit = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefit == null) {
        break missingId;
      }

      id = R.id.tv_desc_cloud_service;
      TextView tvDescCloudService = ViewBindings.findChildViewById(rootView, id);
      if (tvDescCloudService == null) {
        break missingId;
      }

      id = R.id.tv_desc_cloud_service_lbl;
      TextView tvDescCloudServiceLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvDescCloudServiceLbl == null) {
        break missingId;
      }

      // Reached only after all eleven views are found; the root cast happens only at this point.
      return new FragmentBenefitCloudServiceBinding((ConstraintLayout) rootView, appBar,
          btnActivateNow, cvPlayer, exoCloudService, ivTrxHistory, rvBenefit, separator, toolbar,
          tvBenefit, tvDescCloudService, tvDescCloudServiceLbl);
    }
    // getResourceName gives the full package:type/entry name, so the message is readable instead
    // of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

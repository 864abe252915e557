/*
 * Gives typed access to nine required views under a ConstraintLayout root: an ImageButton, a
 * Button, a nested ConstraintLayout, a StyledPlayerView, three ImageViews, a RecyclerView and a
 * NestedScrollView. inflate creates the layout and always passes its root to bind. bind resolves
 * the ids in a fixed order and builds the binding only when all nine are found. If any view is
 * absent, it throws instead of returning a partly filled binding, so every public field is
 * non-null once an instance exists.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * View binding for R.layout.activity_eazy_cam_service.
 */
public final class ActivityEazyCamServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnMute;

  @NonNull
  public final Button btnRentNow;

  @NonNull
  public final ConstraintLayout clEazyCam;

  @NonNull
  public final StyledPlayerView exoEazyCam;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEazyCam;

  @NonNull
  public final ImageView ivEazyCamService;

  @NonNull
  public final RecyclerView rvProductInfo;

  @NonNull
  public final NestedScrollView scEazyCam;

  /**
   * The constructor is private, so the only path to an instance is bind, which has already checked
   * every argument.
   */
  private ActivityEazyCamServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnMute,
      @NonNull Button btnRentNow,
      @NonNull ConstraintLayout clEazyCam,
      @NonNull StyledPlayerView exoEazyCam,
      @NonNull ImageView ivBack,
      @NonNull ImageView ivEazyCam,
      @NonNull ImageView ivEazyCamService,
      @NonNull RecyclerView rvProductInfo,
      @NonNull NestedScrollView scEazyCam) {
    this.rootView = rootView;
    this.btnMute = btnMute;
    this.btnRentNow = btnRentNow;
    this.clEazyCam = clEazyCam;
    this.exoEazyCam = exoEazyCam;
    this.ivBack = ivBack;
    this.ivEazyCam = ivEazyCam;
    this.ivEazyCamService = ivEazyCamService;
    this.rvProductInfo = rvProductInfo;
    this.scEazyCam = scEazyCam;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEazyCamServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEazyCamServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with false even when the caller asked to attach. The parent, if any,
    // only shapes the root's layout params, and the add below does the attaching.
    View root = inflater.inflate(R.layout.activity_eazy_cam_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEazyCamServiceBinding bind(@NonNull View rootView) {
    // The first view that is missing ends the block with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent, the message names btn_mute
      // before any later one.
      id = R.id.btn_mute;
      ImageButton btnMute = ViewBindings.findChildViewById(rootView, id);
      if (btnMute == null) {
        break missingId;
      }

      id = R.id.btn_rent_now;
      Button btnRentNow = ViewBindings.findChildViewById(rootView, id);
      if (btnRentNow == null) {
        break missingId;
      }

      id = R.id.cl_eazy_cam;
      ConstraintLayout clEazyCam = ViewBindings.findChildViewById(rootView, id);
      if (clEazyCam == null) {
        break missingId;
      }

      id = R.id.exo_eazy_cam;
      // The player view is looked up like any other view; no player is attached to it here.
      StyledPlayerView exoEazyCam = ViewBindings.findChildViewById(rootView, id);
      if (exoEazyCam == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_eazy_cam;
      ImageView ivEazyCam = ViewBindings.findChildViewById(rootView, id);
      if (ivEazyCam == null) {
        break missingId;
      }

      id = R.id.iv_eazy_cam_service;
      ImageView ivEazyCamService = ViewBindings.findChildViewById(rootView, id);
      if (ivEazyCamService == null) {
        break missingId;
      }

      id = R.id.rv_product_info;
      RecyclerView rvProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvProductInfo == null) {
        break missingId;
      }

      id = R.id.sc_eazy_cam;
      NestedScrollView scEazyCam = ViewBindings.findChildViewById(rootView, id);
      if (scEazyCam == null) {
        break missingId;
      }

      // This line is reached only when all nine lookups succeeded. The root must also be a
      // ConstraintLayout, or the cast throws.
      return new ActivityEazyCamServiceBinding((ConstraintLayout) rootView, btnMute, btnRentNow, clEazyCam, exoEazyCam, ivBack, ivEazyCam, ivEazyCamService, rvProductInfo, scEazyCam);
    }
    // id still holds the value of the lookup that failed, and getResourceName turns it into
    // package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view raises NullPointerException instead of giving a null result, so callers never
    // see a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

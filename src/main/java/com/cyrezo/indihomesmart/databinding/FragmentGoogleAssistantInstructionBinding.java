/*
 * Provides typed, non-null access to the nine child views of the
 * fragment_google_assistant_instruction layout: app bar and toolbar, a description, and username
 * and password rows. Each row is a LinearLayout with a TextView and a copy image. inflate creates
 * the tree and forwards its root to bind. bind resolves each child in a fixed order before calling
 * the private constructor. A missing child stops binding with a NullPointerException naming that
 * child, so an instance either has all fields or is never created.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.cyrezo.indihomesmart.R;

public final class FragmentGoogleAssistantInstructionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView ivCopyPassword;

  @NonNull
  public final ImageView ivCopyUsername;

  /**
   * llPassword and llUsername are the LinearLayouts with those IDs; the binding keeps them apart
   * from the TextViews and ImageViews they may contain, each found separately by ID.
   */
  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final LinearLayout llUsername;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvUsername;

  private FragmentGoogleAssistantInstructionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView ivCopyPassword,
      @NonNull ImageView ivCopyUsername, @NonNull LinearLayout llPassword,
      @NonNull LinearLayout llUsername, @NonNull Toolbar toolbar, @NonNull TextView tvDescription,
      @NonNull TextView tvPassword, @NonNull TextView tvUsername) {
    // Fields are final and set once here, so they keep pointing at the views found during bind for
    // the binding's lifetime.
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivCopyPassword = ivCopyPassword;
    this.ivCopyUsername = ivCopyUsername;
    this.llPassword = llPassword;
    this.llUsername = llUsername;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
    this.tvPassword = tvPassword;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoogleAssistantInstructionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means no container-derived layout params, and the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoogleAssistantInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the parent, if any, only shapes layout params, and
    // attaching is done by addView below.
    View root = inflater.inflate(R.layout.fragment_google_assistant_instruction, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent true is valid only with a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoogleAssistantInstructionBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // The order below decides which ID is reported when more than one view is missing: the
      // earliest in this sequence wins.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.iv_copy_password;
      ImageView ivCopyPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyPassword == null) {
        break missingId;
      }

      id = R.id.iv_copy_username;
      ImageView ivCopyUsername = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyUsername == null) {
        break missingId;
      }

      id = R.id.ll_password;
      LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.ll_username;
      LinearLayout llUsername = ViewBindings.findChildViewById(rootView, id);
      if (llUsername == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // Several constructor parameters share a type (two ImageView, two LinearLayout, three
      // TextView), so this argument list must stay in parameter order; a swap would compile yet
      // bind the wrong view.
      return new FragmentGoogleAssistantInstructionBinding((ConstraintLayout) rootView, appBar,
          ivCopyPassword, ivCopyUsername, llPassword, llUsername, toolbar, tvDescription,
          tvPassword, tvUsername);
    }
    // Example: if ll_username and tv_username are both absent, the block breaks at ll_username
    // first, so id holds R.id.ll_username and the message ends in id/ll_username.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

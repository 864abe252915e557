/*
 * Gathers the play image, icon, progress bar and two text views of an item_automation row under
 * its ConstraintLayout root. inflate builds the row and passes it to bind. bind resolves the five
 * views in the order btn_play, iv_icon, pg_activate, tv_desc, tv_title and returns a filled
 * instance only if every lookup succeeds. The first failure throws a NullPointerException naming
 * that id, so later views are not looked up.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;

/**
 * View binding for R.layout.item_automation.
 */
public final class ItemAutomationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageView, so code using it gets image methods, not Button ones.
   */
  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ProgressBar pgActivate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller, so every argument has already been checked for null.
   */
  private ItemAutomationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnPlay,
      @NonNull ImageView ivIcon,
      @NonNull ProgressBar pgActivate,
      @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.ivIcon = ivIcon;
    this.pgActivate = pgActivate;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutomationBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent, so no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutomationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from adding the view; the branch below adds it instead and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_automation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutomationBinding bind(@NonNull View rootView) {
    // The first view that is missing ends the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_play;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.pg_activate;
      ProgressBar pgActivate = ViewBindings.findChildViewById(rootView, id);
      if (pgActivate == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws even after all five lookups
      // passed.
      return new ItemAutomationBinding((ConstraintLayout) rootView, btnPlay, ivIcon, pgActivate, tvDesc, tvTitle);
    }
    // Example: if btn_play is missing, the block is left at once and the message names btn_play,
    // even when other views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

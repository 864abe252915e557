/*
 * Turns the fragment_image_viewer layout into a typed holder for its image and control views. bind
 * treats five image views as required and checks them in order, throwing for the first one absent.
 * The vFooter and vHeader lookups are allowed to fail and leave those fields null. Both inflate
 * overloads route through bind, so every instance has all required views.
 */
package com.cyrezo.indihomesmart.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.common.R;

/**
 * Binds fragment_image_viewer: the image and its close, share, delete and rotate controls. The
 * header and footer bars exist only in the landscape layout, so they are nullable.
 */
public final class FragmentImageViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChangeOrientation;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivImageViewer;

  @NonNull
  public final ImageView ivShare;

  /**
   * May be null whenever the inflated layout has no v_footer, so callers must check it before use.
   */
  @Nullable
  public final View vFooter;

  /**
   * Like vFooter, this is null when the layout lacks v_header.
   */
  @Nullable
  public final View vHeader;

  private FragmentImageViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivChangeOrientation, @NonNull ImageView ivClose,
      @NonNull ImageView ivDelete, @NonNull ImageView ivImageViewer, @NonNull ImageView ivShare,
      @Nullable View vFooter, @Nullable View vHeader) {
    this.rootView = rootView;
    this.ivChangeOrientation = ivChangeOrientation;
    this.ivClose = ivClose;
    this.ivDelete = ivDelete;
    this.ivImageViewer = ivImageViewer;
    this.ivShare = ivShare;
    this.vFooter = vFooter;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so the binding's root is always the
    // layout root rather than parent.
    View root = inflater.inflate(R.layout.fragment_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageViewerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.iv_change_orientation;
      ImageView ivChangeOrientation = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeOrientation == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_image_viewer;
      ImageView ivImageViewer = ViewBindings.findChildViewById(rootView, id);
      if (ivImageViewer == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // These two lookups neither set id nor break, so their absence never reaches the throw
      // below; a missing header simply yields a null field.
      View vFooter = ViewBindings.findChildViewById(rootView, R.id.v_footer);

      View vHeader = ViewBindings.findChildViewById(rootView, R.id.v_header);

      // Reached only after all five required views are found; the root must be a ConstraintLayout
      // or the cast throws.
      return new FragmentImageViewerBinding((ConstraintLayout) rootView, ivChangeOrientation,
          ivClose, ivDelete, ivImageViewer, ivShare, vFooter, vHeader);
    }
    // Only required ids can reach here, for example iv_delete when the delete icon is absent,
    // shown in its package:id/entry resource name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

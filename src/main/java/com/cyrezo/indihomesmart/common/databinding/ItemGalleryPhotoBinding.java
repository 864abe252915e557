/*
 * Gives typed access to the views of item_gallery_photo, whose root is a FrameLayout holding a
 * CheckBox and an ImageView. Both inflate overloads end in bind, which fetches each required child
 * by id. It builds the binding only when every child is found, and otherwise throws with the
 * resource name of the first missing id. The inflater itself never attaches the tree, so bind
 * always receives the layout's own root.
 */
package com.cyrezo.indihomesmart.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.common.R;

/**
 * Binds item_gallery_photo: a thumbnail with its selection checkbox.
 */
public final class ItemGalleryPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cbDelete;

  @NonNull
  public final ImageView ivGallery;

  private ItemGalleryPhotoBinding(@NonNull FrameLayout rootView, @NonNull CheckBox cbDelete,
      @NonNull ImageView ivGallery) {
    this.rootView = rootView;
    this.cbDelete = cbDelete;
    this.ivGallery = ivGallery;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only supplies layout params. When attachToParent is true, parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_gallery_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.cb_delete;
      CheckBox cbDelete = ViewBindings.findChildViewById(rootView, id);
      if (cbDelete == null) {
        break missingId;
      }

      id = R.id.iv_gallery;
      ImageView ivGallery = ViewBindings.findChildViewById(rootView, id);
      if (ivGallery == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout.
      return new ItemGalleryPhotoBinding((FrameLayout) rootView, cbDelete, ivGallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an item_product_image_list cell: a ConstraintLayout root, a nested ConstraintLayout and
 * one image view. The inflate overloads create the cell and call bind. bind resolves cl_image and
 * then iv_item_image, returning a binding only when both exist, and otherwise throws with the
 * missing id's name.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;

/**
 * View binding for R.layout.item_product_image_list.
 */
public final class ItemProductImageListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A separate ConstraintLayout found below the root, distinct from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout clImage;

  @NonNull
  public final ImageView ivItemImage;

  private ItemProductImageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clImage,
      @NonNull ImageView ivItemImage) {
    this.rootView = rootView;
    this.clImage = clImage;
    this.ivItemImage = ivItemImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductImageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the cell to parent only on request, so the return value is
    // always the cell's own binding; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_product_image_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductImageListBinding bind(@NonNull View rootView) {
    // The first view that is missing ends the block with its id, which is reported below.
    int id;
    // cl_image is checked first; if both are absent the error names cl_image.
    missingId: {
      id = R.id.cl_image;
      ConstraintLayout clImage = ViewBindings.findChildViewById(rootView, id);
      if (clImage == null) {
        break missingId;
      }

      id = R.id.iv_item_image;
      ImageView ivItemImage = ViewBindings.findChildViewById(rootView, id);
      if (ivItemImage == null) {
        break missingId;
      }

      // The root cast and the clImage lookup both expect ConstraintLayout, at two different levels
      // of the tree.
      return new ItemProductImageListBinding((ConstraintLayout) rootView, clImage, ivItemImage);
    }
    // Reached only after a break; id names the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

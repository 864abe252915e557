/*
 * Turns the item_gallery_empty layout into a typed holder for its illustration image and text.
 * Inflation always goes through bind, which requires both views and throws naming the first absent
 * one, so both fields are always non-null.
 */
package com.cyrezo.indihomesmart.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.common.R;

/**
 * Binds item_gallery_empty: the illustration and text shown when the gallery has no media.
 */
public final class ItemGalleryEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIllustration;

  @NonNull
  public final TextView tvText;

  private ItemGalleryEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIllustration, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivIllustration = ivIllustration;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives an unattached root with no container layout params; the caller adds it wherever it is
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gallery_empty, parent, false);
    // Only valid with a non-null parent; the root was inflated against parent but not attached, so
    // it is added here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // ivIllustration is checked before tvText, so a layout missing both reports iv_illustration.
      id = R.id.iv_illustration;
      ImageView ivIllustration = ViewBindings.findChildViewById(rootView, id);
      if (ivIllustration == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ItemGalleryEmptyBinding((LinearLayout) rootView, ivIllustration, tvText);
    }
    // Reached only after a break, with id holding the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the item_gallery_menu layout into a typed holder for its icon and title views. Both
 * inflate overloads end in bind, which needs the two views and throws for the first one missing,
 * so neither field is ever null.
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
 * Binds item_gallery_menu: one gallery type row with its icon.
 */
public final class ItemGalleryMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGalleryMenu;

  @NonNull
  public final TextView tvTitle;

  private ItemGalleryMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGalleryMenu,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivGalleryMenu = ivGalleryMenu;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root that container's layout params while keeping the returned view
    // the row root; attaching is done below.
    View root = inflater.inflate(R.layout.item_gallery_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // The icon is checked before the title, so a row layout lacking both reports
      // iv_gallery_menu.
      id = R.id.iv_gallery_menu;
      ImageView ivGalleryMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivGalleryMenu == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Built only when both lookups succeed; a root that is not a LinearLayout makes the cast
      // throw.
      return new ItemGalleryMenuBinding((LinearLayout) rootView, ivGalleryMenu, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

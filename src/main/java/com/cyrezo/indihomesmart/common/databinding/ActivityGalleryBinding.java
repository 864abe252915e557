/*
 * Binds the activity_gallery layout's views to typed fields, including a nested binding for an
 * included empty-state layout. inflate creates the tree and passes its root to bind. bind looks up
 * eight required children in order and throws a NullPointerException naming the first one missing;
 * the root itself must be a ConstraintLayout.
 */
package com.cyrezo.indihomesmart.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.cyrezo.indihomesmart.common.R;

public final class ActivityGalleryBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CheckBox cbSelectAll;

  /**
   * Holds a nested binding rather than a view: bind finds the included layout's root by id and
   * passes it to ItemGalleryEmptyBinding.bind.
   */
  @NonNull
  public final ItemGalleryEmptyBinding emptyLayout;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final RecyclerView rvGallery;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelete;

  private ActivityGalleryBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CheckBox cbSelectAll, @NonNull ItemGalleryEmptyBinding emptyLayout,
      @NonNull RelativeLayout rlDelete, @NonNull RecyclerView rvGallery,
      @NonNull Toolbar toolbar, @NonNull TextView tvCancel, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cbSelectAll = cbSelectAll;
    this.emptyLayout = emptyLayout;
    this.rlDelete = rlDelete;
    this.rvGallery = rvGallery;
    this.toolbar = toolbar;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so inflate returns the layout root for bind. When attachToParent is
   * true, parent must be non-null or addView throws.
   */
  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so a break leaves it on the view that was not found,
    // which the code after the block names in the exception.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cb_select_all;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      // Looked up as a plain View because only its subtree is needed; the nested bind call below
      // works inside it.
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // Called before rl_delete and the later ids are checked, so anything this call throws takes
      // precedence over a missing view further down the list.
      ItemGalleryEmptyBinding binding_emptyLayout = ItemGalleryEmptyBinding.bind(emptyLayout);

      id = R.id.rl_delete;
      RelativeLayout rlDelete = ViewBindings.findChildViewById(rootView, id);
      if (rlDelete == null) {
        break missingId;
      }

      id = R.id.rv_gallery;
      RecyclerView rvGallery = ViewBindings.findChildViewById(rootView, id);
      if (rvGallery == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root of any type other than ConstraintLayout
      // throws ClassCastException here, after all eight lookups have passed.
      return new ActivityGalleryBinding((ConstraintLayout) rootView, appBar, cbSelectAll,
          binding_emptyLayout, rlDelete, rvGallery, toolbar, tvCancel, tvDelete);
    }
    // The message names the resource, for instance one ending in id/rv_gallery when the list is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

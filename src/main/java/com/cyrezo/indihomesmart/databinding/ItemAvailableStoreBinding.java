/*
 * Collects the store button, store image, a nested RecyclerView for top products and two text
 * views from an item_available_store row with a ConstraintLayout root. The inflate methods build
 * the row and pass it to bind, which resolves btn_go_to_store, iv_stores, rv_top_product,
 * tv_location and tv_store_name in that order. An instance is returned only when all five are
 * found; otherwise the first missing id is reported in a NullPointerException. The nested
 * RecyclerView is only referenced here; this class sets no adapter or layout manager on it.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;

/**
 * View binding for R.layout.item_available_store.
 */
public final class ItemAvailableStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGoToStore;

  @NonNull
  public final ImageView ivStores;

  @NonNull
  public final RecyclerView rvTopProduct;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvStoreName;

  /**
   * Private; only bind builds instances, after every view has passed its null check.
   */
  private ItemAvailableStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGoToStore,
      @NonNull ImageView ivStores,
      @NonNull RecyclerView rvTopProduct,
      @NonNull TextView tvLocation,
      @NonNull TextView tvStoreName) {
    this.rootView = rootView;
    this.btnGoToStore = btnGoToStore;
    this.ivStores = ivStores;
    this.rvTopProduct = rvTopProduct;
    this.tvLocation = tvLocation;
    this.tvStoreName = tvStoreName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvailableStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the row detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvailableStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sizes the root for the parent but never attaches it; the branch below does that
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_available_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvailableStoreBinding bind(@NonNull View rootView) {
    // The first view that is missing ends the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_go_to_store;
      Button btnGoToStore = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToStore == null) {
        break missingId;
      }

      id = R.id.iv_stores;
      ImageView ivStores = ViewBindings.findChildViewById(rootView, id);
      if (ivStores == null) {
        break missingId;
      }

      id = R.id.rv_top_product;
      // A view with this id that is not a RecyclerView fails with a ClassCastException on this
      // assignment, not with the missing-view exception.
      RecyclerView rvTopProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvTopProduct == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ItemAvailableStoreBinding((ConstraintLayout) rootView, btnGoToStore, ivStores, rvTopProduct, tvLocation, tvStoreName);
    }
    // Example: a row lacking both tv_location and tv_store_name reports only tv_location, since
    // that is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

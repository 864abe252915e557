/*
 * Wraps item_product_small with the same nine child ids and types as the product card binding, but
 * it inflates a different layout resource. The inflate overloads build the view tree and pass it
 * to bind. bind looks up each id in a fixed order and constructs the binding only when all nine
 * are found. Otherwise it throws a NullPointerException that names the first missing id.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;

/**
 * View binding for R.layout.item_product_small.
 */
public final class ItemProductSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found below the ConstraintLayout root; getRoot does not return this card.
   */
  @NonNull
  public final CardView cardParent;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final ImageView ivStore;

  @NonNull
  public final TextView tvDiscountValue;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Only bind calls this, after every argument has passed its null check, so every field is
   * non-null for the binding's lifetime.
   */
  private ItemProductSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardParent,
      @NonNull ImageView ivProduct,
      @NonNull ImageView ivStore,
      @NonNull TextView tvDiscountValue,
      @NonNull TextView tvLocation,
      @NonNull TextView tvPrice,
      @NonNull TextView tvProductName,
      @NonNull TextView tvStoreName,
      @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.cardParent = cardParent;
    this.ivProduct = ivProduct;
    this.ivStore = ivStore;
    this.tvDiscountValue = tvDiscountValue;
    this.tvLocation = tvLocation;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvStoreName = tvStoreName;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses R.layout.item_product_small, so a change to that layout's ids or widget types must be
    // matched in bind below.
    View root = inflater.inflate(R.layout.item_product_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductSmallBinding bind(@NonNull View rootView) {
    // The first view that is missing ends the block with its id, which is reported below.
    int id;
    // Lookups run card_parent, iv_product, iv_store, tv_discount_value, tv_location, tv_price,
    // tv_product_name, tv_store_name, tv_total_price; the first absent one ends the search. For
    // example, with iv_store and tv_location both missing, only iv_store is reported.
    missingId: {
      id = R.id.card_parent;
      // The assignment casts to CardView, so another widget type under card_parent throws
      // ClassCastException instead of returning null.
      CardView cardParent = ViewBindings.findChildViewById(rootView, id);
      if (cardParent == null) {
        break missingId;
      }

      id = R.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.iv_store;
      ImageView ivStore = ViewBindings.findChildViewById(rootView, id);
      if (ivStore == null) {
        break missingId;
      }

      id = R.id.tv_discount_value;
      TextView tvDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountValue == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemProductSmallBinding((ConstraintLayout) rootView, cardParent, ivProduct, ivStore, tvDiscountValue, tvLocation, tvPrice, tvProductName, tvStoreName, tvTotalPrice);
    }
    // The resource name has the form package:id/name, so a missing tv_store_name is reported by
    // that full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

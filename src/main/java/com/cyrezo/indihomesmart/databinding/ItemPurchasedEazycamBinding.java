/*
 * Holds typed references to the four child views of the purchased-camera row layout, so callers
 * skip repeated lookups by id. Either inflate method builds the layout and hands its root to bind,
 * which looks up each child and passes them all to the private constructor. bind throws rather
 * than returning a binding with some views absent.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;

/**
 * View binding for R.layout.item_purchased_eazycam.
 */
public final class ItemPurchasedEazycamBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts the given view to ConstraintLayout, so
   * a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCam;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvQty;

  private ItemPurchasedEazycamBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCam,
      @NonNull TextView tvName,
      @NonNull TextView tvPrice,
      @NonNull TextView tvQty) {
    this.rootView = rootView;
    this.ivCam = ivCam;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvQty = tvQty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchasedEazycamBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so the root's XML
    // layout size is not applied until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchasedEazycamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create the root's layout params from it. Attaching is left
    // to the addView call below, so bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.item_purchased_eazycam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchasedEazycamBinding bind(@NonNull View rootView) {
    // The first view that is missing ends the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_cam;
      ImageView ivCam = ViewBindings.findChildViewById(rootView, id);
      if (ivCam == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_qty;
      TextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      return new ItemPurchasedEazycamBinding((ConstraintLayout) rootView, ivCam, tvName, tvPrice, tvQty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_shimmer_cloud_product layout to a CardView root and five child views held only as
 * View, so callers must cast to get widget-specific methods. inflate turns the layout into a view
 * tree and calls bind. bind looks up tv_activation_name_shimmer, tv_discount_shimmer,
 * tv_discounted_price_shimmer, tv_ppn_shimmer and v_shadow in that order and stops at the first
 * one that is absent. All fields are final and set only in the private constructor, which only
 * bind calls.
 */
package com.cyrezo.indihomesmart.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.common.R;

public final class ItemShimmerCloudProductBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Every child is typed as View, so the lookup casts never fail on widget class. Only a missing
   * id or a root that is not a CardView makes bind throw.
   */
  @NonNull
  public final View tvActivationNameShimmer;

  @NonNull
  public final View tvDiscountShimmer;

  @NonNull
  public final View tvDiscountedPriceShimmer;

  @NonNull
  public final View tvPpnShimmer;

  @NonNull
  public final View vShadow;

  private ItemShimmerCloudProductBinding(@NonNull CardView rootView,
      @NonNull View tvActivationNameShimmer, @NonNull View tvDiscountShimmer,
      @NonNull View tvDiscountedPriceShimmer, @NonNull View tvPpnShimmer, @NonNull View vShadow) {
    this.rootView = rootView;
    this.tvActivationNameShimmer = tvActivationNameShimmer;
    this.tvDiscountShimmer = tvDiscountShimmer;
    this.tvDiscountedPriceShimmer = tvDiscountedPriceShimmer;
    this.tvPpnShimmer = tvPpnShimmer;
    this.vShadow = vShadow;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShimmerCloudProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShimmerCloudProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent shapes the root's layout params even though the inflater never attaches.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_shimmer_cloud_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShimmerCloudProductBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out with id left on the view just searched. For example, if
    // tv_ppn_shimmer is missing, three lookups have already succeeded, v_shadow is never tried,
    // and the exception names tv_ppn_shimmer.
    missingId: {
      id = R.id.tv_activation_name_shimmer;
      View tvActivationNameShimmer = ViewBindings.findChildViewById(rootView, id);
      if (tvActivationNameShimmer == null) {
        break missingId;
      }

      id = R.id.tv_discount_shimmer;
      View tvDiscountShimmer = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountShimmer == null) {
        break missingId;
      }

      id = R.id.tv_discounted_price_shimmer;
      View tvDiscountedPriceShimmer = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountedPriceShimmer == null) {
        break missingId;
      }

      id = R.id.tv_ppn_shimmer;
      View tvPpnShimmer = ViewBindings.findChildViewById(rootView, id);
      if (tvPpnShimmer == null) {
        break missingId;
      }

      id = R.id.v_shadow;
      View vShadow = ViewBindings.findChildViewById(rootView, id);
      if (vShadow == null) {
        break missingId;
      }

      return new ItemShimmerCloudProductBinding((CardView) rootView, tvActivationNameShimmer,
          tvDiscountShimmer, tvDiscountedPriceShimmer, tvPpnShimmer, vShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds direct references to the views of one package-list item whose root is a CardView, so
 * callers can fill in prices, period and labels without repeated lookups. Both inflate overloads
 * build the view tree and pass it to bind. bind resolves eight required children by ID, fails fast
 * if any is absent, and hands them to the private constructor. Every field is final and set once,
 * so a binding stays tied to the single view tree it was built from.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class ItemNewPackageListBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as CardView instead of
   * plain View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivArrowRight;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvActivePeriod;

  @NonNull
  public final TextView tvDiscountValue;

  @NonNull
  public final TextView tvDiscountedPrice;

  @NonNull
  public final TextView tvFinalPrice;

  @NonNull
  public final TextView tvHighlight;

  @NonNull
  public final TextView tvSeeDetail;

  private ItemNewPackageListBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivArrowRight, @NonNull View separator,
      @NonNull TextView tvActivePeriod, @NonNull TextView tvDiscountValue,
      @NonNull TextView tvDiscountedPrice, @NonNull TextView tvFinalPrice,
      @NonNull TextView tvHighlight, @NonNull TextView tvSeeDetail) {
    this.rootView = rootView;
    this.ivArrowRight = ivArrowRight;
    this.separator = separator;
    this.tvActivePeriod = tvActivePeriod;
    this.tvDiscountValue = tvDiscountValue;
    this.tvDiscountedPrice = tvDiscountedPrice;
    this.tvFinalPrice = tvFinalPrice;
    this.tvHighlight = tvHighlight;
    this.tvSeeDetail = tvSeeDetail;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewPackageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewPackageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so the returned root is
    // the layout's own root and not the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_new_package_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewPackageListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // so its ID can be reported.
    int id;
    missingId: {
      // The lookups run in this fixed order, and id always holds the ID being checked. When
      // several children are missing, the first in this order is reported: if both tv_final_price
      // and tv_highlight are absent, the message names tv_final_price.
      id = R.id.iv_arrow_right;
      AppCompatImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tv_active_period;
      TextView tvActivePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvActivePeriod == null) {
        break missingId;
      }

      id = R.id.tv_discount_value;
      TextView tvDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountValue == null) {
        break missingId;
      }

      id = R.id.tv_discounted_price;
      TextView tvDiscountedPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountedPrice == null) {
        break missingId;
      }

      id = R.id.tv_final_price;
      TextView tvFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalPrice == null) {
        break missingId;
      }

      id = R.id.tv_highlight;
      TextView tvHighlight = ViewBindings.findChildViewById(rootView, id);
      if (tvHighlight == null) {
        break missingId;
      }

      id = R.id.tv_see_detail;
      TextView tvSeeDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeDetail == null) {
        break missingId;
      }

      // The cast requires the passed root itself to be a CardView. Any other root type throws
      // ClassCastException here, after all eight children were found.
      return new ItemNewPackageListBinding((CardView) rootView, ivArrowRight, separator,
          tvActivePeriod, tvDiscountValue, tvDiscountedPrice, tvFinalPrice, tvHighlight,
          tvSeeDetail);
    }
    // Reached only through a break, so id is the child that was not found. getResourceName turns
    // it into the package:type/entry name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

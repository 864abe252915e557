/*
 * Holds typed references to the views of the item_active_period layout: a CardView root with a
 * constraint container, a period button, five text views and a shadow view. Callers can inflate
 * the layout through either inflate overload, or pass an already inflated view to bind. Both
 * routes end in bind, which looks up every child by id and builds the holder. All fields are final
 * and set once in the private constructor, so a binding keeps pointing at the views that were
 * found when bind ran.
 */
package com.cyrezo.indihomesmart.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.common.R;

public final class ItemActivePeriodBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns it typed as CardView rather than as a plain View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clProduct;

  @NonNull
  public final AppCompatButton rbPeriod;

  @NonNull
  public final TextView tvActivationName;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDiscountedPrice;

  @NonNull
  public final TextView tvPpn;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final View vShadow;

  private ItemActivePeriodBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clProduct, @NonNull AppCompatButton rbPeriod,
      @NonNull TextView tvActivationName, @NonNull TextView tvDiscount,
      @NonNull TextView tvDiscountedPrice, @NonNull TextView tvPpn, @NonNull TextView tvPrice,
      @NonNull View vShadow) {
    this.rootView = rootView;
    this.clProduct = clProduct;
    this.rbPeriod = rbPeriod;
    this.tvActivationName = tvActivationName;
    this.tvDiscount = tvDiscount;
    this.tvDiscountedPrice = tvDiscountedPrice;
    this.tvPpn = tvPpn;
    this.tvPrice = tvPrice;
    this.vShadow = vShadow;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivePeriodBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivePeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can build layout params from
    // it without adding the view. Attaching is done by hand below. When attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_active_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivePeriodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each lookup stores its id in id before searching, so after a break id names exactly the view
    // that was missing. For example, if cl_product and rb_period are found but tv_activation_name
    // is not, the exception reports tv_activation_name and no later id is checked.
    missingId: {
      id = R.id.cl_product;
      ConstraintLayout clProduct = ViewBindings.findChildViewById(rootView, id);
      if (clProduct == null) {
        break missingId;
      }

      id = R.id.rb_period;
      AppCompatButton rbPeriod = ViewBindings.findChildViewById(rootView, id);
      if (rbPeriod == null) {
        break missingId;
      }

      id = R.id.tv_activation_name;
      TextView tvActivationName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivationName == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_discounted_price;
      TextView tvDiscountedPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountedPrice == null) {
        break missingId;
      }

      id = R.id.tv_ppn;
      TextView tvPpn = ViewBindings.findChildViewById(rootView, id);
      if (tvPpn == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.v_shadow;
      View vShadow = ViewBindings.findChildViewById(rootView, id);
      if (vShadow == null) {
        break missingId;
      }

      // The root is cast to CardView here, so a root of another type throws ClassCastException
      // even when every child was found.
      return new ItemActivePeriodBinding((CardView) rootView, clProduct, rbPeriod,
          tvActivationName, tvDiscount, tvDiscountedPrice, tvPpn, tvPrice, vShadow);
    }
    // Turns the numeric id into its resource name in the package:type/entry form, so the message
    // shows a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds direct references to the views of the camera quantity-selection layout: a ConstraintLayout
 * root and twelve child views exposed as public final fields, so callers can reach buttons and
 * text views without repeated lookups. Both inflate overloads end in bind, which is the only place
 * views are resolved. bind returns a binding only when every id is present; otherwise it throws
 * with the name of the first id it could not find. After construction an instance never changes
 * and holds the same view objects that the layout contains.
 */
package com.cyrezo.indihomesmart.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.common.R;

public final class LayoutSelectEazyCamQuantityBinding implements ViewBinding {
  /**
   * The inflated root, kept private and exposed through getRoot() with its concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnAddQty;

  @NonNull
  public final ImageButton btnMinusQty;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final View holder;

  @NonNull
  public final ImageView ivEazyCamProduct;

  @NonNull
  public final ImageView ivRentBenefit;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvCamName;

  @NonNull
  public final TextView tvLimitExceeded;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSelectedQty;

  @NonNull
  public final TextView tvTotalRentTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; the constructor itself does no checks.
   */
  private LayoutSelectEazyCamQuantityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnAddQty, @NonNull ImageButton btnMinusQty,
      @NonNull AppCompatButton btnNext, @NonNull View holder, @NonNull ImageView ivEazyCamProduct,
      @NonNull ImageView ivRentBenefit, @NonNull View separator, @NonNull TextView tvCamName,
      @NonNull TextView tvLimitExceeded, @NonNull TextView tvPrice, @NonNull TextView tvSelectedQty,
      @NonNull TextView tvTotalRentTitle) {
    this.rootView = rootView;
    this.btnAddQty = btnAddQty;
    this.btnMinusQty = btnMinusQty;
    this.btnNext = btnNext;
    this.holder = holder;
    this.ivEazyCamProduct = ivEazyCamProduct;
    this.ivRentBenefit = ivRentBenefit;
    this.separator = separator;
    this.tvCamName = tvCamName;
    this.tvLimitExceeded = tvLimitExceeded;
    this.tvPrice = tvPrice;
    this.tvSelectedQty = tvSelectedQty;
    this.tvTotalRentTitle = tvTotalRentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is not attached to anything and the caller must add
   * getRoot() to a container itself.
   */
  @NonNull
  public static LayoutSelectEazyCamQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater but always with attach set to false, then adds the root manually
   * when attachToParent is true; in that case parent must be non-null, because addView is called
   * on it directly.
   */
  @NonNull
  public static LayoutSelectEazyCamQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent here lets the inflater build layout params of the parent's type for the
    // root even though it is not attached yet.
    View root = inflater.inflate(R.layout.layout_select_eazy_cam_quantity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ids in a fixed order and stops at the first null, so later ids are never searched.
   * Example: if btn_add_qty and btn_minus_qty are found but btn_next is not, id still holds
   * R.id.btn_next at the break, and the message ends with that id's resource name. The root must
   * be a ConstraintLayout, or the cast on success throws ClassCastException.
   */
  @NonNull
  public static LayoutSelectEazyCamQuantityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_add_qty;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches.
      ImageButton btnAddQty = ViewBindings.findChildViewById(rootView, id);
      if (btnAddQty == null) {
        break missingId;
      }

      id = R.id.btn_minus_qty;
      ImageButton btnMinusQty = ViewBindings.findChildViewById(rootView, id);
      if (btnMinusQty == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.holder;
      View holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.iv_eazy_cam_product;
      ImageView ivEazyCamProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivEazyCamProduct == null) {
        break missingId;
      }

      id = R.id.iv_rent_benefit;
      ImageView ivRentBenefit = ViewBindings.findChildViewById(rootView, id);
      if (ivRentBenefit == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tv_cam_name;
      TextView tvCamName = ViewBindings.findChildViewById(rootView, id);
      if (tvCamName == null) {
        break missingId;
      }

      id = R.id.tv_limit_exceeded;
      TextView tvLimitExceeded = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitExceeded == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_selected_qty;
      TextView tvSelectedQty = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedQty == null) {
        break missingId;
      }

      id = R.id.tv_total_rent_title;
      TextView tvTotalRentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRentTitle == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null.
      return new LayoutSelectEazyCamQuantityBinding((ConstraintLayout) rootView, btnAddQty,
          btnMinusQty, btnNext, holder, ivEazyCamProduct, ivRentBenefit, separator, tvCamName,
          tvLimitExceeded, tvPrice, tvSelectedQty, tvTotalRentTitle);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // message; it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

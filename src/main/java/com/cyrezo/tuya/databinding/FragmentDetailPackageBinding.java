/*
 * Binds the fragment_detail_package layout to typed final fields so callers reach each of its
 * views without calling findViewById. Either inflate overload creates the tree and passes its root
 * to bind. bind resolves every required ID in a fixed order and calls the private constructor only
 * when all of them were found; otherwise it throws, naming the first absent ID. An instance stores
 * references only and never changes after construction.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.cyrezo.tuya.R;

public final class FragmentDetailPackageBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it to the view it was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatButton btnBuy;

  @NonNull
  public final ImageView ivHeader;

  /**
   * Only the view reference is captured; no adapter is attached here, so the caller must supply
   * one before any items show.
   */
  @NonNull
  public final RecyclerView rvDesc;

  /**
   * The three separators are typed as plain View, so any widget class with these IDs passes the
   * lookup.
   */
  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final View separator3;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvActive;

  @NonNull
  public final TextView tvActiveLbl;

  @NonNull
  public final TextView tvActiveValue;

  @NonNull
  public final TextView tvDayRecording;

  @NonNull
  public final TextView tvDescLbl;

  @NonNull
  public final TextView tvDiscountedPrice;

  @NonNull
  public final TextView tvPackageTypeLbl;

  @NonNull
  public final TextView tvPackageTypeValue;

  @NonNull
  public final TextView tvPriceLbl;

  @NonNull
  public final TextView tvPriceValue;

  /**
   * Reachable only from bind, so each argument has already been confirmed non-null.
   */
  private FragmentDetailPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppCompatButton btnBuy, @NonNull ImageView ivHeader,
      @NonNull RecyclerView rvDesc, @NonNull View separator1, @NonNull View separator2,
      @NonNull View separator3, @NonNull Toolbar toolbar, @NonNull TextView tvActive,
      @NonNull TextView tvActiveLbl, @NonNull TextView tvActiveValue,
      @NonNull TextView tvDayRecording, @NonNull TextView tvDescLbl,
      @NonNull TextView tvDiscountedPrice, @NonNull TextView tvPackageTypeLbl,
      @NonNull TextView tvPackageTypeValue, @NonNull TextView tvPriceLbl,
      @NonNull TextView tvPriceValue) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnBuy = btnBuy;
    this.ivHeader = ivHeader;
    this.rvDesc = rvDesc;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.toolbar = toolbar;
    this.tvActive = tvActive;
    this.tvActiveLbl = tvActiveLbl;
    this.tvActiveValue = tvActiveValue;
    this.tvDayRecording = tvDayRecording;
    this.tvDescLbl = tvDescLbl;
    this.tvDiscountedPrice = tvDiscountedPrice;
    this.tvPackageTypeLbl = tvPackageTypeLbl;
    this.tvPackageTypeValue = tvPackageTypeValue;
    this.tvPriceLbl = tvPriceLbl;
    this.tvPriceValue = tvPriceValue;
  }

  /**
   * Gives the top of the inflated tree, not the appBar or any other child.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root's layout_* attributes from the XML
   * are not applied to any container.
   */
  @NonNull
  public static FragmentDetailPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root for bind;
    // attachment, if requested, is done by the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_detail_package, parent, false);
    // A true attachToParent requires a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works for any view whose subtree contains these IDs. Lookups exclude rootView itself and
   * return null on no match, which leads to the throw after the block.
   */
  @NonNull
  public static FragmentDetailPackageBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with id holding the view's ID.
    int id;
    missingId: {
      id = R.id.appBar;
      // Assigning the generic result inserts a cast, so a view with the right ID but the wrong
      // class throws ClassCastException here.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_buy;
      AppCompatButton btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.rv_desc;
      RecyclerView rvDesc = ViewBindings.findChildViewById(rootView, id);
      if (rvDesc == null) {
        break missingId;
      }

      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.separator3;
      View separator3 = ViewBindings.findChildViewById(rootView, id);
      if (separator3 == null) {
        break missingId;
      }

      // R.id.toolbar is one app-wide constant, but the search covers only rootView's subtree, so a
      // toolbar with this ID elsewhere on screen is not picked up.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_active;
      TextView tvActive = ViewBindings.findChildViewById(rootView, id);
      if (tvActive == null) {
        break missingId;
      }

      id = R.id.tv_active_lbl;
      TextView tvActiveLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveLbl == null) {
        break missingId;
      }

      id = R.id.tv_active_value;
      TextView tvActiveValue = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveValue == null) {
        break missingId;
      }

      id = R.id.tv_day_recording;
      TextView tvDayRecording = ViewBindings.findChildViewById(rootView, id);
      if (tvDayRecording == null) {
        break missingId;
      }

      id = R.id.tv_desc_lbl;
      TextView tvDescLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvDescLbl == null) {
        break missingId;
      }

      id = R.id.tv_discounted_price;
      TextView tvDiscountedPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountedPrice == null) {
        break missingId;
      }

      id = R.id.tv_package_type_lbl;
      TextView tvPackageTypeLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageTypeLbl == null) {
        break missingId;
      }

      id = R.id.tv_package_type_value;
      TextView tvPackageTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageTypeValue == null) {
        break missingId;
      }

      id = R.id.tv_price_lbl;
      TextView tvPriceLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLbl == null) {
        break missingId;
      }

      id = R.id.tv_price_value;
      TextView tvPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceValue == null) {
        break missingId;
      }

      // The root is cast after all children are found, so a non-ConstraintLayout root is reported
      // as ClassCastException only when no child is missing.
      return new FragmentDetailPackageBinding((ConstraintLayout) rootView, appBar, btnBuy, ivHeader,
          rvDesc, separator1, separator2, separator3, toolbar, tvActive, tvActiveLbl,
          tvActiveValue, tvDayRecording, tvDescLbl, tvDiscountedPrice, tvPackageTypeLbl,
          tvPackageTypeValue, tvPriceLbl, tvPriceValue);
    }
    // id holds the ID that caused the break. For example, if separator2 is absent, appBar through
    // separator1 were found and the message names separator2's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Later IDs are not checked once one is missing, so fixing one absent view can reveal the next
    // on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the fragment_device_detail layout, including an included
 * footer wrapped in its own LayoutFooterBuyProductBinding. The inflate overloads inflate the
 * layout and hand its root to bind. Bind resolves the footer first, then the remaining twelve
 * views in a fixed order, and builds an instance only when every lookup succeeds. The first
 * missing id is reported by resource name in a NullPointerException.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cyrezo.indihomesmart.R;

public final class FragmentDeviceDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than the footer view itself, so callers reach the footer's
   * children through that binding's fields.
   */
  @NonNull
  public final LayoutFooterBuyProductBinding layoutBuyProduct;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as AppCompatTextView rather than TextView, so AppCompat-specific text methods are
   * available without a cast.
   */
  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final TextView tvDescTitle;

  @NonNull
  public final TextView tvDiscountValue;

  @NonNull
  public final TextView tvImageCount;

  @NonNull
  public final TextView tvNormalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvToggleDesc;

  /**
   * Typed as plain View, so the lookup accepts a view of any class under this id; vSeparator2 is
   * typed the same way.
   */
  @NonNull
  public final View vSeparator1;

  @NonNull
  public final View vSeparator2;

  @NonNull
  public final ViewPager2 vpDetailProduct;

  /**
   * Private; bind is the only caller, and it passes the footer already wrapped, so the constructor
   * never sees the raw footer view.
   */
  private FragmentDeviceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutFooterBuyProductBinding layoutBuyProduct, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvDesc, @NonNull TextView tvDescTitle,
      @NonNull TextView tvDiscountValue, @NonNull TextView tvImageCount,
      @NonNull TextView tvNormalPrice, @NonNull TextView tvPrice, @NonNull TextView tvProductName,
      @NonNull TextView tvToggleDesc, @NonNull View vSeparator1, @NonNull View vSeparator2,
      @NonNull ViewPager2 vpDetailProduct) {
    this.rootView = rootView;
    this.layoutBuyProduct = layoutBuyProduct;
    this.toolbar = toolbar;
    this.tvDesc = tvDesc;
    this.tvDescTitle = tvDescTitle;
    this.tvDiscountValue = tvDiscountValue;
    this.tvImageCount = tvImageCount;
    this.tvNormalPrice = tvNormalPrice;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvToggleDesc = tvToggleDesc;
    this.vSeparator1 = vSeparator1;
    this.vSeparator2 = vSeparator2;
    this.vpDetailProduct = vpDetailProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so the call returns the layout's own root; a parent
    // still supplies LayoutParams, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_device_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.layout_buy_product;
      // Fetched as a plain View because it is only checked for presence here and then passed to
      // LayoutFooterBuyProductBinding.bind.
      View layoutBuyProduct = ViewBindings.findChildViewById(rootView, id);
      if (layoutBuyProduct == null) {
        break missingId;
      }
      // Wrapping happens before the toolbar lookup, so the footer is processed even when a later
      // view turns out to be missing and bind throws.
      LayoutFooterBuyProductBinding binding_layoutBuyProduct = LayoutFooterBuyProductBinding.bind(layoutBuyProduct);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc_title;
      TextView tvDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescTitle == null) {
        break missingId;
      }

      id = R.id.tv_discount_value;
      TextView tvDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountValue == null) {
        break missingId;
      }

      id = R.id.tv_image_count;
      TextView tvImageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvImageCount == null) {
        break missingId;
      }

      id = R.id.tv_normal_price;
      TextView tvNormalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalPrice == null) {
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

      id = R.id.tv_toggle_desc;
      TextView tvToggleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvToggleDesc == null) {
        break missingId;
      }

      id = R.id.v_separator1;
      View vSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator1 == null) {
        break missingId;
      }

      id = R.id.v_separator2;
      View vSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator2 == null) {
        break missingId;
      }

      id = R.id.vp_detail_product;
      ViewPager2 vpDetailProduct = ViewBindings.findChildViewById(rootView, id);
      if (vpDetailProduct == null) {
        break missingId;
      }

      // Only reached after all thirteen lookups, the footer included, returned views; the cast
      // requires the layout root to be a ConstraintLayout.
      return new FragmentDeviceDetailBinding((ConstraintLayout) rootView, binding_layoutBuyProduct,
          toolbar, tvDesc, tvDescTitle, tvDiscountValue, tvImageCount, tvNormalPrice, tvPrice,
          tvProductName, tvToggleDesc, vSeparator1, vSeparator2, vpDetailProduct);
    }
    // If, say, tv_price is absent, id still holds R.id.tv_price from its lookup, and that resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

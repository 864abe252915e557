/*
 * Wraps one item_shimmer_product card, a CardView whose eight children are exposed only as plain
 * View fields. Those children are blocks a loading animation draws over, and callers need nothing
 * from them beyond View. ShimmerProductsBinding calls bind here once for each included card, so
 * this class serves both standalone inflation and nested binding. The flow is the same as the
 * other bindings: inflate creates the card, and bind finds each child and builds the instance.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;

public final class ItemShimmerProductBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Every child field is typed View, so the layout may use any widget for these blocks without
   * changing this class.
   */
  @NonNull
  public final View ivStore1;

  @NonNull
  public final View tvLocation;

  @NonNull
  public final View tvProductName1;

  @NonNull
  public final View tvStoreName1;

  @NonNull
  public final View vDiscount;

  @NonNull
  public final View vPrice1;

  @NonNull
  public final View vProduct;

  @NonNull
  public final View vProductName2;

  /**
   * Private constructor; bind calls it only after all eight lookups succeed.
   */
  private ItemShimmerProductBinding(@NonNull CardView rootView, @NonNull View ivStore1,
      @NonNull View tvLocation, @NonNull View tvProductName1, @NonNull View tvStoreName1,
      @NonNull View vDiscount, @NonNull View vPrice1, @NonNull View vProduct,
      @NonNull View vProductName2) {
    this.rootView = rootView;
    this.ivStore1 = ivStore1;
    this.tvLocation = tvLocation;
    this.tvProductName1 = tvProductName1;
    this.tvStoreName1 = tvStoreName1;
    this.vDiscount = vDiscount;
    this.vPrice1 = vPrice1;
    this.vProduct = vProduct;
    this.vProductName2 = vProductName2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShimmerProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShimmerProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is false here, so the parent only supplies layout params. A true attachToParent
    // then adds the card through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_shimmer_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShimmerProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id holding the ID just tried, and the order below sets
    // which ID is reported. If both v_discount and v_price1 are absent, only v_discount is named,
    // because the search stops at the first gap.
    missingId: {
      id = R.id.iv_store1;
      View ivStore1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStore1 == null) {
        break missingId;
      }

      id = R.id.tv_location;
      View tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_product_name1;
      View tvProductName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName1 == null) {
        break missingId;
      }

      id = R.id.tv_store_name1;
      View tvStoreName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName1 == null) {
        break missingId;
      }

      id = R.id.v_discount;
      View vDiscount = ViewBindings.findChildViewById(rootView, id);
      if (vDiscount == null) {
        break missingId;
      }

      id = R.id.v_price1;
      View vPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (vPrice1 == null) {
        break missingId;
      }

      id = R.id.v_product;
      View vProduct = ViewBindings.findChildViewById(rootView, id);
      if (vProduct == null) {
        break missingId;
      }

      id = R.id.v_product_name2;
      View vProductName2 = ViewBindings.findChildViewById(rootView, id);
      if (vProductName2 == null) {
        break missingId;
      }

      // Casting to CardView throws ClassCastException if the root handed to bind is some other
      // type. That includes an include root inside shimmer_products.
      return new ItemShimmerProductBinding((CardView) rootView, ivStore1, tvLocation,
          tvProductName1, tvStoreName1, vDiscount, vPrice1, vProduct, vProductName2);
    }
    // The message carries the resource name of the missing ID, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

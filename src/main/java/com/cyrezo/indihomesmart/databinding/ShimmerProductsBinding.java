/*
 * Wraps the shimmer_products layout, a ShimmerFrameLayout holding two LinearLayouts and four
 * included product cards. Each card is exposed as its own ItemShimmerProductBinding rather than a
 * bare View. bind finds each child in order and binds every card as soon as it is found, so an
 * error inside a card can surface before later IDs are checked. inflate creates the layout and
 * delegates to bind.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.cyrezo.indihomesmart.R;

public final class ShimmerProductsBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  /**
   * Nested binding for one card, built by ItemShimmerProductBinding.bind on the view found under
   * R.id.product1.
   */
  @NonNull
  public final ItemShimmerProductBinding product1;

  @NonNull
  public final ItemShimmerProductBinding product2;

  @NonNull
  public final ItemShimmerProductBinding product3;

  @NonNull
  public final ItemShimmerProductBinding product4;

  /**
   * Private; bind supplies two found layouts and four fully bound cards.
   */
  private ShimmerProductsBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull LinearLayout layout1, @NonNull LinearLayout layout2,
      @NonNull ItemShimmerProductBinding product1, @NonNull ItemShimmerProductBinding product2,
      @NonNull ItemShimmerProductBinding product3, @NonNull ItemShimmerProductBinding product4) {
    this.rootView = rootView;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.product1 = product1;
    this.product2 = product2;
    this.product3 = product3;
    this.product4 = product4;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params because attachment is false. addView below attaches
    // the root when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.shimmer_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerProductsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // This block covers only the IDs in this layout. A card's own children are checked inside
    // ItemShimmerProductBinding.bind, which throws its own exception.
    missingId: {
      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.product1;
      View product1 = ViewBindings.findChildViewById(rootView, id);
      if (product1 == null) {
        break missingId;
      }
      // Binding the card right away means a card missing, say, v_price1 throws from the nested
      // bind, naming v_price1. In that case product2 through product4 are never looked up.
      ItemShimmerProductBinding product1Binding = ItemShimmerProductBinding.bind(product1);

      id = R.id.product2;
      View product2 = ViewBindings.findChildViewById(rootView, id);
      if (product2 == null) {
        break missingId;
      }
      // Same nested binding for the second card. The include's root must be a CardView, or the
      // nested bind's cast fails.
      ItemShimmerProductBinding product2Binding = ItemShimmerProductBinding.bind(product2);

      id = R.id.product3;
      View product3 = ViewBindings.findChildViewById(rootView, id);
      if (product3 == null) {
        break missingId;
      }
      ItemShimmerProductBinding product3Binding = ItemShimmerProductBinding.bind(product3);

      id = R.id.product4;
      View product4 = ViewBindings.findChildViewById(rootView, id);
      if (product4 == null) {
        break missingId;
      }
      ItemShimmerProductBinding product4Binding = ItemShimmerProductBinding.bind(product4);

      // The outer root must be a ShimmerFrameLayout for this cast to succeed.
      return new ShimmerProductsBinding((ShimmerFrameLayout) rootView, layout1, layout2,
          product1Binding, product2Binding, product3Binding, product4Binding);
    }
    // Only IDs of this layout reach this point; missing IDs inside a card are reported by the
    // nested bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a skeleton layout whose ShimmerFrameLayout root holds three repeated rows. bind finds each
 * row by id and wraps it in ItemShimmerPaymentMethodBinding, and exposes the three nested bindings
 * as fields. The rows' own views are reached through those nested bindings, not through this
 * class. A missing row id makes bind throw with that id's name.
 */
package com.cyrezo.indihomesmart.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.cyrezo.indihomesmart.common.R;

public final class ShimmerPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * A binding, not a View, for the row whose id is shimmer1; its view is that nested binding's
   * root.
   */
  @NonNull
  public final ItemShimmerPaymentMethodBinding shimmer1;

  @NonNull
  public final ItemShimmerPaymentMethodBinding shimmer2;

  @NonNull
  public final ItemShimmerPaymentMethodBinding shimmer3;

  private ShimmerPaymentMethodBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ItemShimmerPaymentMethodBinding shimmer1,
      @NonNull ItemShimmerPaymentMethodBinding shimmer2,
      @NonNull ItemShimmerPaymentMethodBinding shimmer3) {
    this.rootView = rootView;
    this.shimmer1 = shimmer1;
    this.shimmer2 = shimmer2;
    this.shimmer3 = shimmer3;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is added with
   * parent.addView.
   */
  @NonNull
  public static ShimmerPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shimmer_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds and wraps shimmer1, shimmer2 and shimmer3 in that order, so a missing shimmer2 is
   * reported even if shimmer3 is also absent, and the binding already made for shimmer1 is
   * discarded.
   */
  @NonNull
  public static ShimmerPaymentMethodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.shimmer1;
      View shimmer1 = ViewBindings.findChildViewById(rootView, id);
      if (shimmer1 == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates directly instead of reaching the
      // missing-id message below.
      ItemShimmerPaymentMethodBinding binding_shimmer1 = ItemShimmerPaymentMethodBinding.bind(shimmer1);

      id = R.id.shimmer2;
      View shimmer2 = ViewBindings.findChildViewById(rootView, id);
      if (shimmer2 == null) {
        break missingId;
      }
      ItemShimmerPaymentMethodBinding binding_shimmer2 = ItemShimmerPaymentMethodBinding.bind(shimmer2);

      id = R.id.shimmer3;
      View shimmer3 = ViewBindings.findChildViewById(rootView, id);
      if (shimmer3 == null) {
        break missingId;
      }
      ItemShimmerPaymentMethodBinding binding_shimmer3 = ItemShimmerPaymentMethodBinding.bind(shimmer3);

      // The root must be a ShimmerFrameLayout, or this cast throws ClassCastException.
      return new ShimmerPaymentMethodBinding((ShimmerFrameLayout) rootView, binding_shimmer1,
          binding_shimmer2, binding_shimmer3);
    }
    // id still holds the row id whose lookup returned null, and that id becomes its resource name
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

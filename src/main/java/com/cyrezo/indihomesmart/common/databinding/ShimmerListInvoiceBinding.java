/*
 * Wraps a layout with no exposed children, holding only its ShimmerFrameLayout root for callers to
 * reach through getRoot(). Every inflate call ends in bind, which validates only that root.
 */
package com.cyrezo.indihomesmart.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.cyrezo.indihomesmart.common.R;

public final class ShimmerListInvoiceBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private ShimmerListInvoiceBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerListInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it with
   * addView.
   */
  @NonNull
  public static ShimmerListInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shimmer_list_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerListInvoiceBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null at run time, so this check fails fast with a named
    // argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root type other than ShimmerFrameLayout fails here with ClassCastException.
    return new ShimmerListInvoiceBinding((ShimmerFrameLayout) rootView);
  }
}

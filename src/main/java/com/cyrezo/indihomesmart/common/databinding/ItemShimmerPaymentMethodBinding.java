/*
 * Binds the item_shimmer_payment_method layout: a ConstraintLayout root and four descendant views
 * kept as View. inflate creates the tree and hands it to bind. bind searches btn_bank_check,
 * iv_bank_shimmer, tv_admin_fee_shimmer and tv_bank_name_shimmer in that order and builds the
 * holder only if all four exist.
 */
package com.cyrezo.indihomesmart.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.common.R;

public final class ItemShimmerPaymentMethodBinding implements ViewBinding {
  /**
   * bind casts the bound view to this type, so a root that is not a ConstraintLayout throws
   * ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View btnBankCheck;

  @NonNull
  public final View ivBankShimmer;

  @NonNull
  public final View tvAdminFeeShimmer;

  @NonNull
  public final View tvBankNameShimmer;

  private ItemShimmerPaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull View btnBankCheck, @NonNull View ivBankShimmer, @NonNull View tvAdminFeeShimmer,
      @NonNull View tvBankNameShimmer) {
    this.rootView = rootView;
    this.btnBankCheck = btnBankCheck;
    this.ivBankShimmer = ivBankShimmer;
    this.tvAdminFeeShimmer = tvAdminFeeShimmer;
    this.tvBankNameShimmer = tvBankNameShimmer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShimmerPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShimmerPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using the optional parent only for layout params. The following addView
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_shimmer_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShimmerPaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    // Stops at the first id that has no matching descendant. If btn_bank_check is missing, none of
    // the other three is searched and the exception names btn_bank_check.
    missingId: {
      id = R.id.btn_bank_check;
      View btnBankCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnBankCheck == null) {
        break missingId;
      }

      id = R.id.iv_bank_shimmer;
      View ivBankShimmer = ViewBindings.findChildViewById(rootView, id);
      if (ivBankShimmer == null) {
        break missingId;
      }

      id = R.id.tv_admin_fee_shimmer;
      View tvAdminFeeShimmer = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminFeeShimmer == null) {
        break missingId;
      }

      id = R.id.tv_bank_name_shimmer;
      View tvBankNameShimmer = ViewBindings.findChildViewById(rootView, id);
      if (tvBankNameShimmer == null) {
        break missingId;
      }

      return new ItemShimmerPaymentMethodBinding((ConstraintLayout) rootView, btnBankCheck,
          ivBankShimmer, tvAdminFeeShimmer, tvBankNameShimmer);
    }
    // All four ids share this error path. id is always assigned here, because every break follows
    // an assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

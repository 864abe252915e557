/*
 * Binds the item_bank_list layout, a ConstraintLayout root holding a check button, a bank image
 * and two text views. Both inflate overloads lead into bind. bind resolves the four children in
 * order and returns a holder of final references, or throws naming the first child it could not
 * find.
 */
package com.cyrezo.indihomesmart.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.common.R;

public final class ItemBankListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnBankCheck;

  @NonNull
  public final ImageView ivBank;

  @NonNull
  public final TextView tvAdminFee;

  @NonNull
  public final TextView tvBankName;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ItemBankListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnBankCheck, @NonNull ImageView ivBank,
      @NonNull TextView tvAdminFee, @NonNull TextView tvBankName) {
    this.rootView = rootView;
    this.btnBankCheck = btnBankCheck;
    this.ivBank = ivBank;
    this.tvAdminFee = tvAdminFee;
    this.tvBankName = tvBankName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false but with a real parent gives the root its layout params
    // from that parent. The manual addView then attaches it only on request, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_bank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in the order btn_bank_check, iv_bank, tv_admin_fee, tv_bank_name. If both
    // iv_bank and tv_bank_name are absent, only iv_bank is reported, because the search stops at
    // the first gap.
    missingId: {
      id = R.id.btn_bank_check;
      AppCompatButton btnBankCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnBankCheck == null) {
        break missingId;
      }

      id = R.id.iv_bank;
      ImageView ivBank = ViewBindings.findChildViewById(rootView, id);
      if (ivBank == null) {
        break missingId;
      }

      id = R.id.tv_admin_fee;
      TextView tvAdminFee = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminFee == null) {
        break missingId;
      }

      id = R.id.tv_bank_name;
      TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ItemBankListBinding((ConstraintLayout) rootView, btnBankCheck, ivBank, tvAdminFee,
          tvBankName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a ConstraintLayout-rooted layout made of a button, a bare View, an image and two text
 * views, and exposes each as a final field. inflate produces the root, and bind resolves the five
 * children by id in order, failing with a NullPointerException that names the first missing id.
 * The fields are set once in the private constructor, so a binding always refers to the views of
 * one inflated root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class LayoutFailedRedeemVoucherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  /**
   * Typed as plain View, so callers get only View methods here. Its id is still required, and bind
   * fails if it is absent.
   */
  @NonNull
  public final View holder;

  @NonNull
  public final ImageView ivFail;

  @NonNull
  public final TextView tvFailTitle;

  @NonNull
  public final TextView tvVoucherFailDesc;

  private LayoutFailedRedeemVoucherBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnOk, @NonNull View holder, @NonNull ImageView ivFail,
      @NonNull TextView tvFailTitle, @NonNull TextView tvVoucherFailDesc) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.holder = holder;
    this.ivFail = ivFail;
    this.tvFailTitle = tvFailTitle;
    this.tvVoucherFailDesc = tvVoucherFailDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFailedRedeemVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFailedRedeemVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater read layout params from it without adding
    // the root. The explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_failed_redeem_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFailedRedeemVoucherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.holder;
      View holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.iv_fail;
      ImageView ivFail = ViewBindings.findChildViewById(rootView, id);
      if (ivFail == null) {
        break missingId;
      }

      id = R.id.tv_fail_title;
      TextView tvFailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFailTitle == null) {
        break missingId;
      }

      id = R.id.tv_voucher_fail_desc;
      TextView tvVoucherFailDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherFailDesc == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null. The root cast can still throw
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new LayoutFailedRedeemVoucherBinding((ConstraintLayout) rootView, btnOk, holder, ivFail,
          tvFailTitle, tvVoucherFailDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

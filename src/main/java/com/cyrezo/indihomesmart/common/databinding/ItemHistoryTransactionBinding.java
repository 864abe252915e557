/*
 * Binds the six child views of item_history_transaction, an ImageView and five TextViews under a
 * LinearLayout root, to final fields. inflate creates the tree, attaches it to parent only when
 * asked, and returns bind's result. bind can also be called directly on a root inflated elsewhere.
 * It looks the children up one after another and keeps the id it is checking in id, so leaving the
 * labelled block early tells which lookup failed.
 */
package com.cyrezo.indihomesmart.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.common.R;

/**
 * Binds item_history_transaction: one rental order row.
 */
public final class ItemHistoryTransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEazycam;

  @NonNull
  public final TextView tvCameraName;

  @NonNull
  public final TextView tvDateTransaction;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTotal;

  private ItemHistoryTransactionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEazycam, @NonNull TextView tvCameraName,
      @NonNull TextView tvDateTransaction, @NonNull TextView tvQty, @NonNull TextView tvStatus,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.ivEazycam = ivEazycam;
    this.tvCameraName = tvCameraName;
    this.tvDateTransaction = tvDateTransaction;
    this.tvQty = tvQty;
    this.tvStatus = tvStatus;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_history_transaction, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must pass
    // a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryTransactionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // The lookup order here fixes the reported id: if tv_qty and tv_total are both missing, the
      // exception names tv_qty, because the block is left at the first null.
      id = R.id.iv_eazycam;
      ImageView ivEazycam = ViewBindings.findChildViewById(rootView, id);
      if (ivEazycam == null) {
        break missingId;
      }

      id = R.id.tv_camera_name;
      TextView tvCameraName = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraName == null) {
        break missingId;
      }

      id = R.id.tv_date_transaction;
      TextView tvDateTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTransaction == null) {
        break missingId;
      }

      id = R.id.tv_qty;
      TextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // This is reached only after all six lookups returned non-null. The cast requires the root
      // to be a LinearLayout; otherwise a ClassCastException is thrown instead of the missing-view
      // error.
      return new ItemHistoryTransactionBinding((LinearLayout) rootView, ivEazycam, tvCameraName,
          tvDateTransaction, tvQty, tvStatus, tvTotal);
    }
    // This is read only after a break, when id still holds the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

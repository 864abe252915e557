/*
 * Binds the item_transaction_history layout: a CardView root with four TextViews found by id.
 * inflate builds the tree and passes it to bind, and bind can also be used on its own for a tree
 * inflated elsewhere. Both paths end in the private constructor, which stores each reference once.
 */
package com.cyrezo.indihomesmart.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.common.R;

public final class ItemTransactionHistoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The four TextViews are set only when all lookups in bind succeed, so none is null on a built
   * instance.
   */
  @NonNull
  public final TextView tvTrxDate;

  @NonNull
  public final TextView tvTrxNote;

  @NonNull
  public final TextView tvTrxPrice;

  @NonNull
  public final TextView tvTrxStatus;

  private ItemTransactionHistoryBinding(@NonNull CardView rootView, @NonNull TextView tvTrxDate,
      @NonNull TextView tvTrxNote, @NonNull TextView tvTrxPrice, @NonNull TextView tvTrxStatus) {
    this.rootView = rootView;
    this.tvTrxDate = tvTrxDate;
    this.tvTrxNote = tvTrxNote;
    this.tvTrxPrice = tvTrxPrice;
    this.tvTrxStatus = tvTrxStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation rather than by the inflater. With attachToParent true and
    // a null parent, addView throws.
    View root = inflater.inflate(R.layout.item_transaction_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order date, note, price, status, and the first absent one ends the block
    // with id still set to it. For example, a missing tv_trx_price means tv_trx_status is skipped
    // and tv_trx_price is the name reported.
    missingId: {
      id = R.id.tv_trx_date;
      TextView tvTrxDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTrxDate == null) {
        break missingId;
      }

      id = R.id.tv_trx_note;
      TextView tvTrxNote = ViewBindings.findChildViewById(rootView, id);
      if (tvTrxNote == null) {
        break missingId;
      }

      id = R.id.tv_trx_price;
      TextView tvTrxPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTrxPrice == null) {
        break missingId;
      }

      id = R.id.tv_trx_status;
      TextView tvTrxStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTrxStatus == null) {
        break missingId;
      }

      return new ItemTransactionHistoryBinding((CardView) rootView, tvTrxDate, tvTrxNote,
          tvTrxPrice, tvTrxStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

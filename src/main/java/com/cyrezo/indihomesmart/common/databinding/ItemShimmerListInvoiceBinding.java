/*
 * Binds the item_shimmer_list_invoice layout: a CardView root and five descendant views typed only
 * as View. Both inflate overloads funnel into bind, which resolves the five ids in declaration
 * order. It constructs the holder only when all five are found; otherwise it throws
 * NullPointerException naming the first id it could not find. Callers that already hold an
 * inflated tree can call bind directly.
 */
package com.cyrezo.indihomesmart.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.common.R;

public final class ItemShimmerListInvoiceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View tvTrxDateShimmer;

  @NonNull
  public final View tvTrxNoteShimmer;

  /**
   * This id is separate from tv_trx_note_shimmer, and both must exist in the layout for bind to
   * succeed.
   */
  @NonNull
  public final View tvTrxNoteShimmer2;

  @NonNull
  public final View tvTrxPriceShimmer;

  @NonNull
  public final View tvTrxStatusShimmer;

  private ItemShimmerListInvoiceBinding(@NonNull CardView rootView,
      @NonNull View tvTrxDateShimmer, @NonNull View tvTrxNoteShimmer,
      @NonNull View tvTrxNoteShimmer2, @NonNull View tvTrxPriceShimmer,
      @NonNull View tvTrxStatusShimmer) {
    this.rootView = rootView;
    this.tvTrxDateShimmer = tvTrxDateShimmer;
    this.tvTrxNoteShimmer = tvTrxNoteShimmer;
    this.tvTrxNoteShimmer2 = tvTrxNoteShimmer2;
    this.tvTrxPriceShimmer = tvTrxPriceShimmer;
    this.tvTrxStatusShimmer = tvTrxStatusShimmer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShimmerListInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent-based layout params are made for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShimmerListInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView runs only when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_shimmer_list_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShimmerListInvoiceBinding bind(@NonNull View rootView) {
    int id;
    // With all five views present, the block ends in the return. With tv_trx_note_shimmer2 absent,
    // id equals tv_trx_note_shimmer2 at the break and the two lookups after it are skipped.
    missingId: {
      id = R.id.tv_trx_date_shimmer;
      View tvTrxDateShimmer = ViewBindings.findChildViewById(rootView, id);
      if (tvTrxDateShimmer == null) {
        break missingId;
      }

      id = R.id.tv_trx_note_shimmer;
      View tvTrxNoteShimmer = ViewBindings.findChildViewById(rootView, id);
      if (tvTrxNoteShimmer == null) {
        break missingId;
      }

      id = R.id.tv_trx_note_shimmer2;
      View tvTrxNoteShimmer2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTrxNoteShimmer2 == null) {
        break missingId;
      }

      id = R.id.tv_trx_price_shimmer;
      View tvTrxPriceShimmer = ViewBindings.findChildViewById(rootView, id);
      if (tvTrxPriceShimmer == null) {
        break missingId;
      }

      id = R.id.tv_trx_status_shimmer;
      View tvTrxStatusShimmer = ViewBindings.findChildViewById(rootView, id);
      if (tvTrxStatusShimmer == null) {
        break missingId;
      }

      return new ItemShimmerListInvoiceBinding((CardView) rootView, tvTrxDateShimmer,
          tvTrxNoteShimmer, tvTrxNoteShimmer2, tvTrxPriceShimmer, tvTrxStatusShimmer);
    }
    // Reachable only by a break. getResourceName gives the name in the package:type/entry form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

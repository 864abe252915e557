/*
 * Binds the three text rows of dialog_menu_detail_eazycam, tv_see_other, tv_stop_rent and
 * tv_to_transaction, which the sheet can wire to click handlers. inflate inflates the layout and
 * delegates to bind. bind looks up the three rows and returns a binding only when all are present
 * and the root is a LinearLayout; otherwise it throws.
 */
package com.cyrezo.indihomesmart.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.common.R;

/**
 * Binds dialog_menu_detail_eazycam: the three menu rows of the rental detail sheet.
 */
public final class DialogMenuDetailEazycamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSeeOther;

  @NonNull
  public final TextView tvStopRent;

  @NonNull
  public final TextView tvToTransaction;

  /**
   * Private, so instances exist only after bind has checked every view.
   */
  private DialogMenuDetailEazycamBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSeeOther, @NonNull TextView tvStopRent,
      @NonNull TextView tvToTransaction) {
    this.rootView = rootView;
    this.tvSeeOther = tvSeeOther;
    this.tvStopRent = tvStopRent;
    this.tvToTransaction = tvToTransaction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMenuDetailEazycamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMenuDetailEazycamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters from parent while
    // leaving it detached.
    View root = inflater.inflate(R.layout.dialog_menu_detail_eazycam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMenuDetailEazycamBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Rows are checked in the order tv_see_other, tv_stop_rent, tv_to_transaction; with the last
      // two missing, tv_stop_rent is reported.
      id = R.id.tv_see_other;
      TextView tvSeeOther = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeOther == null) {
        break missingId;
      }

      id = R.id.tv_stop_rent;
      TextView tvStopRent = ViewBindings.findChildViewById(rootView, id);
      if (tvStopRent == null) {
        break missingId;
      }

      id = R.id.tv_to_transaction;
      TextView tvToTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvToTransaction == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new DialogMenuDetailEazycamBinding((LinearLayout) rootView, tvSeeOther, tvStopRent,
          tvToTransaction);
    }
    // The message carries the full resource name, such as one ending in id/tv_to_transaction.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

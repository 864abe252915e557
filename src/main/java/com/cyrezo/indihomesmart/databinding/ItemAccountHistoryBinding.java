/*
 * Wraps one row of the item_account_history layout: a LinearLayout root with an image and three
 * text views. An inflate call creates the row and passes it to bind, which resolves the four
 * children by id in a fixed order and stores them. The first child not found ends the lookup with
 * a NullPointerException naming its id. Instances are immutable holders and do no further lookups.
 */
package com.cyrezo.indihomesmart.databinding;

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

import com.cyrezo.indihomesmart.R;

/**
 * Binds item_account_history, one account activity: icon, user, message and details.
 */
public final class ItemAccountHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final TextView tvNameAccount;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvDetailInfo;

  private ItemAccountHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHistory, @NonNull TextView tvNameAccount, @NonNull TextView tvMessage, @NonNull TextView tvDetailInfo) {
    this.rootView = rootView;
    this.ivHistory = ivHistory;
    this.tvNameAccount = tvNameAccount;
    this.tvMessage = tvMessage;
    this.tvDetailInfo = tvDetailInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received; when an inflate method is used, this is
    // the freshly inflated row.
    return rootView;
  }

  @NonNull
  public static ItemAccountHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params from a container are not applied to the row root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater size the root for that parent without adding
    // it; adding happens below only on request.
    View root = inflater.inflate(R.layout.item_account_history, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so when the block is left early it names the view that was
    // not found.
    missingId: {
      id = R.id.iv_history;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.tv_name_account;
      TextView tvNameAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvNameAccount == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_detail_info;
      TextView tvDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailInfo == null) {
        break missingId;
      }

      // Requires the row's root to be a LinearLayout; otherwise this cast throws a
      // ClassCastException.
      return new ItemAccountHistoryBinding((LinearLayout) rootView, ivHistory, tvNameAccount, tvMessage, tvDetailInfo);
    }
    // Example: a row missing tv_message breaks out after iv_history and tv_name_account were
    // found, and the message reports tv_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

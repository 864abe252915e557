/*
 * Binds the account history screen layout: a LinearLayout root holding a not-found panel and a
 * RecyclerView of accounts. Either inflate overload inflates the layout and hands it to bind. bind
 * looks up both children by ID and throws a NullPointerException naming the first one absent.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;

public final class ActivityAccountHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layNotFound;

  @NonNull
  public final RecyclerView rvAccount;

  private ActivityAccountHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layNotFound, @NonNull RecyclerView rvAccount) {
    this.rootView = rootView;
    this.layNotFound = layNotFound;
    this.rvAccount = rvAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only shapes layout params; attachment happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_account_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // lay_not_found is checked before rv_account. If lay_not_found is missing, id still equals
    // R.id.lay_not_found when control leaves the block, so the error names it and rv_account is
    // never looked up.
    missingId: {
      id = R.id.lay_not_found;
      LinearLayout layNotFound = ViewBindings.findChildViewById(rootView, id);
      if (layNotFound == null) {
        break missingId;
      }

      id = R.id.rv_account;
      RecyclerView rvAccount = ViewBindings.findChildViewById(rootView, id);
      if (rvAccount == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so binding a view of another class throws
      // ClassCastException after both lookups succeed.
      return new ActivityAccountHistoryBinding((LinearLayout) rootView, layNotFound, rvAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

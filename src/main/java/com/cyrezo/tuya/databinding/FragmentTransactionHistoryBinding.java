/*
 * Binds the transaction history layout to final fields. Its root is itself a SwipeRefreshLayout,
 * and its children are an app bar, a list, a toolbar, two text views and three included
 * sub-layouts. bind finds each child in a fixed order. For each include, it finds the included
 * root and passes it to that layout's own bind, storing the nested binding instead of the view.
 * The root is exposed both through getRoot and through swTrxHistory, which refer to the same
 * object. A missing child ends in a NullPointerException naming its resource.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.cyrezo.indihomesmart.common.databinding.EmptyStateDocImageBinding;
import com.cyrezo.indihomesmart.common.databinding.LayoutEmptyStateCloudBinding;
import com.cyrezo.indihomesmart.common.databinding.ShimmerListInvoiceBinding;
import com.cyrezo.tuya.R;

/**
 * A view binding for the fragment_transaction_history layout
 */
public final class FragmentTransactionHistoryBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * A nested binding rather than a view, wrapping the included layout found under
   * empty_state_cloud_status.
   */
  @NonNull
  public final LayoutEmptyStateCloudBinding emptyStateCloudStatus;

  /**
   * Also a nested binding, built from the view found under empty_state_trx.
   */
  @NonNull
  public final EmptyStateDocImageBinding emptyStateTrx;

  @NonNull
  public final RecyclerView rvTrxHistory;

  /**
   * Nested binding for the included shimmer placeholder found under shimmer_invoice.
   */
  @NonNull
  public final ShimmerListInvoiceBinding shimmerInvoice;

  /**
   * Same object as rootView, so a refresh listener or refreshing state set here applies to the
   * root returned by getRoot.
   */
  @NonNull
  public final SwipeRefreshLayout swTrxHistory;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvOnGoing;

  private FragmentTransactionHistoryBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull LayoutEmptyStateCloudBinding emptyStateCloudStatus,
      @NonNull EmptyStateDocImageBinding emptyStateTrx, @NonNull RecyclerView rvTrxHistory,
      @NonNull ShimmerListInvoiceBinding shimmerInvoice, @NonNull SwipeRefreshLayout swTrxHistory,
      @NonNull Toolbar toolbar, @NonNull TextView tvDone, @NonNull TextView tvOnGoing) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.emptyStateCloudStatus = emptyStateCloudStatus;
    this.emptyStateTrx = emptyStateTrx;
    this.rvTrxHistory = rvTrxHistory;
    this.shimmerInvoice = shimmerInvoice;
    this.swTrxHistory = swTrxHistory;
    this.toolbar = toolbar;
    this.tvDone = tvDone;
    this.tvOnGoing = tvOnGoing;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so layout params come from parent. If
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_transaction_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is not found.
    int id;
    missingId: {
      // Lookups start with app_bar, so that is the ID reported when it and later views are all
      // missing.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Found as a plain View because the include is wrapped right after; the nested bind decides
      // what it must contain.
      id = R.id.empty_state_cloud_status;
      View emptyStateCloudStatus = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateCloudStatus == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always gets a real view. If that nested
      // bind throws, its exception leaves this method instead of the missing-ID one.
      LayoutEmptyStateCloudBinding binding_emptyStateCloudStatus = LayoutEmptyStateCloudBinding.bind(emptyStateCloudStatus);

      id = R.id.empty_state_trx;
      View emptyStateTrx = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateTrx == null) {
        break missingId;
      }
      EmptyStateDocImageBinding binding_emptyStateTrx = EmptyStateDocImageBinding.bind(emptyStateTrx);

      id = R.id.rv_trx_history;
      RecyclerView rvTrxHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvTrxHistory == null) {
        break missingId;
      }

      id = R.id.shimmer_invoice;
      View shimmerInvoice = ViewBindings.findChildViewById(rootView, id);
      if (shimmerInvoice == null) {
        break missingId;
      }
      // Wrapped the same way as the two empty-state includes, right after its null check.
      ShimmerListInvoiceBinding binding_shimmerInvoice = ShimmerListInvoiceBinding.bind(shimmerInvoice);

      // The root view itself is the swipe refresh layout
      SwipeRefreshLayout swTrxHistory = (SwipeRefreshLayout) rootView;

      // The root cast just above comes before this lookup, so a root of the wrong type throws
      // ClassCastException before toolbar is checked.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_on_going;
      TextView tvOnGoing = ViewBindings.findChildViewById(rootView, id);
      if (tvOnGoing == null) {
        break missingId;
      }

      // rootView is cast a second time here; it is the same object already held as swTrxHistory.
      return new FragmentTransactionHistoryBinding((SwipeRefreshLayout) rootView, appBar,
          binding_emptyStateCloudStatus, binding_emptyStateTrx, rvTrxHistory, binding_shimmerInvoice,
          swTrxHistory, toolbar, tvDone, tvOnGoing);
    }
    // id is left at the failed lookup's ID. The root cast never assigns id, so the root can never
    // be the reported view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the view tree of the activity_history_transaction_eazy_cam layout into one object with a
 * typed, final reference to its root ConstraintLayout and to fifteen child views, among them a
 * RecyclerView, an EditText and a PlayerView. Either inflate builds the tree and passes it to
 * bind, or a caller hands bind a tree built elsewhere. bind looks up every child by id and only
 * constructs the object once all fifteen are found, so each public field is non-null for the life
 * of the instance. The first id that cannot be found aborts binding with an exception naming it.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.cyrezo.indihomesmart.R;

public final class ActivityHistoryTransactionEazyCamBinding implements ViewBinding {
  /**
   * Top of the inflated tree. It is kept private and exposed only through getRoot, as the
   * ViewBinding interface expects.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatButton btnEmptyState;

  @NonNull
  public final CardView cardExoEmpty;

  @NonNull
  public final CardView cardFilter;

  @NonNull
  public final ConstraintLayout clEmptyState;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final PlayerView exoEmptyState;

  @NonNull
  public final ImageView ivClearText;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RecyclerView rvTransaction;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmptyDesc;

  @NonNull
  public final TextView tvEmptyDesc1;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvSelectedStatus;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed its
   * null check there.
   */
  private ActivityHistoryTransactionEazyCamBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppCompatButton btnEmptyState,
      @NonNull CardView cardExoEmpty, @NonNull CardView cardFilter,
      @NonNull ConstraintLayout clEmptyState, @NonNull EditText etSearch,
      @NonNull PlayerView exoEmptyState, @NonNull ImageView ivClearText, @NonNull ImageView ivEmpty,
      @NonNull RecyclerView rvTransaction, @NonNull Toolbar toolbar, @NonNull TextView tvEmptyDesc,
      @NonNull TextView tvEmptyDesc1, @NonNull TextView tvEmptyTitle,
      @NonNull TextView tvSelectedStatus) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnEmptyState = btnEmptyState;
    this.cardExoEmpty = cardExoEmpty;
    this.cardFilter = cardFilter;
    this.clEmptyState = clEmptyState;
    this.etSearch = etSearch;
    this.exoEmptyState = exoEmptyState;
    this.ivClearText = ivClearText;
    this.ivEmpty = ivEmpty;
    this.rvTransaction = rvTransaction;
    this.toolbar = toolbar;
    this.tvEmptyDesc = tvEmptyDesc;
    this.tvEmptyDesc1 = tvEmptyDesc1;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvSelectedStatus = tvSelectedStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes are not resolved against any container, and
   * nothing is attached.
   */
  @NonNull
  public static ActivityHistoryTransactionEazyCamBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and attachment happens by hand below, so the root
   * is added to parent at most once. parent is still passed so the inflater can build layout
   * params for the root from it. When attachToParent is true, parent must be non-null because
   * addView is called on it.
   */
  @NonNull
  public static ActivityHistoryTransactionEazyCamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_history_transaction_eazy_cam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in a fixed order, appBar first and tv_selected_status last, and the first
   * null result leaves the block. Only that one view is reported even if several are absent. For
   * example, if cardFilter and etSearch were both missing, id would hold R.id.card_filter at the
   * break, and the message would name card_filter alone.
   */
  @NonNull
  @SuppressWarnings("ResourceType")
  public static ActivityHistoryTransactionEazyCamBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // A break jumps to the error path after the block, while a complete pass returns from inside
    // it. Falling out of the block therefore always means a view was missing.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_empty_state;
      AppCompatButton btnEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (btnEmptyState == null) {
        break missingId;
      }

      id = R.id.card_exo_empty;
      CardView cardExoEmpty = ViewBindings.findChildViewById(rootView, id);
      if (cardExoEmpty == null) {
        break missingId;
      }

      id = R.id.card_filter;
      CardView cardFilter = ViewBindings.findChildViewById(rootView, id);
      if (cardFilter == null) {
        break missingId;
      }

      id = R.id.cl_empty_state;
      ConstraintLayout clEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (clEmptyState == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.exo_empty_state;
      PlayerView exoEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (exoEmptyState == null) {
        break missingId;
      }

      id = R.id.iv_clear_text;
      ImageView ivClearText = ViewBindings.findChildViewById(rootView, id);
      if (ivClearText == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.rv_transaction;
      RecyclerView rvTransaction = ViewBindings.findChildViewById(rootView, id);
      if (rvTransaction == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_empty_desc;
      TextView tvEmptyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDesc == null) {
        break missingId;
      }

      id = R.id.tv_empty_desc1;
      TextView tvEmptyDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tv_selected_status;
      TextView tvSelectedStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedStatus == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups succeed. A layout whose root is not a ConstraintLayout
      // then fails here with ClassCastException rather than with the missing-view message.
      return new ActivityHistoryTransactionEazyCamBinding((ConstraintLayout) rootView, appBar,
          btnEmptyState, cardExoEmpty, cardFilter, clEmptyState, etSearch, exoEmptyState,
          ivClearText, ivEmpty, rvTransaction, toolbar, tvEmptyDesc, tvEmptyDesc1, tvEmptyTitle,
          tvSelectedStatus);
    }
    // getResourceName gives the package:type/entry form of the id, so the message shows the
    // layout's name for the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

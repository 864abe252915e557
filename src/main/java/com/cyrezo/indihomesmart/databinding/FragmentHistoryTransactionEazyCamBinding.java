/*
 * Gives typed access to the fourteen required views of the fragment_history_transaction_eazy_cam
 * layout, whose root is a FrameLayout. Either inflate overload creates the layout and passes its
 * root to bind. bind looks up each child by id in a fixed order, starting with the app bar and
 * ending with the selected-status text. Only when all fourteen are found does it create the
 * object. The first id that cannot be found ends the lookup, and a NullPointerException carrying
 * that id's resource name is thrown. The fields include an ExoPlayer PlayerView, cards, a
 * RecyclerView and several TextViews, all final.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.cyrezo.indihomesmart.R;

public final class FragmentHistoryTransactionEazyCamBinding implements ViewBinding {
  /**
   * This is exposed through getRoot as a FrameLayout. bind casts to that type, so the layout root
   * must be one.
   */
  @NonNull
  private final FrameLayout rootView;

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
  public final TextView tvEmptyDesc;

  @NonNull
  public final TextView tvEmptyDesc1;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvSelectedStatus;

  /**
   * The constructor is private, so callers go through bind, which rejects any null view before
   * calling it; callers may therefore use every field without null checks.
   */
  private FragmentHistoryTransactionEazyCamBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppCompatButton btnEmptyState,
      @NonNull CardView cardExoEmpty, @NonNull CardView cardFilter,
      @NonNull ConstraintLayout clEmptyState, @NonNull EditText etSearch,
      @NonNull PlayerView exoEmptyState, @NonNull ImageView ivClearText,
      @NonNull ImageView ivEmpty, @NonNull RecyclerView rvTransaction,
      @NonNull TextView tvEmptyDesc, @NonNull TextView tvEmptyDesc1, @NonNull TextView tvEmptyTitle,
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
    this.tvEmptyDesc = tvEmptyDesc;
    this.tvEmptyDesc1 = tvEmptyDesc1;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvSelectedStatus = tvSelectedStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryTransactionEazyCamBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is neither attached nor
    // given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryTransactionEazyCamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true. With true it would
    // return the parent, and bind would then look for children and cast in the wrong place. The
    // parent only provides layout params here, and addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_history_transaction_eazy_cam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryTransactionEazyCamBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Because id is
    // assigned before each search, it always names the view that was missing. For instance, if
    // tv_empty_desc1 is absent, the first eleven lookups pass, id is left at R.id.tv_empty_desc1,
    // and the last two views are never searched.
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
      // This lookup is typed as an ExoPlayer PlayerView, so the view under exo_empty_state must be
      // one for the result to be usable as that type.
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

      // This line is reached only after all fourteen lookups succeed. The FrameLayout cast throws
      // ClassCastException if the view passed to bind has a different root type.
      return new FragmentHistoryTransactionEazyCamBinding((FrameLayout) rootView, appBar,
          btnEmptyState, cardExoEmpty, cardFilter, clEmptyState, etSearch, exoEmptyState,
          ivClearText, ivEmpty, rvTransaction, tvEmptyDesc, tvEmptyDesc1, tvEmptyTitle,
          tvSelectedStatus);
    }
    // The numeric id is turned into its resource name, so the exception message names the layout
    // view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

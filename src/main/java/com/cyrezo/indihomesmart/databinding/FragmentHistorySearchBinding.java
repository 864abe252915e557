/*
 * Gives typed access to the views of the fragment_history_search layout, so callers reach them
 * without looking each one up by id. Either inflate overload creates the layout and passes its
 * root to bind. bind finds all eight required children by id and creates the object only when
 * every one is present. If any is absent, it throws a NullPointerException that names the first
 * missing id. Every field is final, so the object holds the views that were found when bind ran.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;

public final class FragmentHistorySearchBinding implements ViewBinding {
  /**
   * This is returned by getRoot and must be a ConstraintLayout, because bind casts the inflated
   * root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSeeAll;

  @NonNull
  public final CardView cvSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final RecyclerView rvLastSearch;

  @NonNull
  public final TextView tvDeleteAll;

  @NonNull
  public final TextView tvLastSearch;

  private FragmentHistorySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSeeAll, @NonNull CardView cvSearch, @NonNull EditText etSearch,
      @NonNull ImageView ivBack, @NonNull ImageView ivClear, @NonNull RecyclerView rvLastSearch,
      @NonNull TextView tvDeleteAll, @NonNull TextView tvLastSearch) {
    this.rootView = rootView;
    this.btnSeeAll = btnSeeAll;
    this.cvSearch = cvSearch;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.rvLastSearch = rvLastSearch;
    this.tvDeleteAll = tvDeleteAll;
    this.tvLastSearch = tvLastSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistorySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistorySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false here. Passing true would make it return the parent rather
    // than the layout root, and bind would then search and cast the wrong view. The parent still
    // supplies layout params, and attaching is done separately by addView.
    View root = inflater.inflate(R.layout.fragment_history_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistorySearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before looking it up. A break therefore leaves id holding the view
    // that was not found. For example, if iv_back is absent, the three earlier lookups succeed,
    // the block exits with id equal to R.id.iv_back, and the later views are never searched.
    missingId: {
      id = R.id.btn_see_all;
      AppCompatButton btnSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeAll == null) {
        break missingId;
      }

      id = R.id.cv_search;
      CardView cvSearch = ViewBindings.findChildViewById(rootView, id);
      if (cvSearch == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.rv_last_search;
      RecyclerView rvLastSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvLastSearch == null) {
        break missingId;
      }

      id = R.id.tv_delete_all;
      TextView tvDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAll == null) {
        break missingId;
      }

      id = R.id.tv_last_search;
      TextView tvLastSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvLastSearch == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups returned non-null. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentHistorySearchBinding((ConstraintLayout) rootView, btnSeeAll, cvSearch,
          etSearch, ivBack, ivClear, rvLastSearch, tvDeleteAll, tvLastSearch);
    }
    // The numeric id is turned into its resource name, so the exception message identifies the
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the fragment_store layout, whose root is a NestedScrollView holding a
 * store list and a shimmer_store1 view. inflate builds the tree and passes it to bind. bind finds
 * rv_stores, then wraps shimmer_store1 in its own holder. A missing child makes bind throw a
 * NullPointerException naming that child's id.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;

public final class FragmentStoreBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView rvStores;

  /**
   * Holds the wrapper returned by ShimmerStoreBinding.bind, not the raw view, so that view's
   * children are reached through it.
   */
  @NonNull
  public final ShimmerStoreBinding shimmerStore1;

  private FragmentStoreBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView rvStores, @NonNull ShimmerStoreBinding shimmerStore1) {
    this.rootView = rootView;
    this.rvStores = rvStores;
    this.shimmerStore1 = shimmerStore1;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added to it by hand
   * after inflation.
   */
  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Two lookups in order: rv_stores, then shimmer_store1. If both are missing, only rv_stores is
    // named in the exception.
    missingId: {
      id = R.id.rv_stores;
      RecyclerView rvStores = ViewBindings.findChildViewById(rootView, id);
      if (rvStores == null) {
        break missingId;
      }

      id = R.id.shimmer_store1;
      View shimmerStore1 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerStore1 == null) {
        break missingId;
      }
      // Wrapped only after the null check passes, so ShimmerStoreBinding.bind always receives a
      // found view.
      ShimmerStoreBinding binding_shimmerStore1 = ShimmerStoreBinding.bind(shimmerStore1);

      // The cast requires the layout root to be a NestedScrollView; any other root type throws
      // ClassCastException here.
      return new FragmentStoreBinding((NestedScrollView) rootView, rvStores, binding_shimmerStore1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the fragment_shop layout, including a nested holder for the
 * shimmer_product view. inflate builds the tree and calls bind. bind looks up each required child
 * in a fixed order and stops at the first one that is absent. It then reports that child's
 * resource name in a NullPointerException. Only when every lookup succeeds does the private
 * constructor run, so a built holder never has a null field.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.cyrezo.indihomesmart.R;

public final class FragmentShopBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the received root to that type. getRoot returns
   * this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEmptyState;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final CardView cvSearch;

  @NonNull
  public final DotsIndicator dotsIndicatorShop;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivEmptySearch;

  /**
   * Holds the same object as rootView, exposed as a public field rather than only through getRoot.
   */
  @NonNull
  public final ConstraintLayout rootShop;

  @NonNull
  public final RecyclerView rvStores;

  /**
   * Holds the wrapper around the shimmer_product view, not the view itself. Views inside it are
   * reached through this wrapper.
   */
  @NonNull
  public final ShimmerProductsBinding shimmerProduct;

  @NonNull
  public final NestedScrollView svProduct;

  @NonNull
  public final TextView tvEmptyName;

  @NonNull
  public final TextView tvEmptyWording;

  @NonNull
  public final TextView tvSearchResult;

  @NonNull
  public final ViewPager2 vpShop;

  private FragmentShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEmptyState, @NonNull ConstraintLayout clSearch,
      @NonNull CardView cvSearch, @NonNull DotsIndicator dotsIndicatorShop,
      @NonNull EditText etSearch, @NonNull ImageView ivBack, @NonNull ImageView ivClear,
      @NonNull ImageView ivEmptySearch, @NonNull ConstraintLayout rootShop,
      @NonNull RecyclerView rvStores, @NonNull ShimmerProductsBinding shimmerProduct,
      @NonNull NestedScrollView svProduct, @NonNull TextView tvEmptyName,
      @NonNull TextView tvEmptyWording, @NonNull TextView tvSearchResult,
      @NonNull ViewPager2 vpShop) {
    this.rootView = rootView;
    this.clEmptyState = clEmptyState;
    this.clSearch = clSearch;
    this.cvSearch = cvSearch;
    this.dotsIndicatorShop = dotsIndicatorShop;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivEmptySearch = ivEmptySearch;
    this.rootShop = rootShop;
    this.rvStores = rvStores;
    this.shimmerProduct = shimmerProduct;
    this.svProduct = svProduct;
    this.tvEmptyName = tvEmptyName;
    this.tvEmptyWording = tvEmptyWording;
    this.tvSearchResult = tvSearchResult;
    this.vpShop = vpShop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching. The resulting root carries no
    // parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can size layout params for it. Attaching is done
    // by hand below, so a null parent with attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.fragment_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed check breaks here with id holding the child that could not be found. The throw
    // after the block then names that child.
    missingId: {
      id = R.id.cl_empty_state;
      ConstraintLayout clEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (clEmptyState == null) {
        break missingId;
      }

      id = R.id.cl_search;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.cv_search;
      CardView cvSearch = ViewBindings.findChildViewById(rootView, id);
      if (cvSearch == null) {
        break missingId;
      }

      id = R.id.dots_indicator_shop;
      DotsIndicator dotsIndicatorShop = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicatorShop == null) {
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

      id = R.id.iv_empty_search;
      ImageView ivEmptySearch = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptySearch == null) {
        break missingId;
      }

      // The root itself is cast here rather than looked up, so id is left unchanged. A root that
      // is not a ConstraintLayout fails with ClassCastException at this point, before rv_stores
      // and the later lookups run.
      ConstraintLayout rootShop = (ConstraintLayout) rootView;

      id = R.id.rv_stores;
      RecyclerView rvStores = ViewBindings.findChildViewById(rootView, id);
      if (rvStores == null) {
        break missingId;
      }

      id = R.id.shimmer_product;
      // Kept as a plain View because only ShimmerProductsBinding.bind needs it. The null check
      // still comes first, so a missing shimmer_product is reported by name.
      View shimmerProduct = ViewBindings.findChildViewById(rootView, id);
      if (shimmerProduct == null) {
        break missingId;
      }
      // Wrapping happens after the null check, so bind is never handed a null view here. Any
      // failure inside it comes from that class, not from this method.
      ShimmerProductsBinding binding_shimmerProduct = ShimmerProductsBinding.bind(shimmerProduct);

      id = R.id.sv_product;
      NestedScrollView svProduct = ViewBindings.findChildViewById(rootView, id);
      if (svProduct == null) {
        break missingId;
      }

      id = R.id.tv_empty_name;
      TextView tvEmptyName = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyName == null) {
        break missingId;
      }

      id = R.id.tv_empty_wording;
      TextView tvEmptyWording = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyWording == null) {
        break missingId;
      }

      id = R.id.tv_search_result;
      TextView tvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResult == null) {
        break missingId;
      }

      id = R.id.vp_shop;
      ViewPager2 vpShop = ViewBindings.findChildViewById(rootView, id);
      if (vpShop == null) {
        break missingId;
      }

      // The constructor takes the root and rootShop as separate arguments, even though they are
      // the same instance.
      return new FragmentShopBinding((ConstraintLayout) rootView, clEmptyState, clSearch, cvSearch,
          dotsIndicatorShop, etSearch, ivBack, ivClear, ivEmptySearch, rootShop, rvStores,
          binding_shimmerProduct, svProduct, tvEmptyName, tvEmptyWording, tvSearchResult, vpShop);
    }
    // Reached only by a break, so id is always one of the looked-up ids and never rootShop's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

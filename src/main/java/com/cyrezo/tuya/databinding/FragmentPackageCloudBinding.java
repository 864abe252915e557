/*
 * Gives typed access to the views of the package cloud screen, whose root is a ConstraintLayout.
 * inflate builds the layout and passes its root to bind, which resolves six children by ID in
 * order and wraps them in a new instance. The shimmer placeholder is an included layout, so bind
 * hands its view to ShimmerListInvoiceBinding.bind and stores that nested binding instead of a raw
 * view. If any required ID is absent, bind throws rather than returning.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.cyrezo.indihomesmart.common.databinding.ShimmerListInvoiceBinding;
import com.cyrezo.tuya.R;

public final class FragmentPackageCloudBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView rvPostpaid;

  /**
   * Nested binding for the included shimmer layout; the views inside that include are reached
   * through its own fields.
   */
  @NonNull
  public final ShimmerListInvoiceBinding shimmerProduct;

  @NonNull
  public final TabLayout tabCloudPackage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 vpCloudPackage;

  private FragmentPackageCloudBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RecyclerView rvPostpaid,
      @NonNull ShimmerListInvoiceBinding shimmerProduct, @NonNull TabLayout tabCloudPackage,
      @NonNull Toolbar toolbar, @NonNull ViewPager2 vpCloudPackage) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.rvPostpaid = rvPostpaid;
    this.shimmerProduct = shimmerProduct;
    this.tabCloudPackage = tabCloudPackage;
    this.toolbar = toolbar;
    this.vpCloudPackage = vpCloudPackage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPackageCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPackageCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the layout's root, not the parent, comes back for bind; attaching is done
    // below only on request.
    View root = inflater.inflate(R.layout.fragment_package_cloud, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPackageCloudBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up so the throw below can name whichever one was
    // missing.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.rv_postpaid;
      RecyclerView rvPostpaid = ViewBindings.findChildViewById(rootView, id);
      if (rvPostpaid == null) {
        break missingId;
      }

      id = R.id.shimmer_product;
      // Looked up as a plain View because it is the root of an included layout; checking the views
      // inside it is left to the nested bind.
      View shimmerProduct = ViewBindings.findChildViewById(rootView, id);
      if (shimmerProduct == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here, before the remaining three
      // lookups run.
      ShimmerListInvoiceBinding binding_shimmerProduct = ShimmerListInvoiceBinding.bind(shimmerProduct);

      id = R.id.tab_cloud_package;
      TabLayout tabCloudPackage = ViewBindings.findChildViewById(rootView, id);
      if (tabCloudPackage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vp_cloud_package;
      ViewPager2 vpCloudPackage = ViewBindings.findChildViewById(rootView, id);
      if (vpCloudPackage == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and throws ClassCastException otherwise, even
      // when all six lookups passed.
      return new FragmentPackageCloudBinding((ConstraintLayout) rootView, appBar, rvPostpaid,
          binding_shimmerProduct, tabCloudPackage, toolbar, vpCloudPackage);
    }
    // Converts the last assigned ID into its resource name; for example, if toolbar is absent, id
    // still holds R.id.toolbar and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

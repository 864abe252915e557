/*
 * Binds a skeleton layout whose root is the Shimmer library's ShimmerFrameLayout. bind resolves
 * each child by id and wraps the views with ids item1 to item3 in ItemShimmerCloudProductBinding,
 * so callers reach the rows' inner views through those nested bindings. Most placeholder fields
 * are typed as plain View, so only View methods are available on them without a cast. If any id is
 * missing, bind throws with that id's name and returns no binding.
 */
package com.cyrezo.indihomesmart.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.cyrezo.indihomesmart.common.R;

public final class ShimmerBuyPackageBinding implements ViewBinding {
  /**
   * The same object as shimmerBuyPackage; both are set from the view passed to bind.
   */
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final View btnBuyPackage;

  @NonNull
  public final CardView cvCamera;

  /**
   * A nested binding rather than a View; its root is the child whose id is item1.
   */
  @NonNull
  public final ItemShimmerCloudProductBinding item1;

  @NonNull
  public final ItemShimmerCloudProductBinding item2;

  @NonNull
  public final ItemShimmerCloudProductBinding item3;

  @NonNull
  public final View ivIpCameraShimmer;

  /**
   * Holds the root view itself, so it is identical to what getRoot() returns.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerBuyPackage;

  @NonNull
  public final View tvCameraNameShimmer;

  @NonNull
  public final View tvChoosePackage;

  @NonNull
  public final View tvPackageDescription1;

  @NonNull
  public final View tvPackageDescription2;

  @NonNull
  public final View tvPackageDescription3;

  @NonNull
  public final View tvPackageName;

  private ShimmerBuyPackageBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull View btnBuyPackage, @NonNull CardView cvCamera,
      @NonNull ItemShimmerCloudProductBinding item1, @NonNull ItemShimmerCloudProductBinding item2,
      @NonNull ItemShimmerCloudProductBinding item3, @NonNull View ivIpCameraShimmer,
      @NonNull ShimmerFrameLayout shimmerBuyPackage, @NonNull View tvCameraNameShimmer,
      @NonNull View tvChoosePackage, @NonNull View tvPackageDescription1,
      @NonNull View tvPackageDescription2, @NonNull View tvPackageDescription3,
      @NonNull View tvPackageName) {
    this.rootView = rootView;
    this.btnBuyPackage = btnBuyPackage;
    this.cvCamera = cvCamera;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.ivIpCameraShimmer = ivIpCameraShimmer;
    this.shimmerBuyPackage = shimmerBuyPackage;
    this.tvCameraNameShimmer = tvCameraNameShimmer;
    this.tvChoosePackage = tvChoosePackage;
    this.tvPackageDescription1 = tvPackageDescription1;
    this.tvPackageDescription2 = tvPackageDescription2;
    this.tvPackageDescription3 = tvPackageDescription3;
    this.tvPackageName = tvPackageName;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerBuyPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because addView is called on it after
   * inflation.
   */
  @NonNull
  public static ShimmerBuyPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shimmer_buy_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order matters: lookups, nested binds and the root cast run top to bottom, and the first
   * failure ends the method. Example: if item2 is missing, item1 has already been wrapped, but
   * that binding is dropped when the exception is thrown.
   */
  @NonNull
  public static ShimmerBuyPackageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_buy_package;
      View btnBuyPackage = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyPackage == null) {
        break missingId;
      }

      id = R.id.cv_camera;
      CardView cvCamera = ViewBindings.findChildViewById(rootView, id);
      if (cvCamera == null) {
        break missingId;
      }

      id = R.id.item1;
      View item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }
      // Runs before the next lookup; any exception from the nested bind propagates as is and
      // bypasses the missing-id message below.
      ItemShimmerCloudProductBinding binding_item1 = ItemShimmerCloudProductBinding.bind(item1);

      id = R.id.item2;
      View item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }
      ItemShimmerCloudProductBinding binding_item2 = ItemShimmerCloudProductBinding.bind(item2);

      id = R.id.item3;
      View item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }
      ItemShimmerCloudProductBinding binding_item3 = ItemShimmerCloudProductBinding.bind(item3);

      id = R.id.iv_ip_camera_shimmer;
      View ivIpCameraShimmer = ViewBindings.findChildViewById(rootView, id);
      if (ivIpCameraShimmer == null) {
        break missingId;
      }

      // findChildViewById does not match the root itself, so this field comes from rootView. A
      // root that is not a ShimmerFrameLayout fails here with ClassCastException before the
      // remaining ids are checked.
      ShimmerFrameLayout shimmerBuyPackage = (ShimmerFrameLayout) rootView;

      id = R.id.tv_camera_name_shimmer;
      View tvCameraNameShimmer = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraNameShimmer == null) {
        break missingId;
      }

      id = R.id.tv_choose_package;
      View tvChoosePackage = ViewBindings.findChildViewById(rootView, id);
      if (tvChoosePackage == null) {
        break missingId;
      }

      id = R.id.tv_package_description1;
      View tvPackageDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageDescription1 == null) {
        break missingId;
      }

      id = R.id.tv_package_description2;
      View tvPackageDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageDescription2 == null) {
        break missingId;
      }

      id = R.id.tv_package_description3;
      View tvPackageDescription3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageDescription3 == null) {
        break missingId;
      }

      id = R.id.tv_package_name;
      View tvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded and all three nested binds returned.
      return new ShimmerBuyPackageBinding((ShimmerFrameLayout) rootView, btnBuyPackage, cvCamera,
          binding_item1, binding_item2, binding_item3, ivIpCameraShimmer, shimmerBuyPackage,
          tvCameraNameShimmer, tvChoosePackage, tvPackageDescription1, tvPackageDescription2,
          tvPackageDescription3, tvPackageName);
    }
    // Builds the exception text from the resource name of the id that was being looked up when the
    // block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

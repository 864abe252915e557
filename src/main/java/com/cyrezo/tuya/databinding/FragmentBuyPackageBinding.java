/*
 * Holds direct references to the views of the buy-package layout so callers reach them without
 * repeated id lookups. Either inflate overload builds the view tree from
 * R.layout.fragment_buy_package and hands it to bind. bind finds each required child by id, wraps
 * the shimmer include in its own binding, and passes everything to the private constructor. If any
 * child is missing, bind throws NullPointerException naming the first id it could not find, so
 * every field of an existing instance is non-null. The layout root must be a NestedScrollView,
 * since bind casts it to that type.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.common.databinding.ShimmerBuyPackageBinding;
import com.cyrezo.tuya.R;

public final class FragmentBuyPackageBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed only through getRoot, which returns
   * it with its NestedScrollView type instead of plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnApply;

  @NonNull
  public final ConstraintLayout clBenefit;

  @NonNull
  public final ConstraintLayout clCamera;

  @NonNull
  public final ConstraintLayout clVoucher;

  @NonNull
  public final CardView cvBenefit;

  @NonNull
  public final CardView cvCamera;

  @NonNull
  public final EditText etVoucher;

  @NonNull
  public final ImageView ivIpCamera;

  /**
   * Stores the nested binding object for the included shimmer layout rather than the include's
   * root view, so that layout's children are reached through this object.
   */
  @NonNull
  public final ShimmerBuyPackageBinding layoutShimmer;

  @NonNull
  public final ConstraintLayout parent2;

  @NonNull
  public final RecyclerView rvBenefit;

  @NonNull
  public final RecyclerView rvPackage;

  @NonNull
  public final AppCompatTextView tvAlertVoucher;

  @NonNull
  public final TextView tvBenefit;

  @NonNull
  public final TextView tvCameraName;

  @NonNull
  public final TextView tvInfoBenefit;

  @NonNull
  public final TextView tvVoucherLbl;

  @NonNull
  public final TextView tvVoucherTitle;

  /**
   * Private, so instances come only from bind after every view has been checked non-null. It only
   * stores each argument in the field of the same name.
   */
  private FragmentBuyPackageBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnApply, @NonNull ConstraintLayout clBenefit,
      @NonNull ConstraintLayout clCamera, @NonNull ConstraintLayout clVoucher,
      @NonNull CardView cvBenefit, @NonNull CardView cvCamera, @NonNull EditText etVoucher,
      @NonNull ImageView ivIpCamera, @NonNull ShimmerBuyPackageBinding layoutShimmer,
      @NonNull ConstraintLayout parent2, @NonNull RecyclerView rvBenefit,
      @NonNull RecyclerView rvPackage, @NonNull AppCompatTextView tvAlertVoucher,
      @NonNull TextView tvBenefit, @NonNull TextView tvCameraName, @NonNull TextView tvInfoBenefit,
      @NonNull TextView tvVoucherLbl, @NonNull TextView tvVoucherTitle) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.clBenefit = clBenefit;
    this.clCamera = clCamera;
    this.clVoucher = clVoucher;
    this.cvBenefit = cvBenefit;
    this.cvCamera = cvCamera;
    this.etVoucher = etVoucher;
    this.ivIpCamera = ivIpCamera;
    this.layoutShimmer = layoutShimmer;
    this.parent2 = parent2;
    this.rvBenefit = rvBenefit;
    this.rvPackage = rvPackage;
    this.tvAlertVoucher = tvAlertVoucher;
    this.tvBenefit = tvBenefit;
    this.tvCameraName = tvCameraName;
    this.tvInfoBenefit = tvInfoBenefit;
    this.tvVoucherLbl = tvVoucherLbl;
    this.tvVoucherTitle = tvVoucherTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * attached nowhere; the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static FragmentBuyPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout parameters for the root.
    // Attaching is always left to the explicit addView below, and attachToParent true with a null
    // parent fails at that call.
    View root = inflater.inflate(R.layout.fragment_buy_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the freshly inflated root means a layout lacking any required id fails here, not
    // later when the caller touches a field.
    return bind(root);
  }

  @NonNull
  public static FragmentBuyPackageBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in "id" and breaks out on the first missing view.
    int id;
    // A break out of this labeled block skips the return and falls through to the error path
    // below, while reaching the block's end returns the finished binding. The String named
    // missingId after the block does not clash with this label, because Java keeps labels and
    // variables in separate namespaces.
    missingId: {
      id = R.id.btn_apply;
      AppCompatButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.cl_benefit;
      ConstraintLayout clBenefit = ViewBindings.findChildViewById(rootView, id);
      if (clBenefit == null) {
        break missingId;
      }

      id = R.id.cl_camera;
      ConstraintLayout clCamera = ViewBindings.findChildViewById(rootView, id);
      if (clCamera == null) {
        break missingId;
      }

      id = R.id.cl_voucher;
      ConstraintLayout clVoucher = ViewBindings.findChildViewById(rootView, id);
      if (clVoucher == null) {
        break missingId;
      }

      id = R.id.cv_benefit;
      CardView cvBenefit = ViewBindings.findChildViewById(rootView, id);
      if (cvBenefit == null) {
        break missingId;
      }

      id = R.id.cv_camera;
      CardView cvCamera = ViewBindings.findChildViewById(rootView, id);
      if (cvCamera == null) {
        break missingId;
      }

      id = R.id.et_voucher;
      EditText etVoucher = ViewBindings.findChildViewById(rootView, id);
      if (etVoucher == null) {
        break missingId;
      }

      id = R.id.iv_ip_camera;
      ImageView ivIpCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivIpCamera == null) {
        break missingId;
      }

      id = R.id.layout_shimmer;
      // The include is first found as a plain View, so the null check covers the include itself
      // before it is handed to the nested binding.
      View layoutShimmer = ViewBindings.findChildViewById(rootView, id);
      if (layoutShimmer == null) {
        break missingId;
      }
      // The nested binding class binds the include's own children, and its object, not the raw
      // view, is what goes into the layoutShimmer field.
      ShimmerBuyPackageBinding binding_layoutShimmer = ShimmerBuyPackageBinding.bind(layoutShimmer);

      id = R.id.parent2;
      ConstraintLayout parent2 = ViewBindings.findChildViewById(rootView, id);
      if (parent2 == null) {
        break missingId;
      }

      id = R.id.rv_benefit;
      RecyclerView rvBenefit = ViewBindings.findChildViewById(rootView, id);
      if (rvBenefit == null) {
        break missingId;
      }

      id = R.id.rv_package;
      RecyclerView rvPackage = ViewBindings.findChildViewById(rootView, id);
      if (rvPackage == null) {
        break missingId;
      }

      id = R.id.tv_alert_voucher;
      AppCompatTextView tvAlertVoucher = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertVoucher == null) {
        break missingId;
      }

      id = R.id.tv_benefit;
      TextView tvBenefit = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefit == null) {
        break missingId;
      }

      id = R.id.tv_camera_name;
      TextView tvCameraName = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraName == null) {
        break missingId;
      }

      id = R.id.tv_info_benefit;
      TextView tvInfoBenefit = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoBenefit == null) {
        break missingId;
      }

      id = R.id.tv_voucher_lbl;
      TextView tvVoucherLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherLbl == null) {
        break missingId;
      }

      id = R.id.tv_voucher_title;
      TextView tvVoucherTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView. Any other root type throws
      // ClassCastException here, even after every child lookup has succeeded.
      return new FragmentBuyPackageBinding((NestedScrollView) rootView, btnApply, clBenefit,
          clCamera, clVoucher, cvBenefit, cvCamera, etVoucher, ivIpCamera,
          binding_layoutShimmer, parent2, rvBenefit, rvPackage, tvAlertVoucher, tvBenefit,
          tvCameraName, tvInfoBenefit, tvVoucherLbl, tvVoucherTitle);
    }
    // Example: if btn_apply and cl_benefit exist but cl_camera does not, id still holds
    // R.id.cl_camera, and getResourceName turns it into its package:type/entry name for the
    // message. When several views are missing, only the first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

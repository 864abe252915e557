/*
 * Holds direct references to the views of the package payment layout: price and fee rows, a
 * referral code entry with its redeem button, a toolbar and a bank list. Inflation goes through
 * R.layout.fragment_buy_package_payment and then bind. bind looks up each of the thirty-four
 * required children in a fixed order and stops at the first one absent. In that case it throws
 * NullPointerException carrying the resource name of the missing id. On success it wraps the
 * shimmer include in its own binding and passes every reference to the private constructor. The
 * layout root must be a ConstraintLayout, because bind casts it to that type.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.common.databinding.ShimmerPaymentMethodBinding;
import com.cyrezo.tuya.R;

public final class FragmentBuyPackagePaymentBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and reachable only through getRoot, which narrows the
   * return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnPay;

  @NonNull
  public final AppCompatButton btnRedeemReferral;

  @NonNull
  public final ConstraintLayout clDetail;

  @NonNull
  public final ConstraintLayout clDetailPayment;

  @NonNull
  public final CardView cvPaymentMethod;

  @NonNull
  public final CardView cvReferral;

  /**
   * Typed as AppCompatEditText, so the layout must declare a view of that class or a subclass
   * under et_referral_code.
   */
  @NonNull
  public final AppCompatEditText etReferralCode;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivReferralStatus;

  /**
   * Bound from the id rv_Bank_list, whose mixed case differs from the other ids; renaming it in
   * the layout means changing the lookup in bind as well.
   */
  @NonNull
  public final RecyclerView rvBankList;

  /**
   * Typed only as View, so any view class in the layout satisfies it, and callers get just the
   * base View methods without a cast.
   */
  @NonNull
  public final View separator;

  /**
   * Holds the nested binding object for the shimmer include, not the include's root view, so its
   * children are reached through this object.
   */
  @NonNull
  public final ShimmerPaymentMethodBinding shimmerPaymentMethod;

  /**
   * Typed as the androidx.appcompat Toolbar, so the layout element under toolbar_payment_method
   * must be that class or a subclass; a framework Toolbar would not match.
   */
  @NonNull
  public final Toolbar toolbarPaymentMethod;

  @NonNull
  public final TextView tvActivePeriod;

  @NonNull
  public final TextView tvActivePeriodLbl;

  @NonNull
  public final TextView tvAdminFee;

  @NonNull
  public final TextView tvAdminFeeLbl;

  @NonNull
  public final TextView tvAlertReferral;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDiscountedPrice;

  @NonNull
  public final TextView tvKindDevice;

  @NonNull
  public final TextView tvPackageName;

  @NonNull
  public final TextView tvPaymentMethodTitle;

  @NonNull
  public final TextView tvPpn;

  @NonNull
  public final TextView tvPpnLbl;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceLbl;

  @NonNull
  public final TextView tvReferralTitle;

  @NonNull
  public final TextView tvTitleSelected;

  @NonNull
  public final TextView tvTnc;

  @NonNull
  public final TextView tvTotalPayment;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Like separator, a plain View, so no particular widget class is required in the layout.
   */
  @NonNull
  public final View vSeparator2;

  /**
   * Private, so an instance exists only after bind has checked each argument non-null. The body
   * only copies the arguments into the same-named fields.
   */
  private FragmentBuyPackagePaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnPay, @NonNull AppCompatButton btnRedeemReferral,
      @NonNull ConstraintLayout clDetail, @NonNull ConstraintLayout clDetailPayment,
      @NonNull CardView cvPaymentMethod, @NonNull CardView cvReferral,
      @NonNull AppCompatEditText etReferralCode, @NonNull ImageView ivArrow,
      @NonNull ImageView ivInfo, @NonNull ImageView ivReferralStatus,
      @NonNull RecyclerView rvBankList, @NonNull View separator,
      @NonNull ShimmerPaymentMethodBinding shimmerPaymentMethod,
      @NonNull Toolbar toolbarPaymentMethod, @NonNull TextView tvActivePeriod,
      @NonNull TextView tvActivePeriodLbl, @NonNull TextView tvAdminFee,
      @NonNull TextView tvAdminFeeLbl, @NonNull TextView tvAlertReferral,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDiscountedPrice,
      @NonNull TextView tvKindDevice, @NonNull TextView tvPackageName,
      @NonNull TextView tvPaymentMethodTitle, @NonNull TextView tvPpn, @NonNull TextView tvPpnLbl,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceLbl, @NonNull TextView tvReferralTitle,
      @NonNull TextView tvTitleSelected, @NonNull TextView tvTnc, @NonNull TextView tvTotalPayment,
      @NonNull TextView tvTotalPrice, @NonNull View vSeparator2) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.btnRedeemReferral = btnRedeemReferral;
    this.clDetail = clDetail;
    this.clDetailPayment = clDetailPayment;
    this.cvPaymentMethod = cvPaymentMethod;
    this.cvReferral = cvReferral;
    this.etReferralCode = etReferralCode;
    this.ivArrow = ivArrow;
    this.ivInfo = ivInfo;
    this.ivReferralStatus = ivReferralStatus;
    this.rvBankList = rvBankList;
    this.separator = separator;
    this.shimmerPaymentMethod = shimmerPaymentMethod;
    this.toolbarPaymentMethod = toolbarPaymentMethod;
    this.tvActivePeriod = tvActivePeriod;
    this.tvActivePeriodLbl = tvActivePeriodLbl;
    this.tvAdminFee = tvAdminFee;
    this.tvAdminFeeLbl = tvAdminFeeLbl;
    this.tvAlertReferral = tvAlertReferral;
    this.tvDeviceName = tvDeviceName;
    this.tvDiscountedPrice = tvDiscountedPrice;
    this.tvKindDevice = tvKindDevice;
    this.tvPackageName = tvPackageName;
    this.tvPaymentMethodTitle = tvPaymentMethodTitle;
    this.tvPpn = tvPpn;
    this.tvPpnLbl = tvPpnLbl;
    this.tvPrice = tvPrice;
    this.tvPriceLbl = tvPriceLbl;
    this.tvReferralTitle = tvReferralTitle;
    this.tvTitleSelected = tvTitleSelected;
    this.tvTnc = tvTnc;
    this.tvTotalPayment = tvTotalPayment;
    this.tvTotalPrice = tvTotalPrice;
    this.vSeparator2 = vSeparator2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root receives no layout parameters from a container and is
   * not attached; the caller adds getRoot() wherever it belongs.
   */
  @NonNull
  public static FragmentBuyPackagePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyPackagePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters during inflation. The inflater is
    // always told not to attach, and addView below does the attaching, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_buy_package_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding right after inflation makes a layout with any required id missing fail immediately,
    // before the caller reads a field.
    return bind(root);
  }

  @NonNull
  public static FragmentBuyPackagePaymentBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in "id" and breaks out on the first missing view.
    int id;
    // A break from this labeled block skips the return and reaches the throw after it, while
    // finishing the block returns the binding. The local String later named missingId is legal
    // alongside this label, since Java keeps labels apart from variables.
    missingId: {
      // Lookups run in this order, which decides which id is reported when more than one view is
      // missing.
      id = R.id.btn_pay;
      AppCompatButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btn_redeem_referral;
      AppCompatButton btnRedeemReferral = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeemReferral == null) {
        break missingId;
      }

      id = R.id.cl_detail;
      ConstraintLayout clDetail = ViewBindings.findChildViewById(rootView, id);
      if (clDetail == null) {
        break missingId;
      }

      id = R.id.cl_detail_payment;
      ConstraintLayout clDetailPayment = ViewBindings.findChildViewById(rootView, id);
      if (clDetailPayment == null) {
        break missingId;
      }

      id = R.id.cv_payment_method;
      CardView cvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (cvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.cv_referral;
      CardView cvReferral = ViewBindings.findChildViewById(rootView, id);
      if (cvReferral == null) {
        break missingId;
      }

      id = R.id.et_referral_code;
      AppCompatEditText etReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (etReferralCode == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.iv_referral_status;
      ImageView ivReferralStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivReferralStatus == null) {
        break missingId;
      }

      id = R.id.rv_Bank_list;
      RecyclerView rvBankList = ViewBindings.findChildViewById(rootView, id);
      if (rvBankList == null) {
        break missingId;
      }

      // A plain View type makes this lookup accept any view class found under the separator id.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.shimmer_payment_method;
      // The include is checked for presence as a plain View before its own binding is created from
      // it.
      View shimmerPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPaymentMethod == null) {
        break missingId;
      }
      // The nested binding class binds the include's children, and the resulting object is what
      // the shimmerPaymentMethod field keeps.
      ShimmerPaymentMethodBinding binding_shimmerPaymentMethod = ShimmerPaymentMethodBinding.bind(shimmerPaymentMethod);

      id = R.id.toolbar_payment_method;
      Toolbar toolbarPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_active_period;
      TextView tvActivePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvActivePeriod == null) {
        break missingId;
      }

      id = R.id.tv_active_period_lbl;
      TextView tvActivePeriodLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvActivePeriodLbl == null) {
        break missingId;
      }

      id = R.id.tv_admin_fee;
      TextView tvAdminFee = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminFee == null) {
        break missingId;
      }

      id = R.id.tv_admin_fee_lbl;
      TextView tvAdminFeeLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminFeeLbl == null) {
        break missingId;
      }

      id = R.id.tv_alert_referral;
      TextView tvAlertReferral = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertReferral == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_discounted_price;
      TextView tvDiscountedPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountedPrice == null) {
        break missingId;
      }

      id = R.id.tv_kind_device;
      TextView tvKindDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvKindDevice == null) {
        break missingId;
      }

      id = R.id.tv_package_name;
      TextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageName == null) {
        break missingId;
      }

      id = R.id.tv_payment_method_title;
      TextView tvPaymentMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethodTitle == null) {
        break missingId;
      }

      id = R.id.tv_ppn;
      TextView tvPpn = ViewBindings.findChildViewById(rootView, id);
      if (tvPpn == null) {
        break missingId;
      }

      id = R.id.tv_ppn_lbl;
      TextView tvPpnLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvPpnLbl == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_lbl;
      TextView tvPriceLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLbl == null) {
        break missingId;
      }

      id = R.id.tv_referral_title;
      TextView tvReferralTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_selected;
      TextView tvTitleSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSelected == null) {
        break missingId;
      }

      id = R.id.tv_tnc;
      TextView tvTnc = ViewBindings.findChildViewById(rootView, id);
      if (tvTnc == null) {
        break missingId;
      }

      id = R.id.tv_total_payment;
      TextView tvTotalPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPayment == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // This is the last lookup; only after it succeeds does control reach the constructor call.
      id = R.id.v_separator2;
      View vSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. A different root class throws
      // ClassCastException here, after all lookups have passed.
      return new FragmentBuyPackagePaymentBinding((ConstraintLayout) rootView, btnPay,
          btnRedeemReferral, clDetail, clDetailPayment, cvPaymentMethod, cvReferral, etReferralCode,
          ivArrow, ivInfo, ivReferralStatus, rvBankList, separator, binding_shimmerPaymentMethod,
          toolbarPaymentMethod, tvActivePeriod, tvActivePeriodLbl, tvAdminFee, tvAdminFeeLbl,
          tvAlertReferral, tvDeviceName, tvDiscountedPrice, tvKindDevice, tvPackageName,
          tvPaymentMethodTitle, tvPpn, tvPpnLbl, tvPrice, tvPriceLbl, tvReferralTitle,
          tvTitleSelected, tvTnc, tvTotalPayment, tvTotalPrice, vSeparator2);
    }
    // Example: if btn_pay, btn_redeem_referral and cl_detail exist but cl_detail_payment does not,
    // id still equals R.id.cl_detail_payment. getResourceName then gives its package:type/entry
    // name, which is appended to the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

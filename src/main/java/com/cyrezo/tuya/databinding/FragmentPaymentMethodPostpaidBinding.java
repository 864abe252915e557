/*
 * Binds the fragment_payment_method_postpaid layout to typed, non-null references to its buttons,
 * checkbox, edit text, images and containers, so callers skip their own id lookups. Both inflate
 * methods build the view tree and pass its root to bind. bind resolves each required id under that
 * root and only then calls the private constructor. A binding therefore never exists with an empty
 * field: if any lookup fails, bind throws instead of returning a partial object. An instance holds
 * nothing beyond these final references.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.cyrezo.tuya.R;

/**
 * Fields are public, final and set once, and they point at the same view objects that live under
 * rootView, so changing a view through a field changes what the layout shows.
 */
public final class FragmentPaymentMethodPostpaidBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the view given to bind, cast to ConstraintLayout, so the
   * layout's top element must be of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatButton btnRedeemReferral;

  @NonNull
  public final AppCompatButton btnSubscribe;

  @NonNull
  public final CheckBox cbTnc;

  @NonNull
  public final ConstraintLayout clBill;

  @NonNull
  public final ConstraintLayout clDetail;

  @NonNull
  public final ConstraintLayout clDetailPayment;

  @NonNull
  public final ConstraintLayout clReferral;

  @NonNull
  public final ConstraintLayout clSubscribe;

  @NonNull
  public final ConstraintLayout clTnc;

  @NonNull
  public final ConstraintLayout clTotalPrice;

  @NonNull
  public final AppCompatEditText etReferralCode;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivReferralStatus;

  @NonNull
  public final ProgressBar pgReqOtp;

  @NonNull
  public final View separator;

  @NonNull
  public final View separatorTnc;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAdminFeeLbl;

  @NonNull
  public final TextView tvAlertReferral;

  @NonNull
  public final TextView tvBiayaPaketLbl;

  @NonNull
  public final TextView tvBiayaPaketValue;

  @NonNull
  public final TextView tvBiayaPpn;

  @NonNull
  public final TextView tvBiayaPpnLbl;

  @NonNull
  public final TextView tvPackageName;

  @NonNull
  public final TextView tvReferralTitle;

  @NonNull
  public final TextView tvSubscribeMethod;

  @NonNull
  public final TextView tvTncDesc;

  @NonNull
  public final TextView tvTncLbl;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalPayment;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvTotalPrice2;

  /**
   * Private so that bind is the only way to build an instance; it stores each argument as given
   * and does no checks of its own, because bind has already turned any null into an exception.
   */
  private FragmentPaymentMethodPostpaidBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppCompatButton btnRedeemReferral,
      @NonNull AppCompatButton btnSubscribe, @NonNull CheckBox cbTnc,
      @NonNull ConstraintLayout clBill, @NonNull ConstraintLayout clDetail,
      @NonNull ConstraintLayout clDetailPayment, @NonNull ConstraintLayout clReferral,
      @NonNull ConstraintLayout clSubscribe, @NonNull ConstraintLayout clTnc,
      @NonNull ConstraintLayout clTotalPrice, @NonNull AppCompatEditText etReferralCode,
      @NonNull ImageView ivArrow, @NonNull ImageView ivHome, @NonNull ImageView ivInfo,
      @NonNull ImageView ivReferralStatus, @NonNull ProgressBar pgReqOtp, @NonNull View separator,
      @NonNull View separatorTnc, @NonNull Toolbar toolbar, @NonNull TextView tvAdminFeeLbl,
      @NonNull TextView tvAlertReferral, @NonNull TextView tvBiayaPaketLbl,
      @NonNull TextView tvBiayaPaketValue, @NonNull TextView tvBiayaPpn,
      @NonNull TextView tvBiayaPpnLbl, @NonNull TextView tvPackageName,
      @NonNull TextView tvReferralTitle, @NonNull TextView tvSubscribeMethod,
      @NonNull TextView tvTncDesc, @NonNull TextView tvTncLbl, @NonNull TextView tvTotal,
      @NonNull TextView tvTotalPayment, @NonNull TextView tvTotalPrice,
      @NonNull TextView tvTotalPrice2) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnRedeemReferral = btnRedeemReferral;
    this.btnSubscribe = btnSubscribe;
    this.cbTnc = cbTnc;
    this.clBill = clBill;
    this.clDetail = clDetail;
    this.clDetailPayment = clDetailPayment;
    this.clReferral = clReferral;
    this.clSubscribe = clSubscribe;
    this.clTnc = clTnc;
    this.clTotalPrice = clTotalPrice;
    this.etReferralCode = etReferralCode;
    this.ivArrow = ivArrow;
    this.ivHome = ivHome;
    this.ivInfo = ivInfo;
    this.ivReferralStatus = ivReferralStatus;
    this.pgReqOtp = pgReqOtp;
    this.separator = separator;
    this.separatorTnc = separatorTnc;
    this.toolbar = toolbar;
    this.tvAdminFeeLbl = tvAdminFeeLbl;
    this.tvAlertReferral = tvAlertReferral;
    this.tvBiayaPaketLbl = tvBiayaPaketLbl;
    this.tvBiayaPaketValue = tvBiayaPaketValue;
    this.tvBiayaPpn = tvBiayaPpn;
    this.tvBiayaPpnLbl = tvBiayaPpnLbl;
    this.tvPackageName = tvPackageName;
    this.tvReferralTitle = tvReferralTitle;
    this.tvSubscribeMethod = tvSubscribeMethod;
    this.tvTncDesc = tvTncDesc;
    this.tvTncLbl = tvTncLbl;
    this.tvTotal = tvTotal;
    this.tvTotalPayment = tvTotalPayment;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTotalPrice2 = tvTotalPrice2;
  }

  /**
   * Satisfies ViewBinding by returning the stored root, the same object on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has no container to build layout params from, so the root's own
   * layout params from XML are not applied, and nothing is attached.
   */
  @NonNull
  public static FragmentPaymentMethodPostpaidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent the inflater still uses it to build the root's layout params even
   * though attaching is deferred.
   */
  @NonNull
  public static FragmentPaymentMethodPostpaidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here matters: with true, LayoutInflater returns parent instead of the new
    // layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_payment_method_postpaid, parent, false);
    // Adding by hand after inflation puts the root at the end of parent's children.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so when an id is missing the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }

  /**
   * Looks up the 35 required views one at a time with ViewBindings.findChildViewById, which
   * returns null when no view under rootView has that id; a view that exists but is not of the
   * declared class fails with ClassCastException at its assignment instead.
   */
  @NonNull
  public static FragmentPaymentMethodPostpaidBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with id holding the view that was not found.
    int id;
    // Every break leaves this block and skips the return inside it, so only a complete set of
    // views ever reaches the constructor.
    missingId: {
      // Lookups run in field order and stop at the first miss, so if cl_bill and tv_total are both
      // absent, the error names cl_bill because its check comes fifth; reordering these blocks
      // changes which id gets reported.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_redeem_referral;
      AppCompatButton btnRedeemReferral = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeemReferral == null) {
        break missingId;
      }

      id = R.id.btn_subscribe;
      AppCompatButton btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.cb_tnc;
      CheckBox cbTnc = ViewBindings.findChildViewById(rootView, id);
      if (cbTnc == null) {
        break missingId;
      }

      id = R.id.cl_bill;
      ConstraintLayout clBill = ViewBindings.findChildViewById(rootView, id);
      if (clBill == null) {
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

      id = R.id.cl_referral;
      ConstraintLayout clReferral = ViewBindings.findChildViewById(rootView, id);
      if (clReferral == null) {
        break missingId;
      }

      id = R.id.cl_subscribe;
      ConstraintLayout clSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (clSubscribe == null) {
        break missingId;
      }

      id = R.id.cl_tnc;
      ConstraintLayout clTnc = ViewBindings.findChildViewById(rootView, id);
      if (clTnc == null) {
        break missingId;
      }

      id = R.id.cl_total_price;
      ConstraintLayout clTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (clTotalPrice == null) {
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

      id = R.id.iv_home;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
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

      id = R.id.pg_req_otp;
      ProgressBar pgReqOtp = ViewBindings.findChildViewById(rootView, id);
      if (pgReqOtp == null) {
        break missingId;
      }

      // Declared as plain View, so a view of any class with this id is accepted here.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separator_tnc;
      View separatorTnc = ViewBindings.findChildViewById(rootView, id);
      if (separatorTnc == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The declared type is the AppCompat Toolbar, so the view with this id must be that class or
      // a subclass of it.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      id = R.id.tv_biaya_paket_lbl;
      TextView tvBiayaPaketLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvBiayaPaketLbl == null) {
        break missingId;
      }

      id = R.id.tv_biaya_paket_value;
      TextView tvBiayaPaketValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBiayaPaketValue == null) {
        break missingId;
      }

      id = R.id.tv_biaya_ppn;
      TextView tvBiayaPpn = ViewBindings.findChildViewById(rootView, id);
      if (tvBiayaPpn == null) {
        break missingId;
      }

      id = R.id.tv_biaya_ppn_lbl;
      TextView tvBiayaPpnLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvBiayaPpnLbl == null) {
        break missingId;
      }

      id = R.id.tv_package_name;
      TextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageName == null) {
        break missingId;
      }

      id = R.id.tv_referral_title;
      TextView tvReferralTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralTitle == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_method;
      TextView tvSubscribeMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeMethod == null) {
        break missingId;
      }

      id = R.id.tv_tnc_desc;
      TextView tvTncDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTncDesc == null) {
        break missingId;
      }

      id = R.id.tv_tnc_lbl;
      TextView tvTncLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvTncLbl == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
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

      id = R.id.tv_total_price2;
      TextView tvTotalPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice2 == null) {
        break missingId;
      }

      // Arguments must keep the constructor's parameter order: seven are ConstraintLayouts and
      // fifteen are TextViews, so swapping two of the same type would still compile but wire
      // fields to the wrong views. The cast throws ClassCastException if the root is not a
      // ConstraintLayout, even when every child was found.
      return new FragmentPaymentMethodPostpaidBinding((ConstraintLayout) rootView, appBar,
          btnRedeemReferral, btnSubscribe, cbTnc, clBill, clDetail, clDetailPayment, clReferral,
          clSubscribe, clTnc, clTotalPrice, etReferralCode, ivArrow, ivHome, ivInfo,
          ivReferralStatus, pgReqOtp, separator, separatorTnc, toolbar, tvAdminFeeLbl,
          tvAlertReferral, tvBiayaPaketLbl, tvBiayaPaketValue, tvBiayaPpn, tvBiayaPpnLbl,
          tvPackageName, tvReferralTitle, tvSubscribeMethod, tvTncDesc, tvTncLbl, tvTotal,
          tvTotalPayment, tvTotalPrice, tvTotalPrice2);
    }
    // Reached only through a break, so id still holds the lookup that failed; getResourceName
    // turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking tv_total_price2 passes the 34 earlier lookups and then fails
    // here, with a message that ends in id/tv_total_price2.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

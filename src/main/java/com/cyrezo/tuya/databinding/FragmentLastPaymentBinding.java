/*
 * Holds typed references to the views of the last-payment layout under a ConstraintLayout root.
 * These are a toolbar, a check-status button, detail and tutorial cards, two images, a tutorial
 * RecyclerView, two separators and fourteen text views. inflate creates the layout and passes its
 * root to bind, which resolves all twenty-three children by id in a fixed order. A binding is
 * returned only when every one exists. Because the constructor is private and reached only from
 * bind, any instance has every public field set to a non-null view. If a lookup fails, no partial
 * binding is built and bind throws instead.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class FragmentLastPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must match the view type used in the layout for this id, since the lookup result is assigned
   * to this type in bind.
   */
  @NonNull
  public final AppCompatButton btnCheckStatusPayment;

  @NonNull
  public final CardView cardDetailPayment;

  @NonNull
  public final CardView cvTutorial;

  @NonNull
  public final ImageView ivBank;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final RecyclerView rvPaymentTutorial;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar, and the view in the layout
   * must be of this type.
   */
  @NonNull
  public final Toolbar toolbarPayment;

  @NonNull
  public final TextView tvCancelTransaction;

  @NonNull
  public final TextView tvDetailPaymentTitle;

  @NonNull
  public final TextView tvExpiredDate;

  @NonNull
  public final TextView tvFeeAdmin;

  @NonNull
  public final TextView tvMonthly;

  @NonNull
  public final TextView tvPayImmediately;

  @NonNull
  public final TextView tvPaymentCode;

  @NonNull
  public final TextView tvPaymentDetailTitle;

  @NonNull
  public final TextView tvPaymentLimitTitle;

  @NonNull
  public final TextView tvPaymentTutorial;

  @NonNull
  public final TextView tvProductPpn;

  @NonNull
  public final TextView tvServiceName;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * Typed as plain View, so any view class with this id satisfies bind; only its presence is
   * checked.
   */
  @NonNull
  public final View vSeparator;

  @NonNull
  public final View vSeparator2;

  /**
   * Parameter order mirrors the field order and the lookup order in bind. With fourteen TextView
   * parameters, swapping two of them would still compile but wire the wrong fields, so keep all
   * three in step.
   */
  private FragmentLastPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCheckStatusPayment, @NonNull CardView cardDetailPayment,
      @NonNull CardView cvTutorial, @NonNull ImageView ivBank, @NonNull ImageView ivCopy,
      @NonNull RecyclerView rvPaymentTutorial, @NonNull Toolbar toolbarPayment,
      @NonNull TextView tvCancelTransaction, @NonNull TextView tvDetailPaymentTitle,
      @NonNull TextView tvExpiredDate, @NonNull TextView tvFeeAdmin, @NonNull TextView tvMonthly,
      @NonNull TextView tvPayImmediately, @NonNull TextView tvPaymentCode,
      @NonNull TextView tvPaymentDetailTitle, @NonNull TextView tvPaymentLimitTitle,
      @NonNull TextView tvPaymentTutorial, @NonNull TextView tvProductPpn,
      @NonNull TextView tvServiceName, @NonNull TextView tvTimer, @NonNull TextView tvTotalAmount,
      @NonNull View vSeparator, @NonNull View vSeparator2) {
    this.rootView = rootView;
    this.btnCheckStatusPayment = btnCheckStatusPayment;
    this.cardDetailPayment = cardDetailPayment;
    this.cvTutorial = cvTutorial;
    this.ivBank = ivBank;
    this.ivCopy = ivCopy;
    this.rvPaymentTutorial = rvPaymentTutorial;
    this.toolbarPayment = toolbarPayment;
    this.tvCancelTransaction = tvCancelTransaction;
    this.tvDetailPaymentTitle = tvDetailPaymentTitle;
    this.tvExpiredDate = tvExpiredDate;
    this.tvFeeAdmin = tvFeeAdmin;
    this.tvMonthly = tvMonthly;
    this.tvPayImmediately = tvPayImmediately;
    this.tvPaymentCode = tvPaymentCode;
    this.tvPaymentDetailTitle = tvPaymentDetailTitle;
    this.tvPaymentLimitTitle = tvPaymentLimitTitle;
    this.tvPaymentTutorial = tvPaymentTutorial;
    this.tvProductPpn = tvProductPpn;
    this.tvServiceName = tvServiceName;
    this.tvTimer = tvTimer;
    this.tvTotalAmount = tvTotalAmount;
    this.vSeparator = vSeparator;
    this.vSeparator2 = vSeparator2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLastPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, leaving the root without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLastPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because attaching through it would return the parent
    // instead of the layout root. The parent, when given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_last_payment, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLastPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if only tv_fee_admin is absent, the ten lookups before it succeed and the
    // eleventh breaks with id = R.id.tv_fee_admin. The twelve lookups after it are never
    // attempted.
    missingId: {
      id = R.id.btn_check_status_payment;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment; a view of another class under this id throws ClassCastException here.
      AppCompatButton btnCheckStatusPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckStatusPayment == null) {
        break missingId;
      }

      id = R.id.card_detail_payment;
      CardView cardDetailPayment = ViewBindings.findChildViewById(rootView, id);
      if (cardDetailPayment == null) {
        break missingId;
      }

      id = R.id.cv_tutorial;
      CardView cvTutorial = ViewBindings.findChildViewById(rootView, id);
      if (cvTutorial == null) {
        break missingId;
      }

      id = R.id.iv_bank;
      ImageView ivBank = ViewBindings.findChildViewById(rootView, id);
      if (ivBank == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.rv_payment_tutorial;
      RecyclerView rvPaymentTutorial = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentTutorial == null) {
        break missingId;
      }

      id = R.id.toolbar_payment;
      Toolbar toolbarPayment = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPayment == null) {
        break missingId;
      }

      id = R.id.tv_cancel_transaction;
      TextView tvCancelTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelTransaction == null) {
        break missingId;
      }

      id = R.id.tv_detail_payment_title;
      TextView tvDetailPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailPaymentTitle == null) {
        break missingId;
      }

      id = R.id.tv_expired_date;
      TextView tvExpiredDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredDate == null) {
        break missingId;
      }

      id = R.id.tv_fee_admin;
      TextView tvFeeAdmin = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeAdmin == null) {
        break missingId;
      }

      id = R.id.tv_monthly;
      TextView tvMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthly == null) {
        break missingId;
      }

      id = R.id.tv_pay_immediately;
      TextView tvPayImmediately = ViewBindings.findChildViewById(rootView, id);
      if (tvPayImmediately == null) {
        break missingId;
      }

      id = R.id.tv_payment_code;
      TextView tvPaymentCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentCode == null) {
        break missingId;
      }

      id = R.id.tv_payment_detail_title;
      TextView tvPaymentDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_payment_limit_title;
      TextView tvPaymentLimitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentLimitTitle == null) {
        break missingId;
      }

      id = R.id.tv_payment_tutorial;
      TextView tvPaymentTutorial = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentTutorial == null) {
        break missingId;
      }

      id = R.id.tv_product_ppn;
      TextView tvProductPpn = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPpn == null) {
        break missingId;
      }

      id = R.id.tv_service_name;
      TextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.v_separator;
      // Both separators are typed View, so their lookups only fail when the id is absent, not
      // because of the view class.
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      id = R.id.v_separator2;
      View vSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator2 == null) {
        break missingId;
      }

      // All twenty-three views exist at this point. The root cast assumes the layout's root is a
      // ConstraintLayout.
      return new FragmentLastPaymentBinding((ConstraintLayout) rootView, btnCheckStatusPayment,
          cardDetailPayment, cvTutorial, ivBank, ivCopy, rvPaymentTutorial, toolbarPayment,
          tvCancelTransaction, tvDetailPaymentTitle, tvExpiredDate, tvFeeAdmin, tvMonthly,
          tvPayImmediately, tvPaymentCode, tvPaymentDetailTitle, tvPaymentLimitTitle,
          tvPaymentTutorial, tvProductPpn, tvServiceName, tvTimer, tvTotalAmount, vSeparator,
          vSeparator2);
    }
    // The id left from the failed step becomes its full resource name for the message. The failure
    // surfaces as a NullPointerException, not a resource exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

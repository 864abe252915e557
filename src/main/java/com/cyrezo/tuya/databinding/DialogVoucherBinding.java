/*
 * Holds typed references to all twenty-six child views of the dialog_voucher layout, so callers
 * can read and change them without repeated ID lookups. Callers get an instance through one of the
 * inflate methods, which build the layout and hand its root to bind, or by calling bind on a view
 * tree built elsewhere. bind finds each child under the root and passes them all to the private
 * constructor. An instance therefore exists only when every view was found. getRoot returns the
 * top ConstraintLayout for the caller to display.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class DialogVoucherBinding implements ViewBinding {
  /**
   * Top view of the tree this binding was built from. It is the same object passed to bind, cast
   * there to ConstraintLayout, and callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and is set once by the constructor to a view that bind has already
   * checked for null. It can be read directly, without null checks, for as long as the binding is
   * kept.
   */
  @NonNull
  public final AppCompatButton btnOkay;

  @NonNull
  public final ConstraintLayout clDetailVoucher;

  @NonNull
  public final ConstraintLayout clVoucher;

  /**
   * The dash lines and holder are typed as plain View, so only View methods such as visibility or
   * background are reachable through them without a cast.
   */
  @NonNull
  public final View dashLine1;

  @NonNull
  public final View dashLine2;

  @NonNull
  public final View dashLine3;

  @NonNull
  public final View dashLine4;

  @NonNull
  public final View holder;

  @NonNull
  public final ImageView ivCheckWhite;

  @NonNull
  public final ImageView ivCloudVideo;

  @NonNull
  public final TextView tvActivePeriod;

  @NonNull
  public final TextView tvActivePeriodLbl;

  @NonNull
  public final TextView tvActivePeriodLbl2;

  @NonNull
  public final TextView tvActivePeriodValue;

  @NonNull
  public final TextView tvActiveToLbl;

  @NonNull
  public final TextView tvActiveToValue;

  @NonNull
  public final TextView tvFailedDesc;

  @NonNull
  public final TextView tvPackageType;

  @NonNull
  public final TextView tvPackageTypeLbl;

  @NonNull
  public final TextView tvPackageTypeLbl2;

  @NonNull
  public final TextView tvPackageTypeValue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoucherCloud;

  @NonNull
  public final TextView tvVoucherCodeLbl;

  @NonNull
  public final TextView tvVoucherCodeValue;

  @NonNull
  public final TextView tvVoucherStatus;

  /**
   * Private, so instances come only from bind, which guarantees that every argument was looked up
   * and found first.
   */
  private DialogVoucherBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnOkay,
      @NonNull ConstraintLayout clDetailVoucher, @NonNull ConstraintLayout clVoucher,
      @NonNull View dashLine1, @NonNull View dashLine2, @NonNull View dashLine3,
      @NonNull View dashLine4, @NonNull View holder, @NonNull ImageView ivCheckWhite,
      @NonNull ImageView ivCloudVideo, @NonNull TextView tvActivePeriod,
      @NonNull TextView tvActivePeriodLbl, @NonNull TextView tvActivePeriodLbl2,
      @NonNull TextView tvActivePeriodValue, @NonNull TextView tvActiveToLbl,
      @NonNull TextView tvActiveToValue, @NonNull TextView tvFailedDesc,
      @NonNull TextView tvPackageType, @NonNull TextView tvPackageTypeLbl,
      @NonNull TextView tvPackageTypeLbl2, @NonNull TextView tvPackageTypeValue,
      @NonNull TextView tvTitle, @NonNull TextView tvVoucherCloud,
      @NonNull TextView tvVoucherCodeLbl, @NonNull TextView tvVoucherCodeValue,
      @NonNull TextView tvVoucherStatus) {
    this.rootView = rootView;
    this.btnOkay = btnOkay;
    this.clDetailVoucher = clDetailVoucher;
    this.clVoucher = clVoucher;
    this.dashLine1 = dashLine1;
    this.dashLine2 = dashLine2;
    this.dashLine3 = dashLine3;
    this.dashLine4 = dashLine4;
    this.holder = holder;
    this.ivCheckWhite = ivCheckWhite;
    this.ivCloudVideo = ivCloudVideo;
    this.tvActivePeriod = tvActivePeriod;
    this.tvActivePeriodLbl = tvActivePeriodLbl;
    this.tvActivePeriodLbl2 = tvActivePeriodLbl2;
    this.tvActivePeriodValue = tvActivePeriodValue;
    this.tvActiveToLbl = tvActiveToLbl;
    this.tvActiveToValue = tvActiveToValue;
    this.tvFailedDesc = tvFailedDesc;
    this.tvPackageType = tvPackageType;
    this.tvPackageTypeLbl = tvPackageTypeLbl;
    this.tvPackageTypeLbl2 = tvPackageTypeLbl2;
    this.tvPackageTypeValue = tvPackageTypeValue;
    this.tvTitle = tvTitle;
    this.tvVoucherCloud = tvVoucherCloud;
    this.tvVoucherCodeLbl = tvVoucherCodeLbl;
    this.tvVoucherCodeValue = tvVoucherCodeValue;
    this.tvVoucherStatus = tvVoucherStatus;
  }

  /**
   * Returns the same ConstraintLayout on every call rather than building a new view. It is the
   * view to add to a window or parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Without a parent the inflater has no ViewGroup to
   * build LayoutParams from, so layout_ attributes on the layout's root are ignored here.
   */
  @NonNull
  public static DialogVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called
   * directly and a null parent throws NullPointerException.
   */
  @NonNull
  public static DialogVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater, even when attaching. The parent is still given so
    // the root gets LayoutParams that suit it, and inflating with true would return the parent
    // instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.dialog_voucher, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflating keeps root pointing at the layout's own root; it is
      // added as the last child of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all the required IDs, not only one made by inflate. A
   * missing child throws NullPointerException instead of returning a partial binding. A root that
   * is not a ConstraintLayout throws ClassCastException.
   */
  @NonNull
  public static DialogVoucherBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its ID left in id for the error message.
    int id;
    // The block ends with a return, so control reaches the code after it only when a break fired.
    missingId: {
      // Lookup order decides which ID is reported. If btn_okay is found but cl_detail_voucher is
      // not, id still holds R.id.cl_detail_voucher when the break runs, and none of the later
      // views are searched.
      id = R.id.btn_okay;
      AppCompatButton btnOkay = ViewBindings.findChildViewById(rootView, id);
      if (btnOkay == null) {
        break missingId;
      }

      id = R.id.cl_detail_voucher;
      ConstraintLayout clDetailVoucher = ViewBindings.findChildViewById(rootView, id);
      if (clDetailVoucher == null) {
        break missingId;
      }

      id = R.id.cl_voucher;
      ConstraintLayout clVoucher = ViewBindings.findChildViewById(rootView, id);
      if (clVoucher == null) {
        break missingId;
      }

      id = R.id.dash_line1;
      View dashLine1 = ViewBindings.findChildViewById(rootView, id);
      if (dashLine1 == null) {
        break missingId;
      }

      id = R.id.dash_line2;
      View dashLine2 = ViewBindings.findChildViewById(rootView, id);
      if (dashLine2 == null) {
        break missingId;
      }

      id = R.id.dash_line3;
      View dashLine3 = ViewBindings.findChildViewById(rootView, id);
      if (dashLine3 == null) {
        break missingId;
      }

      id = R.id.dash_line4;
      View dashLine4 = ViewBindings.findChildViewById(rootView, id);
      if (dashLine4 == null) {
        break missingId;
      }

      id = R.id.holder;
      View holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.iv_check_white;
      ImageView ivCheckWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckWhite == null) {
        break missingId;
      }

      id = R.id.iv_cloud_video;
      ImageView ivCloudVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudVideo == null) {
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

      id = R.id.tv_active_period_lbl_2;
      TextView tvActivePeriodLbl2 = ViewBindings.findChildViewById(rootView, id);
      if (tvActivePeriodLbl2 == null) {
        break missingId;
      }

      id = R.id.tv_active_period_value;
      TextView tvActivePeriodValue = ViewBindings.findChildViewById(rootView, id);
      if (tvActivePeriodValue == null) {
        break missingId;
      }

      id = R.id.tv_active_to_lbl;
      TextView tvActiveToLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveToLbl == null) {
        break missingId;
      }

      id = R.id.tv_active_to_value;
      TextView tvActiveToValue = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveToValue == null) {
        break missingId;
      }

      id = R.id.tv_failed_desc;
      TextView tvFailedDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFailedDesc == null) {
        break missingId;
      }

      id = R.id.tv_package_type;
      TextView tvPackageType = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageType == null) {
        break missingId;
      }

      id = R.id.tv_package_type_lbl;
      TextView tvPackageTypeLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageTypeLbl == null) {
        break missingId;
      }

      id = R.id.tv_package_type_lbl_2;
      TextView tvPackageTypeLbl2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageTypeLbl2 == null) {
        break missingId;
      }

      id = R.id.tv_package_type_value;
      TextView tvPackageTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageTypeValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_voucher_cloud;
      TextView tvVoucherCloud = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherCloud == null) {
        break missingId;
      }

      id = R.id.tv_voucher_code_lbl;
      TextView tvVoucherCodeLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherCodeLbl == null) {
        break missingId;
      }

      id = R.id.tv_voucher_code_value;
      TextView tvVoucherCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherCodeValue == null) {
        break missingId;
      }

      id = R.id.tv_voucher_status;
      TextView tvVoucherStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherStatus == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups succeed. The cast comes after the lookups, so a
      // wrong root type fails with ClassCastException rather than with a missing-ID message.
      return new DialogVoucherBinding((ConstraintLayout) rootView, btnOkay, clDetailVoucher,
          clVoucher, dashLine1, dashLine2, dashLine3, dashLine4, holder, ivCheckWhite, ivCloudVideo,
          tvActivePeriod, tvActivePeriodLbl, tvActivePeriodLbl2, tvActivePeriodValue,
          tvActiveToLbl, tvActiveToValue, tvFailedDesc, tvPackageType, tvPackageTypeLbl,
          tvPackageTypeLbl2, tvPackageTypeValue, tvTitle, tvVoucherCloud, tvVoucherCodeLbl,
          tvVoucherCodeValue, tvVoucherStatus);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // shows a readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, so fixing it can expose another missing ID on the
    // next attempt.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

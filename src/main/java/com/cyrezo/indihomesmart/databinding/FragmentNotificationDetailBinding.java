/*
 * Wraps an inflated notification-detail layout and holds a direct, typed reference to each of its
 * named child views, so callers read fields instead of searching the view tree. Creation flows one
 * way: either inflate overload loads the layout resource and hands its root to bind, which
 * resolves every child id and then calls the private constructor that stores the results. bind
 * fails fast with a NullPointerException naming the first id it cannot find, so a returned
 * instance always has every field set. The binding holds no state beyond these references, and
 * getRoot returns the same layout root that bind received.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;

/**
 * Implements ViewBinding, whose only contract here is getRoot; every other member is specific to
 * this layout.
 */
public final class FragmentNotificationDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the incoming root to ConstraintLayout
   * before it is stored here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once in the constructor from a successful lookup in bind,
   * so none of them is null after construction; declaration order matches both the constructor
   * parameters and the lookup order in bind.
   */
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatButton btnCheckHistory;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ConstraintLayout clDetailVoucher;

  @NonNull
  public final ConstraintLayout clPaymentPending;

  @NonNull
  public final AppCompatImageView copyButton;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final AppCompatImageView deleteMessageButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivBank;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivDetailNotif;

  /**
   * A ConstraintLayout positioning helper, looked up like any other child; bind still requires
   * this id to be present in the layout.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final TextView link;

  @NonNull
  public final ConstraintLayout messageActionView;

  /**
   * A ViewAnimator shows one of its children at a time; which child is displayed is left to
   * callers, since nothing in this class changes it.
   */
  @NonNull
  public final ViewAnimator messageActionViewAnimator;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * Label and value views come in pairs such as tvActivePeriodLbl and tvActivePeriodValue; the
   * 2-suffixed pairs are separate views with their own ids, not aliases of the unsuffixed ones.
   */
  @NonNull
  public final TextView tvActivePeriodLbl;

  @NonNull
  public final TextView tvActivePeriodLbl2;

  @NonNull
  public final TextView tvActivePeriodValue;

  @NonNull
  public final TextView tvActivePeriodValue2;

  @NonNull
  public final TextView tvBankAdminLbl;

  @NonNull
  public final TextView tvBankAdminValue;

  @NonNull
  public final TextView tvCameraNameLbl;

  @NonNull
  public final TextView tvCameraNameValue;

  @NonNull
  public final TextView tvDateAvailableLbl;

  @NonNull
  public final TextView tvDateAvailableValue;

  @NonNull
  public final TextView tvDetailPaymentLbl;

  @NonNull
  public final TextView tvDeviceIdLbl;

  @NonNull
  public final TextView tvDeviceIdValue;

  @NonNull
  public final TextView tvHyperLink;

  @NonNull
  public final TextView tvPackageTypeLbl;

  @NonNull
  public final TextView tvPackageTypeLbl2;

  @NonNull
  public final TextView tvPackageTypeValue;

  @NonNull
  public final TextView tvPackageTypeValue2;

  @NonNull
  public final TextView tvPaymentCode;

  @NonNull
  public final TextView tvPpnLbl;

  @NonNull
  public final TextView tvPpnValue;

  @NonNull
  public final TextView tvPriceLbl;

  @NonNull
  public final TextView tvPriceValue;

  @NonNull
  public final TextView tvTotalPaymentLbl;

  @NonNull
  public final TextView tvTotalPaymentValue;

  @NonNull
  public final TextView tvVoucherCodeLbl;

  @NonNull
  public final TextView tvVoucherCodeValue;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor itself performs no checks and only copies references.
   */
  private FragmentNotificationDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull AppCompatButton btnCheckHistory,
      @NonNull TextView cancelButton, @NonNull ConstraintLayout clDetailVoucher,
      @NonNull ConstraintLayout clPaymentPending, @NonNull AppCompatImageView copyButton,
      @NonNull TextView date, @NonNull TextView deleteButton,
      @NonNull AppCompatImageView deleteMessageButton, @NonNull TextView description,
      @NonNull View divider, @NonNull ImageView ivBank, @NonNull ImageView ivCopy,
      @NonNull ImageView ivDetailNotif, @NonNull Guideline leftGuideline, @NonNull TextView link,
      @NonNull ConstraintLayout messageActionView, @NonNull ViewAnimator messageActionViewAnimator,
      @NonNull Guideline rightGuideline, @NonNull View separator, @NonNull TextView time,
      @NonNull TextView title, @NonNull TextView tvActivePeriodLbl,
      @NonNull TextView tvActivePeriodLbl2, @NonNull TextView tvActivePeriodValue,
      @NonNull TextView tvActivePeriodValue2, @NonNull TextView tvBankAdminLbl,
      @NonNull TextView tvBankAdminValue, @NonNull TextView tvCameraNameLbl,
      @NonNull TextView tvCameraNameValue, @NonNull TextView tvDateAvailableLbl,
      @NonNull TextView tvDateAvailableValue, @NonNull TextView tvDetailPaymentLbl,
      @NonNull TextView tvDeviceIdLbl, @NonNull TextView tvDeviceIdValue,
      @NonNull TextView tvHyperLink, @NonNull TextView tvPackageTypeLbl,
      @NonNull TextView tvPackageTypeLbl2, @NonNull TextView tvPackageTypeValue,
      @NonNull TextView tvPackageTypeValue2, @NonNull TextView tvPaymentCode,
      @NonNull TextView tvPpnLbl, @NonNull TextView tvPpnValue, @NonNull TextView tvPriceLbl,
      @NonNull TextView tvPriceValue, @NonNull TextView tvTotalPaymentLbl,
      @NonNull TextView tvTotalPaymentValue, @NonNull TextView tvVoucherCodeLbl,
      @NonNull TextView tvVoucherCodeValue) {
    // Plain reference assignments; no view is copied, reparented or modified.
    this.rootView = rootView;
    this.backButton = backButton;
    this.btnCheckHistory = btnCheckHistory;
    this.cancelButton = cancelButton;
    this.clDetailVoucher = clDetailVoucher;
    this.clPaymentPending = clPaymentPending;
    this.copyButton = copyButton;
    this.date = date;
    this.deleteButton = deleteButton;
    this.deleteMessageButton = deleteMessageButton;
    this.description = description;
    this.divider = divider;
    this.ivBank = ivBank;
    this.ivCopy = ivCopy;
    this.ivDetailNotif = ivDetailNotif;
    this.leftGuideline = leftGuideline;
    this.link = link;
    this.messageActionView = messageActionView;
    this.messageActionViewAnimator = messageActionViewAnimator;
    this.rightGuideline = rightGuideline;
    this.separator = separator;
    this.time = time;
    this.title = title;
    this.tvActivePeriodLbl = tvActivePeriodLbl;
    this.tvActivePeriodLbl2 = tvActivePeriodLbl2;
    this.tvActivePeriodValue = tvActivePeriodValue;
    this.tvActivePeriodValue2 = tvActivePeriodValue2;
    this.tvBankAdminLbl = tvBankAdminLbl;
    this.tvBankAdminValue = tvBankAdminValue;
    this.tvCameraNameLbl = tvCameraNameLbl;
    this.tvCameraNameValue = tvCameraNameValue;
    this.tvDateAvailableLbl = tvDateAvailableLbl;
    this.tvDateAvailableValue = tvDateAvailableValue;
    this.tvDetailPaymentLbl = tvDetailPaymentLbl;
    this.tvDeviceIdLbl = tvDeviceIdLbl;
    this.tvDeviceIdValue = tvDeviceIdValue;
    this.tvHyperLink = tvHyperLink;
    this.tvPackageTypeLbl = tvPackageTypeLbl;
    this.tvPackageTypeLbl2 = tvPackageTypeLbl2;
    this.tvPackageTypeValue = tvPackageTypeValue;
    this.tvPackageTypeValue2 = tvPackageTypeValue2;
    this.tvPaymentCode = tvPaymentCode;
    this.tvPpnLbl = tvPpnLbl;
    this.tvPpnValue = tvPpnValue;
    this.tvPriceLbl = tvPriceLbl;
    this.tvPriceValue = tvPriceValue;
    this.tvTotalPaymentLbl = tvTotalPaymentLbl;
    this.tvTotalPaymentValue = tvTotalPaymentValue;
    this.tvVoucherCodeLbl = tvVoucherCodeLbl;
    this.tvVoucherCodeValue = tvVoucherCodeValue;
  }

  /**
   * Overrides ViewBinding.getRoot with a covariant ConstraintLayout return, so callers get the
   * concrete type without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, which on the inflate paths is the inflated layout root
    // rather than any parent.
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * view hierarchy itself.
   */
  @NonNull
  public static FragmentNotificationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is optional unless attachToParent is true, in which case it must be non-null
   * because addView is called on it directly.
   */
  @NonNull
  public static FragmentNotificationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always passed as false here: with true, LayoutInflater returns the parent
    // instead of the inflated root, and bind needs the layout root itself. Passing the parent
    // still lets it supply layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_notification_detail, parent, false);
    // Attaching afterward with addView gives the same hierarchy as attachToRoot true while keeping
    // root pointing at the inflated layout.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind may throw if the inflated layout lacks a required id; when attachToParent was true,
    // root has already been added to parent by that point.
    return bind(root);
  }

  /**
   * Accepts a root whose class is ConstraintLayout or a subclass, since the success path casts it;
   * a different root type fails with ClassCastException, but only after every child lookup has
   * succeeded.
   */
  @NonNull
  public static FragmentNotificationDetailBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one aborts the binding.
    int id;
    // The labeled block replaces a chain of nested ifs: break missingId jumps straight past the
    // return to the error code below, and the local id still holds whichever id was being checked
    // when the jump happened.
    missingId: {
      // id is assigned before each lookup so that, on failure, it names the view that was not
      // found; for example, if backButton resolves but btn_check_history does not, id ends as
      // R.id.btn_check_history and the exception reports that name.
      id = R.id.backButton;
      // The generic return type of findChildViewById is inferred from the assigned variable, so no
      // cast is written; a view of an incompatible class under this id fails with
      // ClassCastException rather than returning null.
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_check_history;
      AppCompatButton btnCheckHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckHistory == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cl_detail_voucher;
      ConstraintLayout clDetailVoucher = ViewBindings.findChildViewById(rootView, id);
      if (clDetailVoucher == null) {
        break missingId;
      }

      id = R.id.cl_payment_pending;
      ConstraintLayout clPaymentPending = ViewBindings.findChildViewById(rootView, id);
      if (clPaymentPending == null) {
        break missingId;
      }

      id = R.id.copyButton;
      AppCompatImageView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.deleteMessageButton;
      AppCompatImageView deleteMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteMessageButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // divider and separator are bound as plain View because nothing more specific is required of
      // them; any View subclass carrying these ids satisfies the lookup.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      id = R.id.iv_detail_notif;
      ImageView ivDetailNotif = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailNotif == null) {
        break missingId;
      }

      id = R.id.leftGuideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.link;
      TextView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.messageActionView;
      ConstraintLayout messageActionView = ViewBindings.findChildViewById(rootView, id);
      if (messageActionView == null) {
        break missingId;
      }

      id = R.id.messageActionViewAnimator;
      ViewAnimator messageActionViewAnimator = ViewBindings.findChildViewById(rootView, id);
      if (messageActionViewAnimator == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Checks run in this fixed sequence and only the first absent id is reported; a layout
      // missing several ids reveals them one per failed bind.
      id = R.id.tv_active_period_lbl;
      TextView tvActivePeriodLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvActivePeriodLbl == null) {
        break missingId;
      }

      id = R.id.tv_active_period_lbl2;
      TextView tvActivePeriodLbl2 = ViewBindings.findChildViewById(rootView, id);
      if (tvActivePeriodLbl2 == null) {
        break missingId;
      }

      id = R.id.tv_active_period_value;
      TextView tvActivePeriodValue = ViewBindings.findChildViewById(rootView, id);
      if (tvActivePeriodValue == null) {
        break missingId;
      }

      id = R.id.tv_active_period_value2;
      TextView tvActivePeriodValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvActivePeriodValue2 == null) {
        break missingId;
      }

      id = R.id.tv_bank_admin_lbl;
      TextView tvBankAdminLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvBankAdminLbl == null) {
        break missingId;
      }

      id = R.id.tv_bank_admin_value;
      TextView tvBankAdminValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBankAdminValue == null) {
        break missingId;
      }

      id = R.id.tv_camera_name_lbl;
      TextView tvCameraNameLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraNameLbl == null) {
        break missingId;
      }

      id = R.id.tv_camera_name_value;
      TextView tvCameraNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraNameValue == null) {
        break missingId;
      }

      id = R.id.tv_date_available_lbl;
      TextView tvDateAvailableLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvDateAvailableLbl == null) {
        break missingId;
      }

      id = R.id.tv_date_available_value;
      TextView tvDateAvailableValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDateAvailableValue == null) {
        break missingId;
      }

      id = R.id.tv_detail_payment_lbl;
      TextView tvDetailPaymentLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailPaymentLbl == null) {
        break missingId;
      }

      id = R.id.tv_device_id_lbl;
      TextView tvDeviceIdLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceIdLbl == null) {
        break missingId;
      }

      id = R.id.tv_device_id_value;
      TextView tvDeviceIdValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceIdValue == null) {
        break missingId;
      }

      id = R.id.tv_hyper_link;
      TextView tvHyperLink = ViewBindings.findChildViewById(rootView, id);
      if (tvHyperLink == null) {
        break missingId;
      }

      id = R.id.tv_package_type_lbl;
      TextView tvPackageTypeLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageTypeLbl == null) {
        break missingId;
      }

      id = R.id.tv_package_type_lbl2;
      TextView tvPackageTypeLbl2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageTypeLbl2 == null) {
        break missingId;
      }

      id = R.id.tv_package_type_value;
      TextView tvPackageTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageTypeValue == null) {
        break missingId;
      }

      id = R.id.tv_package_type_value2;
      TextView tvPackageTypeValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageTypeValue2 == null) {
        break missingId;
      }

      id = R.id.tv_payment_code;
      TextView tvPaymentCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentCode == null) {
        break missingId;
      }

      id = R.id.tv_ppn_lbl;
      TextView tvPpnLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvPpnLbl == null) {
        break missingId;
      }

      id = R.id.tv_ppn_value;
      TextView tvPpnValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPpnValue == null) {
        break missingId;
      }

      id = R.id.tv_price_lbl;
      TextView tvPriceLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLbl == null) {
        break missingId;
      }

      id = R.id.tv_price_value;
      TextView tvPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceValue == null) {
        break missingId;
      }

      id = R.id.tv_total_payment_lbl;
      TextView tvTotalPaymentLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPaymentLbl == null) {
        break missingId;
      }

      id = R.id.tv_total_payment_value;
      TextView tvTotalPaymentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPaymentValue == null) {
        break missingId;
      }

      id = R.id.tv_voucher_code_lbl;
      TextView tvVoucherCodeLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherCodeLbl == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means all 49 child views were found.
      id = R.id.tv_voucher_code_value;
      TextView tvVoucherCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherCodeValue == null) {
        break missingId;
      }

      // The cast happens only here, after all lookups pass. Arguments must stay in the
      // constructor's parameter order, and since many share the TextView type, a swapped pair
      // would still compile.
      return new FragmentNotificationDetailBinding((ConstraintLayout) rootView, backButton,
          btnCheckHistory, cancelButton, clDetailVoucher, clPaymentPending, copyButton, date,
          deleteButton, deleteMessageButton, description, divider, ivBank, ivCopy, ivDetailNotif,
          leftGuideline, link, messageActionView, messageActionViewAnimator, rightGuideline,
          separator, time, title, tvActivePeriodLbl, tvActivePeriodLbl2, tvActivePeriodValue,
          tvActivePeriodValue2, tvBankAdminLbl, tvBankAdminValue, tvCameraNameLbl,
          tvCameraNameValue, tvDateAvailableLbl, tvDateAvailableValue, tvDetailPaymentLbl,
          tvDeviceIdLbl, tvDeviceIdValue, tvHyperLink, tvPackageTypeLbl, tvPackageTypeLbl2,
          tvPackageTypeValue, tvPackageTypeValue2, tvPaymentCode, tvPpnLbl, tvPpnValue, tvPriceLbl,
          tvPriceValue, tvTotalPaymentLbl, tvTotalPaymentValue, tvVoucherCodeLbl,
          tvVoucherCodeValue);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, so the message shows a readable name rather than a number. It throws
    // Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so callers of bind and inflate are not forced to catch
    // it; a mismatched layout surfaces at binding time instead of at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

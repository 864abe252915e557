/*
 * Maps the fragment_detail_transaction layout onto typed fields, including a RecyclerView, two
 * buttons and an AppCompatTextView. Both inflate overloads turn the layout into a view tree and
 * pass its root to bind. bind checks each required ID in sequence and stops at the first one not
 * found. It builds the binding through the private constructor only after every lookup has
 * succeeded. The instance is immutable and tied to the views from that single bind call.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.cyrezo.tuya.R;

public final class FragmentDetailTransactionBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot, typed as ConstraintLayout because bind casts the given
   * root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView bgHeader;

  @NonNull
  public final AppCompatButton btnBuyPrepaid;

  @NonNull
  public final AppCompatButton btnToLiveStreaming;

  @NonNull
  public final ImageView ivIpCamera;

  @NonNull
  public final ImageView ivTrxHistory;

  /**
   * Holds the list view only; nothing here sets an adapter, so its content depends entirely on the
   * caller.
   */
  @NonNull
  public final RecyclerView rvBenefit;

  @NonNull
  public final View separator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvActiveLbl;

  @NonNull
  public final TextView tvActiveValue;

  @NonNull
  public final TextView tvBenefitLbl;

  @NonNull
  public final TextView tvCameraName;

  /**
   * Declared as AppCompatTextView, unlike the other text fields, so a plain TextView with this ID
   * would fail the cast in bind.
   */
  @NonNull
  public final AppCompatTextView tvCloudStatus;

  @NonNull
  public final TextView tvInfoBenefit;

  @NonNull
  public final TextView tvPackageTypeLbl;

  @NonNull
  public final TextView tvPackageTypeValue;

  @NonNull
  public final TextView tvPaymentMethodLbl;

  @NonNull
  public final TextView tvPaymentMethodValue;

  /**
   * Only bind calls this, after confirming every view exists, so none of the fields can be null.
   */
  private FragmentDetailTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView bgHeader,
      @NonNull AppCompatButton btnBuyPrepaid, @NonNull AppCompatButton btnToLiveStreaming,
      @NonNull ImageView ivIpCamera, @NonNull ImageView ivTrxHistory, @NonNull RecyclerView rvBenefit,
      @NonNull View separator, @NonNull Toolbar toolbar, @NonNull TextView tvActiveLbl,
      @NonNull TextView tvActiveValue, @NonNull TextView tvBenefitLbl,
      @NonNull TextView tvCameraName, @NonNull AppCompatTextView tvCloudStatus,
      @NonNull TextView tvInfoBenefit, @NonNull TextView tvPackageTypeLbl,
      @NonNull TextView tvPackageTypeValue, @NonNull TextView tvPaymentMethodLbl,
      @NonNull TextView tvPaymentMethodValue) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bgHeader = bgHeader;
    this.btnBuyPrepaid = btnBuyPrepaid;
    this.btnToLiveStreaming = btnToLiveStreaming;
    this.ivIpCamera = ivIpCamera;
    this.ivTrxHistory = ivTrxHistory;
    this.rvBenefit = rvBenefit;
    this.separator = separator;
    this.toolbar = toolbar;
    this.tvActiveLbl = tvActiveLbl;
    this.tvActiveValue = tvActiveValue;
    this.tvBenefitLbl = tvBenefitLbl;
    this.tvCameraName = tvCameraName;
    this.tvCloudStatus = tvCloudStatus;
    this.tvInfoBenefit = tvInfoBenefit;
    this.tvPackageTypeLbl = tvPackageTypeLbl;
    this.tvPackageTypeValue = tvPackageTypeValue;
    this.tvPaymentMethodLbl = tvPaymentMethodLbl;
    this.tvPaymentMethodValue = tvPaymentMethodValue;
  }

  /**
   * Returns the ConstraintLayout given to bind, the top of the whole layout tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_* attributes are not resolved
   * against any container.
   */
  @NonNull
  public static FragmentDetailTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent's layout parameters apply while
    // inflate still returns the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_detail_transaction, parent, false);
    // If attachToParent is true, parent must not be null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view throws with the root already inside
    // parent.
    return bind(root);
  }

  /**
   * Usable on any view tree containing these IDs, such as one inflated by other code. Each lookup
   * searches below rootView and returns null on no match, which breaks to the throw after the
   * block.
   */
  @NonNull
  public static FragmentDetailTransactionBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with id holding the view's ID.
    int id;
    missingId: {
      id = R.id.appBar;
      // The generic lookup result is cast at assignment, so a matching ID on a different widget
      // class raises ClassCastException rather than the missing-view error.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bg_header;
      ImageView bgHeader = ViewBindings.findChildViewById(rootView, id);
      if (bgHeader == null) {
        break missingId;
      }

      id = R.id.btn_buy_prepaid;
      AppCompatButton btnBuyPrepaid = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyPrepaid == null) {
        break missingId;
      }

      id = R.id.btn_to_live_streaming;
      AppCompatButton btnToLiveStreaming = ViewBindings.findChildViewById(rootView, id);
      if (btnToLiveStreaming == null) {
        break missingId;
      }

      id = R.id.iv_ip_camera;
      ImageView ivIpCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivIpCamera == null) {
        break missingId;
      }

      id = R.id.iv_trx_history;
      ImageView ivTrxHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivTrxHistory == null) {
        break missingId;
      }

      id = R.id.rv_benefit;
      RecyclerView rvBenefit = ViewBindings.findChildViewById(rootView, id);
      if (rvBenefit == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Although R.id.toolbar is shared across the app's layouts, only rootView's subtree is
      // searched, so another toolbar on screen cannot be bound by mistake.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_active_lbl;
      TextView tvActiveLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveLbl == null) {
        break missingId;
      }

      id = R.id.tv_active_value;
      TextView tvActiveValue = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveValue == null) {
        break missingId;
      }

      id = R.id.tv_benefit_lbl;
      TextView tvBenefitLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitLbl == null) {
        break missingId;
      }

      id = R.id.tv_camera_name;
      TextView tvCameraName = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraName == null) {
        break missingId;
      }

      id = R.id.tv_cloud_status;
      // The cast to AppCompatTextView happens here, so this line fails for a plain TextView
      // carrying the tv_cloud_status ID.
      AppCompatTextView tvCloudStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudStatus == null) {
        break missingId;
      }

      id = R.id.tv_info_benefit;
      TextView tvInfoBenefit = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoBenefit == null) {
        break missingId;
      }

      id = R.id.tv_package_type_lbl;
      TextView tvPackageTypeLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageTypeLbl == null) {
        break missingId;
      }

      id = R.id.tv_package_type_value;
      TextView tvPackageTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageTypeValue == null) {
        break missingId;
      }

      id = R.id.tv_payment_method_lbl;
      TextView tvPaymentMethodLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethodLbl == null) {
        break missingId;
      }

      id = R.id.tv_payment_method_value;
      TextView tvPaymentMethodValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethodValue == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a ConstraintLayout is reported only after
      // every child lookup has passed.
      return new FragmentDetailTransactionBinding((ConstraintLayout) rootView, appBar, bgHeader,
          btnBuyPrepaid, btnToLiveStreaming, ivIpCamera, ivTrxHistory, rvBenefit, separator,
          toolbar, tvActiveLbl, tvActiveValue, tvBenefitLbl, tvCameraName, tvCloudStatus,
          tvInfoBenefit, tvPackageTypeLbl, tvPackageTypeValue, tvPaymentMethodLbl,
          tvPaymentMethodValue);
    }
    // Only the first missing ID is named. For example, if tv_camera_name is absent, the twelve
    // earlier lookups succeed, id equals R.id.tv_camera_name, and the message ends with that ID's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers must catch NullPointerException to handle a missing view, and IDs after the first
    // missing one stay unchecked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the fragment_detail_invoice layout. Both inflate overloads
 * build the view tree from that layout and pass its root to bind. bind looks up each required
 * child by ID, wraps the included shimmer view in its own ShimmerDetailInvoiceBinding, and hands
 * everything to the private constructor. The object holds only the references captured at bind
 * time and keeps no other state, so inflating again yields a new binding while the old one still
 * points at the old views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.common.databinding.ShimmerDetailInvoiceBinding;
import com.cyrezo.tuya.R;

public final class FragmentDetailInvoiceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same View given to bind, narrowed to
   * ConstraintLayout there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnBuyPackage;

  @NonNull
  public final ConstraintLayout clTrxComplete;

  @NonNull
  public final ConstraintLayout clTrxFail;

  @NonNull
  public final ImageView ivTrxStatus;

  @NonNull
  public final NestedScrollView scDetailInvoice;

  /**
   * Not a view but a nested binding built from the view with ID shimmer_detail_invoice, so that
   * layout's children are reached through this field's own members.
   */
  @NonNull
  public final ShimmerDetailInvoiceBinding shimmerDetailInvoice;

  @NonNull
  public final Toolbar toolbarTrx;

  @NonNull
  public final TextView tvCloudStatus;

  @NonNull
  public final TextView tvCloudStatusTitle;

  @NonNull
  public final TextView tvFailDesc;

  @NonNull
  public final TextView tvPaymentDetail;

  @NonNull
  public final TextView tvPaymentDetailTitle;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvPaymentMethodTitle;

  @NonNull
  public final TextView tvTotalPayment;

  @NonNull
  public final TextView tvTotalPaymentTitle;

  @NonNull
  public final TextView tvTrxDetail;

  @NonNull
  public final TextView tvTrxTitle;

  /**
   * Private, so every instance comes from bind, which has already checked that no argument is
   * null; the constructor only stores them.
   */
  private FragmentDetailInvoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnBuyPackage, @NonNull ConstraintLayout clTrxComplete,
      @NonNull ConstraintLayout clTrxFail, @NonNull ImageView ivTrxStatus,
      @NonNull NestedScrollView scDetailInvoice, @NonNull ShimmerDetailInvoiceBinding shimmerDetailInvoice,
      @NonNull Toolbar toolbarTrx, @NonNull TextView tvCloudStatus,
      @NonNull TextView tvCloudStatusTitle, @NonNull TextView tvFailDesc,
      @NonNull TextView tvPaymentDetail, @NonNull TextView tvPaymentDetailTitle,
      @NonNull TextView tvPaymentMethod, @NonNull TextView tvPaymentMethodTitle,
      @NonNull TextView tvTotalPayment, @NonNull TextView tvTotalPaymentTitle,
      @NonNull TextView tvTrxDetail, @NonNull TextView tvTrxTitle) {
    this.rootView = rootView;
    this.btnBuyPackage = btnBuyPackage;
    this.clTrxComplete = clTrxComplete;
    this.clTrxFail = clTrxFail;
    this.ivTrxStatus = ivTrxStatus;
    this.scDetailInvoice = scDetailInvoice;
    this.shimmerDetailInvoice = shimmerDetailInvoice;
    this.toolbarTrx = toolbarTrx;
    this.tvCloudStatus = tvCloudStatus;
    this.tvCloudStatusTitle = tvCloudStatusTitle;
    this.tvFailDesc = tvFailDesc;
    this.tvPaymentDetail = tvPaymentDetail;
    this.tvPaymentDetailTitle = tvPaymentDetailTitle;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPaymentMethodTitle = tvPaymentMethodTitle;
    this.tvTotalPayment = tvTotalPayment;
    this.tvTotalPaymentTitle = tvTotalPaymentTitle;
    this.tvTrxDetail = tvTrxDetail;
    this.tvTrxTitle = tvTrxTitle;
  }

  /**
   * Returns the ConstraintLayout that bind received, which is the whole inflated layout rather
   * than one of its children.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's layout_* attributes are not
   * resolved against any container and nothing is attached.
   */
  @NonNull
  public static FragmentDetailInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout parameters. The return value is then the layout's own root, which bind needs.
    // LayoutInflater would return the parent instead if it were asked to attach.
    View root = inflater.inflate(R.layout.fragment_detail_invoice, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required IDs, not only one made by inflate.
   * ViewBindings.findChildViewById searches below rootView and returns null when nothing matches,
   * which sends control to the throw after the block.
   */
  @NonNull
  public static FragmentDetailInvoiceBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with id holding the view's ID.
    int id;
    missingId: {
      id = R.id.btn_buy_package;
      // The generic result is cast to the declared type at assignment. A view that has this ID but
      // a different class fails with ClassCastException instead of taking the missing-view path.
      AppCompatButton btnBuyPackage = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyPackage == null) {
        break missingId;
      }

      id = R.id.cl_trx_complete;
      ConstraintLayout clTrxComplete = ViewBindings.findChildViewById(rootView, id);
      if (clTrxComplete == null) {
        break missingId;
      }

      id = R.id.cl_trx_fail;
      ConstraintLayout clTrxFail = ViewBindings.findChildViewById(rootView, id);
      if (clTrxFail == null) {
        break missingId;
      }

      id = R.id.iv_trx_status;
      ImageView ivTrxStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivTrxStatus == null) {
        break missingId;
      }

      id = R.id.sc_detail_invoice;
      NestedScrollView scDetailInvoice = ViewBindings.findChildViewById(rootView, id);
      if (scDetailInvoice == null) {
        break missingId;
      }

      id = R.id.shimmer_detail_invoice;
      // Looked up as a plain View because it is the root of an included layout; the nested bind
      // then resolves that layout's own children.
      View shimmerDetailInvoice = ViewBindings.findChildViewById(rootView, id);
      if (shimmerDetailInvoice == null) {
        break missingId;
      }
      // Any failure inside this nested bind is raised by ShimmerDetailInvoiceBinding, not by the
      // message at the end of this method.
      ShimmerDetailInvoiceBinding binding_shimmerDetailInvoice = ShimmerDetailInvoiceBinding.bind(shimmerDetailInvoice);

      id = R.id.toolbar_trx;
      Toolbar toolbarTrx = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTrx == null) {
        break missingId;
      }

      id = R.id.tv_cloud_status;
      TextView tvCloudStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudStatus == null) {
        break missingId;
      }

      id = R.id.tv_cloud_status_title;
      TextView tvCloudStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudStatusTitle == null) {
        break missingId;
      }

      id = R.id.tv_fail_desc;
      TextView tvFailDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFailDesc == null) {
        break missingId;
      }

      id = R.id.tv_payment_detail;
      TextView tvPaymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDetail == null) {
        break missingId;
      }

      id = R.id.tv_payment_detail_title;
      TextView tvPaymentDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_payment_method_title;
      TextView tvPaymentMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethodTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_payment;
      TextView tvTotalPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPayment == null) {
        break missingId;
      }

      id = R.id.tv_total_payment_title;
      TextView tvTotalPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPaymentTitle == null) {
        break missingId;
      }

      id = R.id.tv_trx_detail;
      TextView tvTrxDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvTrxDetail == null) {
        break missingId;
      }

      id = R.id.tv_trx_title;
      TextView tvTrxTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrxTitle == null) {
        break missingId;
      }

      // The root is cast only after every child has been found. A root that is not a
      // ConstraintLayout therefore fails here with ClassCastException, and only when all IDs are
      // present.
      return new FragmentDetailInvoiceBinding((ConstraintLayout) rootView, btnBuyPackage,
          clTrxComplete, clTrxFail, ivTrxStatus, scDetailInvoice, binding_shimmerDetailInvoice,
          toolbarTrx, tvCloudStatus, tvCloudStatusTitle, tvFailDesc, tvPaymentDetail,
          tvPaymentDetailTitle, tvPaymentMethod, tvPaymentMethodTitle, tvTotalPayment,
          tvTotalPaymentTitle, tvTrxDetail, tvTrxTitle);
    }
    // Reached only through a break, so id is the first absent view in lookup order. For example,
    // if only tv_fail_desc is missing, the nine lookups before it succeed and id equals
    // R.id.tv_fail_desc. The message then ends with its full resource name in the
    // package:id/tv_fail_desc form.
    String missingId = rootView.getResources().getResourceName(id);
    // Views after the first missing one are never checked or reported, and callers must catch
    // NullPointerException to handle this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Typed view holder for the rental-device row layout. It holds nine child views: a button, a
 * nested status ConstraintLayout, two images and five text views. inflate builds the layout and
 * passes its root to bind, which looks up each child by id in field order. The private constructor
 * runs only after every lookup succeeds, so a binding either has every view or is never made.
 * Callers fill the row through the public final fields.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;

/**
 * View binding for R.layout.item_rental_device_list.
 */
public final class ItemRentalDeviceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSeeDetail;

  /**
   * A second ConstraintLayout, found by id like the other children; it is not the root, which is
   * held apart in rootView.
   */
  @NonNull
  public final ConstraintLayout clStatus;

  @NonNull
  public final ImageView ivCam;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvBillingName;

  @NonNull
  public final TextView tvInvoiceNumber;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTotal;

  private ItemRentalDeviceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSeeDetail,
      @NonNull ConstraintLayout clStatus,
      @NonNull ImageView ivCam,
      @NonNull ImageView ivStatus,
      @NonNull TextView tvBillingName,
      @NonNull TextView tvInvoiceNumber,
      @NonNull TextView tvName,
      @NonNull TextView tvStatus,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.btnSeeDetail = btnSeeDetail;
    this.clStatus = clStatus;
    this.ivCam = ivCam;
    this.ivStatus = ivStatus;
    this.tvBillingName = tvBillingName;
    this.tvInvoiceNumber = tvInvoiceNumber;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRentalDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML width and height get no layout params until the view is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRentalDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rental_device_list, parent, false);
    // When attachToParent is true, parent must be non-null here; the view is added before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRentalDeviceListBinding bind(@NonNull View rootView) {
    // The first view that is missing ends the block with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing the exception names the
      // first of them, for example btn_see_detail ahead of tv_total.
      id = R.id.btn_see_detail;
      Button btnSeeDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeDetail == null) {
        break missingId;
      }

      id = R.id.cl_status;
      ConstraintLayout clStatus = ViewBindings.findChildViewById(rootView, id);
      if (clStatus == null) {
        break missingId;
      }

      id = R.id.iv_cam;
      ImageView ivCam = ViewBindings.findChildViewById(rootView, id);
      if (ivCam == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_billing_name;
      TextView tvBillingName = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingName == null) {
        break missingId;
      }

      id = R.id.tv_invoice_number;
      TextView tvInvoiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other view type would throw
      // ClassCastException here, after every child was found.
      return new ItemRentalDeviceListBinding((ConstraintLayout) rootView, btnSeeDetail, clStatus, ivCam, ivStatus, tvBillingName, tvInvoiceNumber, tvName, tvStatus, tvTotal);
    }
    // getResourceName gives the full package:type/name form for the message, for example
    // com.cyrezo.indihomesmart:id/tv_total.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed, non-null access to 32 views of a layout whose root is a ConstraintLayout. These are
 * an app bar and toolbar, two buttons, four nested ConstraintLayouts including the footer, four
 * dot images, three plain line views, two ConstraintLayout Groups, a separator and fourteen
 * TextViews. The inflate overloads hand the inflated root to bind, which looks up all 32 ids in
 * declaration order and stops at the first absent one. On success, every public field is fixed for
 * the binding's life.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.cyrezo.indihomesmart.R;

public final class ActivityPurchaseStatusEazyCamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatButton btnReceived;

  @NonNull
  public final AppCompatButton btnTrack;

  @NonNull
  public final ConstraintLayout clOnCourier;

  @NonNull
  public final ConstraintLayout clOrderOnProcess;

  @NonNull
  public final ConstraintLayout clResi;

  /**
   * dot1 to dot3 only have to be ImageViews in the layout, but dot4 must be an AppCompatImageView,
   * or its typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView dot1;

  @NonNull
  public final ImageView dot2;

  @NonNull
  public final ImageView dot3;

  @NonNull
  public final AppCompatImageView dot4;

  @NonNull
  public final ConstraintLayout footer;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies that visibility
   * to every view it references.
   */
  @NonNull
  public final Group groupComplete;

  @NonNull
  public final Group groupDelivered;

  /**
   * Declared as a plain View, so any widget with this id passes the lookup; the same holds for the
   * three track line fields.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View trackLine;

  @NonNull
  public final View trackLine2;

  @NonNull
  public final View trackLine3;

  @NonNull
  public final TextView tvCompleteDate;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDateProcess;

  @NonNull
  public final TextView tvDeliveredDate;

  @NonNull
  public final TextView tvDeliveryDate;

  @NonNull
  public final TextView tvNoResi;

  @NonNull
  public final TextView tvNoResiLbl;

  @NonNull
  public final TextView tvOnComplete;

  @NonNull
  public final TextView tvOnCourier;

  @NonNull
  public final TextView tvOnDestination;

  @NonNull
  public final TextView tvOnProcess;

  @NonNull
  public final TextView tvOrderStatusLbl;

  @NonNull
  public final TextView tvPurchaseStatus;

  @NonNull
  public final TextView tvStatusLbl;

  /**
   * Parameters come in field order. Fourteen of them are TextViews and several others share types,
   * so swapping two here or in the call from bind would still compile but would wire the wrong
   * views to the fields.
   */
  private ActivityPurchaseStatusEazyCamBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull AppCompatButton btnReceived,
      @NonNull AppCompatButton btnTrack, @NonNull ConstraintLayout clOnCourier,
      @NonNull ConstraintLayout clOrderOnProcess, @NonNull ConstraintLayout clResi,
      @NonNull ImageView dot1, @NonNull ImageView dot2, @NonNull ImageView dot3,
      @NonNull AppCompatImageView dot4, @NonNull ConstraintLayout footer,
      @NonNull Group groupComplete, @NonNull Group groupDelivered, @NonNull View separator,
      @NonNull Toolbar toolbar, @NonNull View trackLine, @NonNull View trackLine2,
      @NonNull View trackLine3, @NonNull TextView tvCompleteDate, @NonNull TextView tvCopy,
      @NonNull TextView tvDateProcess, @NonNull TextView tvDeliveredDate,
      @NonNull TextView tvDeliveryDate, @NonNull TextView tvNoResi, @NonNull TextView tvNoResiLbl,
      @NonNull TextView tvOnComplete, @NonNull TextView tvOnCourier,
      @NonNull TextView tvOnDestination, @NonNull TextView tvOnProcess,
      @NonNull TextView tvOrderStatusLbl, @NonNull TextView tvPurchaseStatus,
      @NonNull TextView tvStatusLbl) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnReceived = btnReceived;
    this.btnTrack = btnTrack;
    this.clOnCourier = clOnCourier;
    this.clOrderOnProcess = clOrderOnProcess;
    this.clResi = clResi;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.dot4 = dot4;
    this.footer = footer;
    this.groupComplete = groupComplete;
    this.groupDelivered = groupDelivered;
    this.separator = separator;
    this.toolbar = toolbar;
    this.trackLine = trackLine;
    this.trackLine2 = trackLine2;
    this.trackLine3 = trackLine3;
    this.tvCompleteDate = tvCompleteDate;
    this.tvCopy = tvCopy;
    this.tvDateProcess = tvDateProcess;
    this.tvDeliveredDate = tvDeliveredDate;
    this.tvDeliveryDate = tvDeliveryDate;
    this.tvNoResi = tvNoResi;
    this.tvNoResiLbl = tvNoResiLbl;
    this.tvOnComplete = tvOnComplete;
    this.tvOnCourier = tvOnCourier;
    this.tvOnDestination = tvOnDestination;
    this.tvOnProcess = tvOnProcess;
    this.tvOrderStatusLbl = tvOrderStatusLbl;
    this.tvPurchaseStatus = tvPurchaseStatus;
    this.tvStatusLbl = tvStatusLbl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseStatusEazyCamBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout parameters and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseStatusEazyCamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the call returns the inflated ConstraintLayout itself, which
    // bind requires; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_purchase_status_eazy_cam, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseStatusEazyCamBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in field order, so when several ids are absent the exception reports the
      // earliest. For example, with both toolbar and footer missing, it names footer, the 11th
      // lookup, before toolbar, the 15th, is reached.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn_received;
      AppCompatButton btnReceived = ViewBindings.findChildViewById(rootView, id);
      if (btnReceived == null) {
        break missingId;
      }

      id = R.id.btn_track;
      AppCompatButton btnTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnTrack == null) {
        break missingId;
      }

      id = R.id.cl_on_courier;
      ConstraintLayout clOnCourier = ViewBindings.findChildViewById(rootView, id);
      if (clOnCourier == null) {
        break missingId;
      }

      id = R.id.cl_order_on_process;
      ConstraintLayout clOrderOnProcess = ViewBindings.findChildViewById(rootView, id);
      if (clOrderOnProcess == null) {
        break missingId;
      }

      id = R.id.cl_resi;
      ConstraintLayout clResi = ViewBindings.findChildViewById(rootView, id);
      if (clResi == null) {
        break missingId;
      }

      id = R.id.dot1;
      ImageView dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      ImageView dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot3;
      ImageView dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      id = R.id.dot4;
      // The generic lookup infers AppCompatImageView from this variable, so the type check happens
      // at this assignment rather than inside findChildViewById.
      AppCompatImageView dot4 = ViewBindings.findChildViewById(rootView, id);
      if (dot4 == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.group_complete;
      // Group extends View, so it is found by id like any other child even though it never draws.
      Group groupComplete = ViewBindings.findChildViewById(rootView, id);
      if (groupComplete == null) {
        break missingId;
      }

      id = R.id.group_delivered;
      Group groupDelivered = ViewBindings.findChildViewById(rootView, id);
      if (groupDelivered == null) {
        break missingId;
      }

      id = R.id.separator;
      // Only the id matters here, because the declared type is the base View class.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.track_line;
      View trackLine = ViewBindings.findChildViewById(rootView, id);
      if (trackLine == null) {
        break missingId;
      }

      id = R.id.track_line_2;
      View trackLine2 = ViewBindings.findChildViewById(rootView, id);
      if (trackLine2 == null) {
        break missingId;
      }

      id = R.id.track_line_3;
      View trackLine3 = ViewBindings.findChildViewById(rootView, id);
      if (trackLine3 == null) {
        break missingId;
      }

      id = R.id.tv_complete_date;
      TextView tvCompleteDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteDate == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_date_process;
      TextView tvDateProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvDateProcess == null) {
        break missingId;
      }

      id = R.id.tv_delivered_date;
      TextView tvDeliveredDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveredDate == null) {
        break missingId;
      }

      id = R.id.tv_delivery_date;
      TextView tvDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryDate == null) {
        break missingId;
      }

      id = R.id.tv_no_resi;
      TextView tvNoResi = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResi == null) {
        break missingId;
      }

      id = R.id.tv_no_resi_lbl;
      TextView tvNoResiLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResiLbl == null) {
        break missingId;
      }

      id = R.id.tv_on_complete;
      TextView tvOnComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvOnComplete == null) {
        break missingId;
      }

      id = R.id.tv_on_courier;
      TextView tvOnCourier = ViewBindings.findChildViewById(rootView, id);
      if (tvOnCourier == null) {
        break missingId;
      }

      id = R.id.tv_on_destination;
      TextView tvOnDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvOnDestination == null) {
        break missingId;
      }

      id = R.id.tv_on_process;
      TextView tvOnProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvOnProcess == null) {
        break missingId;
      }

      id = R.id.tv_order_status_lbl;
      TextView tvOrderStatusLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatusLbl == null) {
        break missingId;
      }

      id = R.id.tv_purchase_status;
      TextView tvPurchaseStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_lbl;
      TextView tvStatusLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusLbl == null) {
        break missingId;
      }

      // Reached only when all 32 lookups found a view. The root must be a ConstraintLayout, or
      // this cast throws ClassCastException.
      return new ActivityPurchaseStatusEazyCamBinding((ConstraintLayout) rootView, appbar,
          btnReceived, btnTrack, clOnCourier, clOrderOnProcess, clResi, dot1, dot2, dot3, dot4,
          footer, groupComplete, groupDelivered, separator, toolbar, trackLine, trackLine2,
          trackLine3, tvCompleteDate, tvCopy, tvDateProcess, tvDeliveredDate, tvDeliveryDate,
          tvNoResi, tvNoResiLbl, tvOnComplete, tvOnCourier, tvOnDestination, tvOnProcess,
          tvOrderStatusLbl, tvPurchaseStatus, tvStatusLbl);
    }
    // id holds the id of the lookup that broke out, and getResourceName turns it into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

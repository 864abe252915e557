/*
 * Binds the nine views of the subscription change dialog, among them a confirm checkbox, a next
 * button and several text views, into public final fields. inflate creates the layout and passes
 * its root to bind, and bind can also be called on a tree built elsewhere. bind checks each id in
 * a fixed order, from btn_next through tv_notes, and returns a binding only when every one
 * resolves. The first absent id ends the search and becomes part of the thrown exception's
 * message.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class DialogChangeSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatCheckBox cbConfirm;

  /**
   * Typed only as View, so any widget carrying the holder id satisfies the lookup.
   */
  @NonNull
  public final View holder;

  @NonNull
  public final ImageView ivDialog;

  @NonNull
  public final LinearLayout llConfirm;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvCheckStatus;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNotes;

  private DialogChangeSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatCheckBox cbConfirm, @NonNull View holder,
      @NonNull ImageView ivDialog, @NonNull LinearLayout llConfirm, @NonNull TextView tvBack,
      @NonNull TextView tvCheckStatus, @NonNull TextView tvDesc, @NonNull TextView tvNotes) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cbConfirm = cbConfirm;
    this.holder = holder;
    this.ivDialog = ivDialog;
    this.llConfirm = llConfirm;
    this.tvBack = tvBack;
    this.tvCheckStatus = tvCheckStatus;
    this.tvDesc = tvDesc;
    this.tvNotes = tvNotes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here. Attaching happens
    // separately so that bind receives the dialog's own root.
    View root = inflater.inflate(R.layout.dialog_change_subscription, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeSubscriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // All checks share one labeled block, so a single exit path handles every missing view. The
    // order below decides which id is reported when several are absent: with both tv_desc and
    // tv_notes gone, the message names tv_desc.
    missingId: {
      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cb_confirm;
      AppCompatCheckBox cbConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cbConfirm == null) {
        break missingId;
      }

      id = R.id.holder;
      View holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.iv_dialog;
      ImageView ivDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivDialog == null) {
        break missingId;
      }

      id = R.id.ll_confirm;
      LinearLayout llConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llConfirm == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_check_status;
      TextView tvCheckStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckStatus == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_notes;
      TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      // The dialog layout's root must be a ConstraintLayout for this cast to succeed.
      return new DialogChangeSubscriptionBinding((ConstraintLayout) rootView, btnNext, cbConfirm,
          holder, ivDialog, llConfirm, tvBack, tvCheckStatus, tvDesc, tvNotes);
    }
    // Converts the failing numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

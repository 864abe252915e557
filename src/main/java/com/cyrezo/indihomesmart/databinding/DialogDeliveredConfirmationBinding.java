/*
 * Wraps the dialog_delivered_confirmation layout: a ConstraintLayout root with cancel and confirm
 * AppCompatButtons and a title and description TextView. Either inflate overload builds the tree
 * and passes its root to bind. bind fetches each child and throws on the first one absent, so the
 * public fields are set once and are never null.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;

public final class DialogDeliveredConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final TextView tvConfirmationDesc;

  @NonNull
  public final TextView tvConfirmationTitle;

  private DialogDeliveredConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnConfirm,
      @NonNull TextView tvConfirmationDesc, @NonNull TextView tvConfirmationTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvConfirmationDesc = tvConfirmationDesc;
    this.tvConfirmationTitle = tvConfirmationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeliveredConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeliveredConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters because attach is false here; the
    // explicit addView below needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.dialog_delivered_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeliveredConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // Order is btn_cancel, btn_confirm, tv_confirmation_desc, tv_confirmation_title. If only
    // btn_confirm is absent, the break leaves id at R.id.btn_confirm and the message names that
    // view.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_confirmation_desc;
      TextView tvConfirmationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmationDesc == null) {
        break missingId;
      }

      id = R.id.tv_confirmation_title;
      TextView tvConfirmationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmationTitle == null) {
        break missingId;
      }

      // The two buttons share a type and so do the two TextViews, so swapping btnCancel and
      // btnConfirm here would compile yet wire the wrong views.
      return new DialogDeliveredConfirmationBinding((ConstraintLayout) rootView, btnCancel,
          btnConfirm, tvConfirmationDesc, tvConfirmationTitle);
    }
    // Reached only through a break, so id always holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the dialog_confirmation_change_number layout and exposes its ConstraintLayout root and
 * four TextViews: cancel, description, title and verify. inflate builds the tree and always
 * finishes in bind. bind looks up each TextView and throws if any is absent, so a returned binding
 * holds no null view.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;

public final class DialogConfirmationChangeNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogDesc;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvDialogVerify;

  private DialogConfirmationChangeNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDialogCancel, @NonNull TextView tvDialogDesc,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvDialogVerify) {
    this.rootView = rootView;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogDesc = tvDialogDesc;
    this.tvDialogTitle = tvDialogTitle;
    this.tvDialogVerify = tvDialogVerify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmationChangeNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmationChangeNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a given parent supply layout parameters without
    // adding the view yet. The add happens just below and only when requested, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_confirmation_change_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmationChangeNumberBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cancel, desc, title, verify, and a miss breaks out with id left at
    // the failed one. If desc and verify are both missing, the error names tv_dialog_desc.
    missingId: {
      id = R.id.tv_dialog_cancel;
      TextView tvDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_desc;
      TextView tvDialogDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogDesc == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_verify;
      TextView tvDialogVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogVerify == null) {
        break missingId;
      }

      // All four views are TextViews, so this argument order must match the constructor's
      // parameter order; a swap would still compile but bind views to the wrong fields.
      return new DialogConfirmationChangeNumberBinding((ConstraintLayout) rootView, tvDialogCancel,
          tvDialogDesc, tvDialogTitle, tvDialogVerify);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

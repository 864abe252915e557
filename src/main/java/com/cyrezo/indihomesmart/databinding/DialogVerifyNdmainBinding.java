/*
 * Binds the dialog_verify_ndmain layout to typed final fields: a CardView root holding an OK
 * button, a status image, a progress bar and three text views. Both inflate overloads funnel into
 * bind. bind resolves the six child IDs in order and either returns a complete binding or throws
 * with the first ID it could not find.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;

public final class DialogVerifyNdmainBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnOkVerify;

  @NonNull
  public final ImageView ivVerifyStatus;

  @NonNull
  public final ProgressBar pbVerifyLoading;

  @NonNull
  public final TextView tvLoadingMessage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVerifyMessage;

  /**
   * The constructor is private, so an instance exists only after bind has found all six views.
   */
  private DialogVerifyNdmainBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton btnOkVerify, @NonNull ImageView ivVerifyStatus,
      @NonNull ProgressBar pbVerifyLoading, @NonNull TextView tvLoadingMessage,
      @NonNull TextView tvTitle, @NonNull TextView tvVerifyMessage) {
    this.rootView = rootView;
    this.btnOkVerify = btnOkVerify;
    this.ivVerifyStatus = ivVerifyStatus;
    this.pbVerifyLoading = pbVerifyLoading;
    this.tvLoadingMessage = tvLoadingMessage;
    this.tvTitle = tvTitle;
    this.tvVerifyMessage = tvVerifyMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerifyNdmainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the CardView root without layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerifyNdmainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the parent only shapes layout parameters. With attachToParent
    // true, parent must be non-null or addView dereferences null.
    View root = inflater.inflate(R.layout.dialog_verify_ndmain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerifyNdmainBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.btn_Ok_verify;
      AppCompatButton btnOkVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnOkVerify == null) {
        break missingId;
      }

      id = R.id.iv_verify_status;
      ImageView ivVerifyStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifyStatus == null) {
        break missingId;
      }

      id = R.id.pb_verify_loading;
      // The generic lookup is cast to ProgressBar on assignment, so a view with this ID of another
      // class throws ClassCastException rather than breaking out.
      ProgressBar pbVerifyLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbVerifyLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading_message;
      TextView tvLoadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_verify_message;
      TextView tvVerifyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyMessage == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a CardView; any other root type fails here.
      return new DialogVerifyNdmainBinding((CardView) rootView, btnOkVerify, ivVerifyStatus,
          pbVerifyLoading, tvLoadingMessage, tvTitle, tvVerifyMessage);
    }
    // Example: if btn_Ok_verify is missing, the block stops at the first check, so no later IDs
    // are looked up. The message names btn_Ok_verify even if other views are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

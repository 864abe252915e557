/*
 * Turns the dialog_verification_ndmain layout into a typed holder for its button, image,
 * description and title views. Both inflate overloads finish in bind, which resolves the four ids
 * one after another. It either returns a fully populated binding or throws for the first missing
 * id, so no partial binding is ever created.
 */
package com.cyrezo.indihomesmart.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.common.R;

/**
 * Binds dialog_verification_ndmain: image, title, description and one action button.
 */
public final class DialogVerificationNdmainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnVerification;

  @NonNull
  public final ImageView ivVerification;

  @NonNull
  public final TextView tvVerificationDesc;

  /**
   * The description comes before the title in the fields, the constructor and the lookups alike,
   * so when both text views are missing the error names tv_verification_desc.
   */
  @NonNull
  public final TextView tvVerificationTitle;

  private DialogVerificationNdmainBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnVerification, @NonNull ImageView ivVerification,
      @NonNull TextView tvVerificationDesc, @NonNull TextView tvVerificationTitle) {
    this.rootView = rootView;
    this.btnVerification = btnVerification;
    this.ivVerification = ivVerification;
    this.tvVerificationDesc = tvVerificationDesc;
    this.tvVerificationTitle = tvVerificationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerificationNdmainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerificationNdmainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_verification_ndmain, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerificationNdmainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.btn_verification;
      Button btnVerification = ViewBindings.findChildViewById(rootView, id);
      if (btnVerification == null) {
        break missingId;
      }

      id = R.id.iv_verification;
      ImageView ivVerification = ViewBindings.findChildViewById(rootView, id);
      if (ivVerification == null) {
        break missingId;
      }

      id = R.id.tv_verification_desc;
      TextView tvVerificationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationDesc == null) {
        break missingId;
      }

      id = R.id.tv_verification_title;
      TextView tvVerificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationTitle == null) {
        break missingId;
      }

      // The root cast happens only after all four views are found and fails with
      // ClassCastException unless the layout root is a LinearLayout.
      return new DialogVerificationNdmainBinding((LinearLayout) rootView, btnVerification,
          ivVerification, tvVerificationDesc, tvVerificationTitle);
    }
    // id still holds the value set just before the failing lookup, so the message names exactly
    // the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the dialog_no_sd_card layout into a typed holder for its required child views. Both
 * inflate overloads hand the new root to bind. bind looks up each required id in a fixed order and
 * either builds the binding or throws, naming the first id it did not find, so no instance ever
 * holds a null view.
 */
package com.cyrezo.indihomesmart.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.common.R;

/**
 * Binds dialog_no_sd_card: an illustration and one OK button.
 */
public final class DialogNoSdCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView ivImage;

  private DialogNoSdCardBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoSdCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoSdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_no_sd_card, parent, false);
    if (attachToParent) {
      // parent must be non-null here. Inflating with attachToRoot false and then adding the root
      // by hand still gives it layout params from parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoSdCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new DialogNoSdCardBinding((LinearLayout) rootView, btnOk, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

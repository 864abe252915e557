/*
 * Turns the dialog_sd_card layout into a typed holder for four required views: the button, the
 * icon image, the message text and the ViewAnimator. Inflation always passes through bind, which
 * checks them in a fixed order and throws on the first one absent, so callers can use every field
 * without null checks.
 */
package com.cyrezo.indihomesmart.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.common.R;

/**
 * Binds dialog_sd_card: a ViewAnimator whose child 0 is the icon and child 1 a spinner, a message
 * and one button.
 */
public final class DialogSdCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final ViewAnimator vaIcon;

  /**
   * Only bind calls this, so every argument has already been found under rootView.
   */
  private DialogSdCardBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull ImageView ivIcon, @NonNull TextView tvMessage, @NonNull ViewAnimator vaIcon) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivIcon = ivIcon;
    this.tvMessage = tvMessage;
    this.vaIcon = vaIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSdCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the inflated root even though inflation itself never
    // attaches; attaching is done below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_sd_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSdCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // The order of checks decides which id is reported: if iv_icon and va_icon are both missing,
      // the exception names iv_icon.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.va_icon;
      ViewAnimator vaIcon = ViewBindings.findChildViewById(rootView, id);
      if (vaIcon == null) {
        break missingId;
      }

      return new DialogSdCardBinding((LinearLayout) rootView, btnOk, ivIcon, tvMessage, vaIcon);
    }
    // Builds the message from the id's full resource name, for example a name ending in
    // :id/tv_message when the message view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates dialog_icode_firmware, or wraps a view already inflated from it, into an object holding
 * its LinearLayout root, one ImageView, one TextView and one Button. Each inflate path funnels
 * into bind, which checks the three ids in order before the private constructor runs, so a built
 * binding never holds a null view.
 */
package com.cyrezo.icode.databinding;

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

import com.cyrezo.icode.R;

/**
 * Holds the views of dialog_icode_firmware: the result icon, message and button of a firmware
 * update.
 */
public final class DialogIcodeFirmwareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final Button btnOk;

  private DialogIcodeFirmwareBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvMessage, @NonNull Button btnOk) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvMessage = tvMessage;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIcodeFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root is left detached and its layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIcodeFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. The view is attached separately below, so
    // the method returns the dialog's root rather than the parent, as inflate with attach true
    // would.
    View root = inflater.inflate(R.layout.dialog_icode_firmware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIcodeFirmwareBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id looked up, so after a break it names the missing view.
    missingId: {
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

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // rootView must be the LinearLayout at the top of the layout, or this cast throws
      // ClassCastException.
      return new DialogIcodeFirmwareBinding((LinearLayout) rootView, ivIcon, tvMessage, btnOk);
    }
    // The lookups stop at the first miss, so if both tv_message and btn_ok are absent only
    // tv_message is named in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

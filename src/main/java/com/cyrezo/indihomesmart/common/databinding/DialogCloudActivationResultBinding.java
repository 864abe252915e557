/*
 * Holds the status image, the status title and description, and the confirm button of
 * dialog_cloud_activation_result, ready for a dialog to fill in and wire up. inflate builds the
 * layout and passes it to bind. bind accepts the root only when it is a LinearLayout containing
 * all four children, so the fields can be used without null checks.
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
 * Binds dialog_cloud_activation_result: status image, title, description and a confirm button.
 */
public final class DialogCloudActivationResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvActivationStatusDesc;

  @NonNull
  public final TextView tvActivationStatusTitle;

  /**
   * Only bind calls this, after every argument has been checked for null.
   */
  private DialogCloudActivationResultBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull ImageView ivStatus,
      @NonNull TextView tvActivationStatusDesc, @NonNull TextView tvActivationStatusTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivStatus = ivStatus;
    this.tvActivationStatusDesc = tvActivationStatusDesc;
    this.tvActivationStatusTitle = tvActivationStatusTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloudActivationResultBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout parameters are created for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloudActivationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the view comes back unattached; attaching is decided separately
    // by attachToParent.
    View root = inflater.inflate(R.layout.dialog_cloud_activation_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloudActivationResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Lookups go btn_confirm, iv_status, then the description and title texts; a layout lacking
      // iv_status and tv_activation_status_title reports iv_status.
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_activation_status_desc;
      TextView tvActivationStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvActivationStatusDesc == null) {
        break missingId;
      }

      id = R.id.tv_activation_status_title;
      TextView tvActivationStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivationStatusTitle == null) {
        break missingId;
      }

      return new DialogCloudActivationResultBinding((LinearLayout) rootView, btnConfirm, ivStatus,
          tvActivationStatusDesc, tvActivationStatusTitle);
    }
    // getResourceName gives package:id/entry, so the message ends in, for instance,
    // id/tv_activation_status_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

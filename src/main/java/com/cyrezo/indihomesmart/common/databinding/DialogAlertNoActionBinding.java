/*
 * Exposes the illustration, loading image and message views of dialog_alert_no_action, a layout
 * without buttons, as final public fields. A caller gets an instance from inflate, which inflates
 * the layout and delegates to bind, or from bind with a view it already has. bind refuses any root
 * that is missing one of the three children.
 */
package com.cyrezo.indihomesmart.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.common.R;

/**
 * Binds dialog_alert_no_action: an illustration, a loading icon and a message, with no button.
 */
public final class DialogAlertNoActionBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows ViewBinding's View return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIlustration;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView msg;

  private DialogAlertNoActionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIlustration, @NonNull ImageView ivLoading, @NonNull TextView msg) {
    this.rootView = rootView;
    this.ivIlustration = ivIlustration;
    this.ivLoading = ivLoading;
    this.msg = msg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertNoActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertNoActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the parent build layout parameters for the
    // root without adding it; adding happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_alert_no_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertNoActionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // The three lookups run in this order; with iv_loading and msg both missing, the error names
      // iv_loading.
      id = R.id.iv_ilustration;
      ImageView ivIlustration = ViewBindings.findChildViewById(rootView, id);
      if (ivIlustration == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is given a root that is not a LinearLayout.
      return new DialogAlertNoActionBinding((LinearLayout) rootView, ivIlustration, ivLoading, msg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

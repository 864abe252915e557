/*
 * Binds the icon, title, description and the top and bottom action buttons of
 * dialog_alert_numbering, so a dialog fills and wires them through fields instead of lookups.
 * inflate creates the layout and hands it to bind, and bind can also take a root inflated
 * elsewhere. bind requires all five children and a LinearLayout root and throws otherwise, so a
 * returned object never holds a null view.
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
 * Binds dialog_alert_numbering: icon, title, a numbered or bulleted description and two buttons.
 */
public final class DialogAlertNumberingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fields are set once in the private constructor, which only bind calls.
   */
  @NonNull
  public final Button btnActionBottom;

  @NonNull
  public final Button btnActionTop;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private DialogAlertNumberingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnActionBottom, @NonNull Button btnActionTop, @NonNull ImageView ivIcon,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnActionBottom = btnActionBottom;
    this.btnActionTop = btnActionTop;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertNumberingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertNumberingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_alert_numbering, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns through bind, so an inflated layout missing a required child fails here rather than
    // later when a field is used.
    return bind(root);
  }

  @NonNull
  public static DialogAlertNumberingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Checked in alphabetical order of id; if tv_desc and tv_title are both missing, tv_desc is
      // reported.
      id = R.id.btn_action_bottom;
      Button btnActionBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnActionBottom == null) {
        break missingId;
      }

      id = R.id.btn_action_top;
      Button btnActionTop = ViewBindings.findChildViewById(rootView, id);
      if (btnActionTop == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogAlertNumberingBinding((LinearLayout) rootView, btnActionBottom,
          btnActionTop, ivIcon, tvDesc, tvTitle);
    }
    // Turns the integer id into its resource name, such as one ending in id/btn_action_top, so the
    // exception names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

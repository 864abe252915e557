/*
 * Wraps the dialog_link_unlink_google layout and exposes its LinearLayout root, an ImageView and a
 * message TextView. inflate builds the tree and passes it to bind, which requires both children
 * before building the binding.
 */
package com.cyrezo.indihomesmart.databinding;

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

import com.cyrezo.indihomesmart.R;

public final class DialogLinkUnlinkGoogleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLinkUnlink;

  @NonNull
  public final TextView tvMessage;

  private DialogLinkUnlinkGoogleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLinkUnlink, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.ivLinkUnlink = ivLinkUnlink;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLinkUnlinkGoogleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLinkUnlinkGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters; the view is added below only on
    // request, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_link_unlink_google, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLinkUnlinkGoogleBinding bind(@NonNull View rootView) {
    int id;
    // iv_link_unlink is tried first. When it is found but tv_message is not, the break leaves id
    // at R.id.tv_message, and the message names that view.
    missingId: {
      id = R.id.iv_link_unlink;
      ImageView ivLinkUnlink = ViewBindings.findChildViewById(rootView, id);
      if (ivLinkUnlink == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new DialogLinkUnlinkGoogleBinding((LinearLayout) rootView, ivLinkUnlink, tvMessage);
    }
    // Reached only by a break, with id holding the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one socket-picker entry whose root is a CardView, holding the socket name text and a
 * trailing icon. inflate builds the layout and calls bind. bind checks both children, throws
 * naming the first one absent, and otherwise builds the binding via the private constructor.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class ItemSocketExtPickerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvSocketName;

  private ItemSocketExtPickerBinding(@NonNull CardView rootView, @NonNull ImageView ivRight,
      @NonNull TextView tvSocketName) {
    this.rootView = rootView;
    this.ivRight = ivRight;
    this.tvSocketName = tvSocketName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSocketExtPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the entry unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSocketExtPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the check below adds the root to parent only on request.
    View root = inflater.inflate(R.layout.item_socket_ext_picker, parent, false);
    // A null parent with attachToParent set to true fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSocketExtPickerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // so its ID can be reported.
    int id;
    missingId: {
      // iv_right is checked before tv_socket_name, so if both are missing, iv_right is the ID
      // reported.
      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_socket_name;
      TextView tvSocketName = ViewBindings.findChildViewById(rootView, id);
      if (tvSocketName == null) {
        break missingId;
      }

      // Requires the passed root itself to be a CardView, or the cast throws ClassCastException.
      return new ItemSocketExtPickerBinding((CardView) rootView, ivRight, tvSocketName);
    }
    // id still holds the failed lookup's ID when control arrives here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the RecyclerView and description TextView of the
 * activity_socket_ext_picker layout, whose root is a ConstraintLayout. inflate builds the views
 * and then calls bind, which checks both IDs and creates the binding only when both are present.
 * Otherwise it throws and names the missing ID.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class ActivitySocketExtPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSocketPicker;

  @NonNull
  public final TextView tvDesc;

  /**
   * Private, so only bind creates instances, and it passes only views it has checked for null.
   */
  private ActivitySocketExtPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSocketPicker, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.rvSocketPicker = rvSocketPicker;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocketExtPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocketExtPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams, but attaching is done by hand so that the inflated root,
    // not the parent, goes to bind.
    View root = inflater.inflate(R.layout.activity_socket_ext_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocketExtPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The RecyclerView is checked first. If both views are absent, the message names
    // rv_socket_picker.
    missingId: {
      id = R.id.rv_socket_picker;
      RecyclerView rvSocketPicker = ViewBindings.findChildViewById(rootView, id);
      if (rvSocketPicker == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws a ClassCastException here.
      return new ActivitySocketExtPickerBinding((ConstraintLayout) rootView, rvSocketPicker,
          tvDesc);
    }
    // id still holds the ID whose lookup failed, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

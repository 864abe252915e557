/*
 * Binds the fragment_camera_direction layout, which holds up, down, left and right icons and a
 * close icon, to typed fields. Both inflate overloads build the tree and pass it to bind. bind can
 * also be called directly to wrap a view that was inflated elsewhere. It checks all five children
 * before constructing anything, so a returned binding always holds every view, and a layout
 * missing any of them throws.
 */
package com.cyrezo.indihomesmart.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.common.R;

public final class FragmentCameraDirectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivUp;

  /**
   * Takes the five children in the order bind finds them. It is private so that no instance can
   * exist with an unchecked field.
   */
  private FragmentCameraDirectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivDown, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull ImageView ivUp) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivDown = ivDown;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivUp = ivUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraDirectionBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no container: parent is null and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here, even when not attaching, lets the inflater build the root's layout
    // params from the parent's type.
    View root = inflater.inflate(R.layout.fragment_camera_direction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraDirectionBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before searching, so after a break it holds exactly the missing
    // child's ID. For a layout lacking only iv_left, the error names iv_left, and ivRight and ivUp
    // are never searched.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_down;
      ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_up;
      ImageView ivUp = ViewBindings.findChildViewById(rootView, id);
      if (ivUp == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout without a check, so it must be this layout's root.
      return new FragmentCameraDirectionBinding((ConstraintLayout) rootView, ivClose, ivDown, ivLeft,
          ivRight, ivUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

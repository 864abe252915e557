/*
 * Binds the camera direction layout to typed fields. inflate expands the layout and passes its
 * root to bind. bind finds the close image and the four direction images and wraps them, with the
 * root, in an immutable holder. A caller can also pass an already expanded view straight to bind.
 * Either way every field ends up non-null, or no holder is made and a NullPointerException names
 * the first view that was not found.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root suitable layout params;
    // attaching is left to the step below, so the view is added at most once.
    View root = inflater.inflate(R.layout.fragment_camera_direction, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraDirectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the ID being
    // searched, so the constructor is skipped; if iv_close and iv_down are found but iv_left is
    // not, the message below ends with iv_left's full resource name, in the package:type/entry
    // form.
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

      return new FragmentCameraDirectionBinding((ConstraintLayout) rootView, ivClose, ivDown,
          ivLeft, ivRight, ivUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the camera tools layout to five image views: flip, fullscreen, mute, record and
 * screenshot. inflate expands the layout and passes its root to bind. bind looks up each image by
 * ID in a fixed order and wraps them, with the root, in an immutable holder. The first ID that is
 * not found stops the lookups and is reported in a NullPointerException, so either every field is
 * set or no holder is returned.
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

public final class FragmentCameraToolsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivToolFlip;

  @NonNull
  public final ImageView ivToolFullscreen;

  @NonNull
  public final ImageView ivToolMute;

  @NonNull
  public final ImageView ivToolRecord;

  @NonNull
  public final ImageView ivToolScreenshot;

  private FragmentCameraToolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivToolFlip, @NonNull ImageView ivToolFullscreen,
      @NonNull ImageView ivToolMute, @NonNull ImageView ivToolRecord,
      @NonNull ImageView ivToolScreenshot) {
    this.rootView = rootView;
    this.ivToolFlip = ivToolFlip;
    this.ivToolFullscreen = ivToolFullscreen;
    this.ivToolMute = ivToolMute;
    this.ivToolRecord = ivToolRecord;
    this.ivToolScreenshot = ivToolScreenshot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only derives layout params from the parent; if
    // attachToParent is true, the next step adds the view, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_camera_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraToolsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in the order flip, fullscreen, mute, record, screenshot; if only iv_tool_record
    // is missing, the first three succeed and the message names iv_tool_record, while
    // iv_tool_screenshot is never searched.
    missingId: {
      id = R.id.iv_tool_flip;
      ImageView ivToolFlip = ViewBindings.findChildViewById(rootView, id);
      if (ivToolFlip == null) {
        break missingId;
      }

      id = R.id.iv_tool_fullscreen;
      ImageView ivToolFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivToolFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_tool_mute;
      ImageView ivToolMute = ViewBindings.findChildViewById(rootView, id);
      if (ivToolMute == null) {
        break missingId;
      }

      id = R.id.iv_tool_record;
      ImageView ivToolRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivToolRecord == null) {
        break missingId;
      }

      id = R.id.iv_tool_screenshot;
      ImageView ivToolScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (ivToolScreenshot == null) {
        break missingId;
      }

      // Every field is an ImageView, so the argument order alone ties each lookup to its field; it
      // must match the constructor's parameter order.
      return new FragmentCameraToolsBinding((ConstraintLayout) rootView, ivToolFlip,
          ivToolFullscreen, ivToolMute, ivToolRecord, ivToolScreenshot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

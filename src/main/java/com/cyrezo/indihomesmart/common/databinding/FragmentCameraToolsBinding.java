/*
 * Binds the fragment_camera_tools layout, a row of five tool icons for flip, fullscreen, mute,
 * record and screenshot, to typed fields. The inflate overloads inflate the layout and optionally
 * attach it to a parent. Every path ends in bind, which resolves the five icons by ID in a fixed
 * order. A binding exists only when all five are found. If one is missing, bind throws before any
 * instance is built, naming the first ID that was not found.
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

  /**
   * Private, so the five icon fields are set only after bind has confirmed each one.
   */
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
    // Convenience overload: no parent, so nothing is attached and the root's layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, because then it would return the parent instead of this
    // layout's root. Adding to parent is done manually, and parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_camera_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraToolsBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is flip, fullscreen, mute, record, screenshot. For a layout that has flip and
    // fullscreen but lacks mute, the block breaks at the third step with id set to
    // R.id.iv_tool_mute, and record and screenshot are never searched.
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

      // The cast requires the root passed to bind to be a ConstraintLayout.
      return new FragmentCameraToolsBinding((ConstraintLayout) rootView, ivToolFlip, ivToolFullscreen,
          ivToolMute, ivToolRecord, ivToolScreenshot);
    }
    // getResourceName turns the failing numeric ID into its readable package:type/name form for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

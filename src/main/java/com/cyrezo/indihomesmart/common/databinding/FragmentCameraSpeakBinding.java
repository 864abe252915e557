/*
 * Wraps the fragment_camera_speak layout, which has a speak icon and a close icon, in typed
 * fields. The inflate overloads inflate the layout, optionally add it to a parent, and hand the
 * root to bind. bind looks up both icons by ID and returns a binding only when both are present.
 * Otherwise it throws naming the missing ID.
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

public final class FragmentCameraSpeakBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSpeak;

  /**
   * Private, so every instance comes from bind, which has already checked that both children
   * exist.
   */
  private FragmentCameraSpeakBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivSpeak) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivSpeak = ivSpeak;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraSpeakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraSpeakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root. Attaching is handled
    // by the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_camera_speak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraSpeakBinding bind(@NonNull View rootView) {
    int id;
    // iv_close is searched before iv_speak. If both are missing, only iv_close is reported,
    // because the first null ends the block.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_speak;
      ImageView ivSpeak = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeak == null) {
        break missingId;
      }

      return new FragmentCameraSpeakBinding((ConstraintLayout) rootView, ivClose, ivSpeak);
    }
    // id still holds the ID whose lookup failed when control arrives here from a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

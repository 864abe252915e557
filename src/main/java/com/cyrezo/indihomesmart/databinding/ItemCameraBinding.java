/*
 * Collects the seven views of an item_camera row under a ConstraintLayout root: a status
 * container, a thumbnail, name and status text, and three plain views. inflate builds the row and
 * passes it to bind. bind looks the views up in the order cl_status_camera, iv_thumbnail, tv_name,
 * tv_status_camera, v_gradient, v_indicator, v_offline. Only when all seven are found is an
 * instance returned, and the first gap throws a NullPointerException naming that id. The fields
 * are public and final, so callers can change the views but never the references.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;

/**
 * View binding for R.layout.item_camera.
 */
public final class ItemCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout, distinct from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clStatusCamera;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatusCamera;

  /**
   * vGradient, vIndicator and vOffline are plain View, so only View methods such as visibility or
   * background apply without a cast.
   */
  @NonNull
  public final View vGradient;

  @NonNull
  public final View vIndicator;

  @NonNull
  public final View vOffline;

  /**
   * Private; bind is the only caller, so all seven views are non-null when stored.
   */
  private ItemCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clStatusCamera,
      @NonNull ImageView ivThumbnail,
      @NonNull TextView tvName,
      @NonNull TextView tvStatusCamera,
      @NonNull View vGradient,
      @NonNull View vIndicator,
      @NonNull View vOffline) {
    this.rootView = rootView;
    this.clStatusCamera = clStatusCamera;
    this.ivThumbnail = ivThumbnail;
    this.tvName = tvName;
    this.tvStatusCamera = tvStatusCamera;
    this.vGradient = vGradient;
    this.vIndicator = vIndicator;
    this.vOffline = vOffline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and the row is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the branch below adds the row on request, and a null parent
    // there throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraBinding bind(@NonNull View rootView) {
    // The first view that is missing ends the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.cl_status_camera;
      ConstraintLayout clStatusCamera = ViewBindings.findChildViewById(rootView, id);
      if (clStatusCamera == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status_camera;
      TextView tvStatusCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusCamera == null) {
        break missingId;
      }

      id = R.id.v_gradient;
      View vGradient = ViewBindings.findChildViewById(rootView, id);
      if (vGradient == null) {
        break missingId;
      }

      id = R.id.v_indicator;
      View vIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vIndicator == null) {
        break missingId;
      }

      id = R.id.v_offline;
      View vOffline = ViewBindings.findChildViewById(rootView, id);
      if (vOffline == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast fails with a ClassCastException.
      return new ItemCameraBinding((ConstraintLayout) rootView, clStatusCamera, ivThumbnail, tvName, tvStatusCamera, vGradient, vIndicator, vOffline);
    }
    // Example: if only v_offline is missing, six lookups succeed and the message names v_offline,
    // the last id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

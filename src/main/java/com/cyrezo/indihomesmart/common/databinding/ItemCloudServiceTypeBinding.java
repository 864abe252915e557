/*
 * Binds the item_cloud_service_type layout, a ConstraintLayout row with a leading image, a service
 * name text view and a radio button. inflate produces the tree and passes it to bind. bind
 * resolves the three children in order and returns a holder of final references, or throws naming
 * the first missing id.
 */
package com.cyrezo.indihomesmart.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.common.R;

public final class ItemCloudServiceTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  /**
   * A plain RadioButton found by id. This binding does not group it with other rows, so any
   * checked state across items has to be managed outside it.
   */
  @NonNull
  public final RadioButton rbSelectService;

  @NonNull
  public final TextView tvCloudServiceType;

  private ItemCloudServiceTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLeft, @NonNull RadioButton rbSelectService,
      @NonNull TextView tvCloudServiceType) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.rbSelectService = rbSelectService;
    this.tvCloudServiceType = tvCloudServiceType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudServiceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudServiceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but never attached by the inflater. The addView
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cloud_service_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudServiceTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Checks run iv_left, rb_select_service, tv_cloud_service_type. With only the radio button
    // absent, iv_left passes and the message names rb_select_service.
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.rb_select_service;
      RadioButton rbSelectService = ViewBindings.findChildViewById(rootView, id);
      if (rbSelectService == null) {
        break missingId;
      }

      id = R.id.tv_cloud_service_type;
      TextView tvCloudServiceType = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudServiceType == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a wrong root type shows up as
      // ClassCastException here.
      return new ItemCloudServiceTypeBinding((ConstraintLayout) rootView, ivLeft, rbSelectService,
          tvCloudServiceType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_product_info layout. inflate builds the tree and passes the root to bind, which
 * finds the tv_info TextView and the v_dot view inside it and stores them with the
 * ConstraintLayout root. bind must find both ids, checked in that order, or it throws, and the
 * root must be a ConstraintLayout for the cast to succeed.
 */
package com.cyrezo.indihomesmart.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.common.R;

public final class ItemProductInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final View vDot;

  private ItemProductInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvInfo,
      @NonNull View vDot) {
    this.rootView = rootView;
    this.tvInfo = tvInfo;
    this.vDot = vDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the parent only supplies layout params, then adds the root by
    // hand. Passing attachToParent as true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_product_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductInfoBinding bind(@NonNull View rootView) {
    int id;
    // If tv_info is absent, the break happens with id still set to tv_info, so v_dot is never
    // searched and the message names tv_info.
    missingId: {
      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.v_dot;
      View vDot = ViewBindings.findChildViewById(rootView, id);
      if (vDot == null) {
        break missingId;
      }

      return new ItemProductInfoBinding((ConstraintLayout) rootView, tvInfo, vDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds layout_empty_state_cloud: a Button, an ImageView and two TextViews inside a LinearLayout
 * root. Callers either inflate it, optionally attaching it to parent, or call bind on a root they
 * already have; both routes build the binding in bind. bind fetches each child by id in turn and
 * returns only when all four are present, so the public fields are never null. Otherwise it throws
 * naming the first missing id.
 */
package com.cyrezo.indihomesmart.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.common.R;

/**
 * Binds layout_empty_state_cloud: image, title, description and the buy-package button.
 */
public final class LayoutEmptyStateCloudBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBuyPackage;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvDescEmpty;

  @NonNull
  public final TextView tvTitleEmpty;

  private LayoutEmptyStateCloudBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBuyPackage, @NonNull ImageView ivEmpty, @NonNull TextView tvDescEmpty,
      @NonNull TextView tvTitleEmpty) {
    this.rootView = rootView;
    this.btnBuyPackage = btnBuyPackage;
    this.ivEmpty = ivEmpty;
    this.tvDescEmpty = tvDescEmpty;
    this.tvTitleEmpty = tvTitleEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyStateCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyStateCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root's layout_ attributes become layout params. Attaching is left
    // to the step below, so that root, not parent, is returned.
    View root = inflater.inflate(R.layout.layout_empty_state_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyStateCloudBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // The button is checked first, so a layout missing both btn_buy_package and tv_title_empty
      // reports btn_buy_package.
      id = R.id.btn_buy_package;
      Button btnBuyPackage = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyPackage == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tv_desc_empty;
      TextView tvDescEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvDescEmpty == null) {
        break missingId;
      }

      id = R.id.tv_title_empty;
      TextView tvTitleEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEmpty == null) {
        break missingId;
      }

      // The binding is built only after every lookup succeeded; a root that is not a LinearLayout
      // fails this cast.
      return new LayoutEmptyStateCloudBinding((LinearLayout) rootView, btnBuyPackage, ivEmpty,
          tvDescEmpty, tvTitleEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

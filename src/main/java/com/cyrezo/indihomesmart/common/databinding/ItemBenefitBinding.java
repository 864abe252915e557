/*
 * Binds the item_benefit layout, a ConstraintLayout holding two image views and one text view, to
 * typed final fields. inflate builds the tree and always returns through bind. bind checks the
 * three children in order and either builds the holder or throws naming the first missing id.
 */
package com.cyrezo.indihomesmart.common.databinding;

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

import com.cyrezo.indihomesmart.common.R;

public final class ItemBenefitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBenefit;

  @NonNull
  public final ImageView ivOldList;

  @NonNull
  public final TextView tvItemBenefit;

  private ItemBenefitBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBenefit,
      @NonNull ImageView ivOldList, @NonNull TextView tvItemBenefit) {
    this.rootView = rootView;
    this.ivBenefit = ivBenefit;
    this.ivOldList = ivOldList;
    this.tvItemBenefit = tvItemBenefit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but not attached. The addView below attaches it
    // only when asked, so parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBenefitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Checks run iv_benefit, iv_old_list, tv_item_benefit. For example, with only tv_item_benefit
    // missing, the first two succeed and the message names tv_item_benefit.
    missingId: {
      id = R.id.iv_benefit;
      ImageView ivBenefit = ViewBindings.findChildViewById(rootView, id);
      if (ivBenefit == null) {
        break missingId;
      }

      id = R.id.iv_old_list;
      ImageView ivOldList = ViewBindings.findChildViewById(rootView, id);
      if (ivOldList == null) {
        break missingId;
      }

      id = R.id.tv_item_benefit;
      TextView tvItemBenefit = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBenefit == null) {
        break missingId;
      }

      return new ItemBenefitBinding((ConstraintLayout) rootView, ivBenefit, ivOldList,
          tvItemBenefit);
    }
    // Reached only through a break, so id here always holds the id of the lookup that failed,
    // never an id from an earlier lookup that succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

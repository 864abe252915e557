/*
 * Wraps the item_top_product layout, a ConstraintLayout holding an image and a name label. inflate
 * creates the view and delegates to bind. bind looks up both children and builds the binding, or
 * throws if one is missing.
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

public final class ItemTopProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTopProduct;

  @NonNull
  public final TextView tvName;

  /**
   * Only bind calls this, so both child fields are always non-null.
   */
  private ItemTopProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTopProduct, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivTopProduct = ivTopProduct;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachment false lets it provide layout params. Real attachment
    // happens through addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_top_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // iv_top_product is checked first. If it is absent, id stays at that value and tv_name is
    // never looked up.
    missingId: {
      id = R.id.iv_top_product;
      ImageView ivTopProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivTopProduct == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ItemTopProductBinding((ConstraintLayout) rootView, ivTopProduct, tvName);
    }
    // The exception names the missing view by resource name, for example one ending in id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

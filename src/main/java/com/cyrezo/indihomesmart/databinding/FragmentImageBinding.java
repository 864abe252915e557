/*
 * Binds the image screen layout, whose only id-bearing view is a single ImageView, to a typed
 * field. inflate inflates the layout and passes the root to bind. bind throws a
 * NullPointerException naming iv_detail_product if that view is absent, and otherwise casts the
 * root to ConstraintLayout.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;

public final class FragmentImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDetailProduct;

  private FragmentImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDetailProduct) {
    this.rootView = rootView;
    this.ivDetailProduct = ivDetailProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the layout's own ConstraintLayout. When attachToParent
    // is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, the labeled block still gives a single failure path after it, and the
    // success path returns from inside it.
    missingId: {
      id = R.id.iv_detail_product;
      ImageView ivDetailProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailProduct == null) {
        break missingId;
      }

      return new FragmentImageBinding((ConstraintLayout) rootView, ivDetailProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

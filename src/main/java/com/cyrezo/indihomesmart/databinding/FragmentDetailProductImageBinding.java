/*
 * Holds typed references to the four required child views of the fragment_detail_product_image
 * layout. The inflate overloads inflate that layout and pass its root to bind. Bind checks each id
 * in order and builds an instance through the private constructor only when all four exist;
 * otherwise it throws a NullPointerException that names the first missing id.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cyrezo.indihomesmart.R;

public final class FragmentDetailProductImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvListImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvImageIndicator;

  /**
   * A ViewPager2, which pages through items supplied by an adapter the caller sets.
   */
  @NonNull
  public final ViewPager2 vpDetailImage;

  private FragmentDetailProductImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvListImage, @NonNull Toolbar toolbar,
      @NonNull TextView tvImageIndicator, @NonNull ViewPager2 vpDetailImage) {
    this.rootView = rootView;
    this.rvListImage = rvListImage;
    this.toolbar = toolbar;
    this.tvImageIndicator = tvImageIndicator;
    this.vpDetailImage = vpDetailImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailProductImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailProductImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the call returns the layout's own root for bind;
    // parent, if given, only supplies LayoutParams until the root is added below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_detail_product_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailProductImageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, which is reported below.
    int id;
    // Lookups run in the order rv_list_image, toolbar, tv_image_indicator, vp_detail_image, so
    // when both toolbar and vp_detail_image are absent the error names toolbar.
    missingId: {
      id = R.id.rv_list_image;
      RecyclerView rvListImage = ViewBindings.findChildViewById(rootView, id);
      if (rvListImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_image_indicator;
      TextView tvImageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvImageIndicator == null) {
        break missingId;
      }

      id = R.id.vp_detail_image;
      ViewPager2 vpDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (vpDetailImage == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException after
      // all four lookups have succeeded.
      return new FragmentDetailProductImageBinding((ConstraintLayout) rootView, rvListImage, toolbar,
          tvImageIndicator, vpDetailImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the shimmer_loading_home_banner layout, whose root is a ShimmerFrameLayout. The binding
 * exposes no child views, only that root. inflate creates it and bind casts it.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.cyrezo.indihomesmart.R;

public final class ShimmerLoadingHomeBannerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private ShimmerLoadingHomeBannerBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerLoadingHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerLoadingHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachment false the parent only supplies layout params. A true attachToParent adds the
    // root through addView and so needs a non-null parent.
    View root = inflater.inflate(R.layout.shimmer_loading_home_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerLoadingHomeBannerBinding bind(@NonNull View rootView) {
    // No child lookups happen here, so a null root is the only check made before the cast. It is
    // rejected with a NullPointerException whose message is the text rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ShimmerFrameLayout throws ClassCastException here.
    return new ShimmerLoadingHomeBannerBinding((ShimmerFrameLayout) rootView);
  }
}

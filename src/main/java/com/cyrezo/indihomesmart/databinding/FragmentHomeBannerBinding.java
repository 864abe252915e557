/*
 * Gives typed access to the one required ImageView of the fragment_home_banner layout, whose root
 * is a FrameLayout. Either inflate overload passes its result to bind. bind returns the object
 * only if iv_home_banner exists and otherwise throws a NullPointerException naming that id.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;

public final class FragmentHomeBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivHomeBanner;

  private FragmentHomeBannerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivHomeBanner) {
    this.rootView = rootView;
    this.ivHomeBanner = ivHomeBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView, so the inflater returns the layout root and not the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_home_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because there is only one lookup, any exit from this block means iv_home_banner was not
    // found.
    missingId: {
      id = R.id.iv_home_banner;
      ImageView ivHomeBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeBanner == null) {
        break missingId;
      }

      // This cast requires the root passed to bind to be a FrameLayout; any other type throws
      // ClassCastException.
      return new FragmentHomeBannerBinding((FrameLayout) rootView, ivHomeBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

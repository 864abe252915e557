/*
 * Inflates fragment_icode_checking_device, or wraps a view already inflated from it, and holds its
 * LinearLayout root and one ImageView. bind is the single point that checks for the child and
 * calls the private constructor, so both inflate overloads return a binding whose ivLoading is
 * never null.
 */
package com.cyrezo.icode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.icode.R;

/**
 * Holds the views of fragment_icode_checking_device: the spinning loading image shown while the
 * serial is checked.
 */
public final class FragmentIcodeCheckingDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  private FragmentIcodeCheckingDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLoading) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIcodeCheckingDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not resolved and the view is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIcodeCheckingDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The view is added by hand below so that
    // the inflated root, not the parent, is what gets bound and returned.
    View root = inflater.inflate(R.layout.fragment_icode_checking_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIcodeCheckingDeviceBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id looked up, so after a break it names the missing view.
    missingId: {
      // If iv_loading is missing, the break skips the constructor and the exception below names
      // iv_loading.
      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentIcodeCheckingDeviceBinding((LinearLayout) rootView, ivLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

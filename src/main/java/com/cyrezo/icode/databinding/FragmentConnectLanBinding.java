/*
 * Inflates fragment_connect_lan, or wraps an existing view from it, and holds its LinearLayout
 * root and four children as final fields. The children are a ShimmerFrameLayout, an ImageView, a
 * CheckBox and a Button. The two inflate overloads delegate to bind, which finds the children by
 * id in declaration order. bind then either calls the private constructor or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.cyrezo.icode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import com.cyrezo.icode.R;

/**
 * Holds the views of fragment_connect_lan: the cable illustration (with a shimmer while its
 * images load), the confirmation check box and the button that starts the check.
 */
public final class FragmentConnectLanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Facebook Shimmer container; its shimmer animation plays over its child views while started.
   */
  @NonNull
  public final ShimmerFrameLayout sfResetDevice;

  @NonNull
  public final ImageView ivIllustration;

  @NonNull
  public final CheckBox cbConfirm;

  @NonNull
  public final Button btnOk;

  private FragmentConnectLanBinding(@NonNull LinearLayout rootView,
      @NonNull ShimmerFrameLayout sfResetDevice, @NonNull ImageView ivIllustration,
      @NonNull CheckBox cbConfirm, @NonNull Button btnOk) {
    this.rootView = rootView;
    this.sfResetDevice = sfResetDevice;
    this.ivIllustration = ivIllustration;
    this.cbConfirm = cbConfirm;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectLanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectLanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so the returned root is the inflated layout rather than
    // the parent; a true attachToParent with a null parent fails at that call.
    View root = inflater.inflate(R.layout.fragment_connect_lan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectLanBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id looked up, so after a break it names the missing view.
    missingId: {
      // Lookups run sf_reset_device, iv_illustration, cb_confirm, btn_ok; later ids are not
      // searched once one is missing.
      id = R.id.sf_reset_device;
      ShimmerFrameLayout sfResetDevice = ViewBindings.findChildViewById(rootView, id);
      if (sfResetDevice == null) {
        break missingId;
      }

      id = R.id.iv_illustration;
      ImageView ivIllustration = ViewBindings.findChildViewById(rootView, id);
      if (ivIllustration == null) {
        break missingId;
      }

      id = R.id.cb_confirm;
      CheckBox cbConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cbConfirm == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise the cast throws ClassCastException even though
      // every child was found.
      return new FragmentConnectLanBinding((LinearLayout) rootView, sfResetDevice, ivIllustration,
          cbConfirm, btnOk);
    }
    // For example, with cb_confirm absent the message names cb_confirm, and btn_ok is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the reset-device layout to final fields so a caller can reach each child
 * without its own lookups. The root is a ScrollView holding 15 children: two buttons, a checkbox,
 * three ConstraintLayout sections, an image, a LinearLayout, a Lottie animation view, a shimmer
 * container and five text views. Both inflate overloads end in bind. bind looks up every child in
 * a fixed order and calls the private constructor only once all of them are found. A missing child
 * ends in a NullPointerException that names its resource.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.cyrezo.tuya.R;

/**
 * A view binding for the fragment_reset_tuya_device layout
 */
public final class FragmentResetTuyaDeviceBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind gets it by casting the view it is given, so that view must
   * be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btConfirm;

  @NonNull
  public final AppCompatButton btnPairing;

  @NonNull
  public final AppCompatCheckBox cbConfirm;

  @NonNull
  public final ConstraintLayout clEazycam;

  @NonNull
  public final ConstraintLayout clFooter;

  @NonNull
  public final ConstraintLayout clNonEazycam;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final LinearLayout llConfirm;

  @NonNull
  public final LottieAnimationView lottieCam;

  /**
   * Shimmer container found under sf_reset_device. It is required like every other child, so it
   * must be present in the layout for bind to succeed.
   */
  @NonNull
  public final ShimmerFrameLayout sfResetDevice;

  @NonNull
  public final TextView tvCheckStatus;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvResetCamDesc;

  @NonNull
  public final TextView tvResetCamTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores them.
   */
  private FragmentResetTuyaDeviceBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btConfirm, @NonNull AppCompatButton btnPairing,
      @NonNull AppCompatCheckBox cbConfirm, @NonNull ConstraintLayout clEazycam,
      @NonNull ConstraintLayout clFooter, @NonNull ConstraintLayout clNonEazycam,
      @NonNull ImageView ivReset, @NonNull LinearLayout llConfirm,
      @NonNull LottieAnimationView lottieCam, @NonNull ShimmerFrameLayout sfResetDevice,
      @NonNull TextView tvCheckStatus, @NonNull TextView tvDesc, @NonNull TextView tvResetCamDesc,
      @NonNull TextView tvResetCamTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.btnPairing = btnPairing;
    this.cbConfirm = cbConfirm;
    this.clEazycam = clEazycam;
    this.clFooter = clFooter;
    this.clNonEazycam = clNonEazycam;
    this.ivReset = ivReset;
    this.llConfirm = llConfirm;
    this.lottieCam = lottieCam;
    this.sfResetDevice = sfResetDevice;
    this.tvCheckStatus = tvCheckStatus;
    this.tvDesc = tvDesc;
    this.tvResetCamDesc = tvResetCamDesc;
    this.tvResetCamTitle = tvResetCamTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the ScrollView that inflate created or bind received. The return type is narrower than
   * the View declared by ViewBinding, so callers can use ScrollView methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetTuyaDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetTuyaDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // while leaving the view unattached. Attaching is done separately below, so the same root
    // reaches bind either way.
    View root = inflater.inflate(R.layout.fragment_reset_tuya_device, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout; it does not inflate anything itself.
   */
  @NonNull
  public static FragmentResetTuyaDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is not found.
    int id;
    // Lookups run in this order, so if both bt_confirm and tv_title are absent, the exception
    // names bt_confirm, the first one checked.
    missingId: {
      id = R.id.bt_confirm;
      AppCompatButton btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.btn_pairing;
      AppCompatButton btnPairing = ViewBindings.findChildViewById(rootView, id);
      if (btnPairing == null) {
        break missingId;
      }

      id = R.id.cb_confirm;
      AppCompatCheckBox cbConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cbConfirm == null) {
        break missingId;
      }

      id = R.id.cl_eazycam;
      ConstraintLayout clEazycam = ViewBindings.findChildViewById(rootView, id);
      if (clEazycam == null) {
        break missingId;
      }

      id = R.id.cl_footer;
      ConstraintLayout clFooter = ViewBindings.findChildViewById(rootView, id);
      if (clFooter == null) {
        break missingId;
      }

      id = R.id.cl_non_eazycam;
      ConstraintLayout clNonEazycam = ViewBindings.findChildViewById(rootView, id);
      if (clNonEazycam == null) {
        break missingId;
      }

      id = R.id.iv_reset;
      ImageView ivReset = ViewBindings.findChildViewById(rootView, id);
      if (ivReset == null) {
        break missingId;
      }

      id = R.id.ll_confirm;
      LinearLayout llConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llConfirm == null) {
        break missingId;
      }

      id = R.id.lottie_cam;
      LottieAnimationView lottieCam = ViewBindings.findChildViewById(rootView, id);
      if (lottieCam == null) {
        break missingId;
      }

      id = R.id.sf_reset_device;
      ShimmerFrameLayout sfResetDevice = ViewBindings.findChildViewById(rootView, id);
      if (sfResetDevice == null) {
        break missingId;
      }

      id = R.id.tv_check_status;
      TextView tvCheckStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckStatus == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_reset_cam_desc;
      TextView tvResetCamDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvResetCamDesc == null) {
        break missingId;
      }

      id = R.id.tv_reset_cam_title;
      TextView tvResetCamTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResetCamTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view. The cast throws ClassCastException if
      // the root is not a ScrollView.
      return new FragmentResetTuyaDeviceBinding((ScrollView) rootView, btConfirm, btnPairing,
          cbConfirm, clEazycam, clFooter, clNonEazycam, ivReset, llConfirm, lottieCam,
          sfResetDevice, tvCheckStatus, tvDesc, tvResetCamDesc, tvResetCamTitle, tvTitle);
    }
    // id still holds the ID that failed, because each step assigns it just before its lookup.
    // getResourceName turns it into the package-qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

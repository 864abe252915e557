/*
 * Gives typed access to the fourteen child views of the fragment_activation_method layout: an
 * AppBarLayout, a Toolbar, three CardViews, five ImageViews, three TextViews and a plain separator
 * View. inflate builds the layout and passes its root to bind, which looks up every child by ID
 * and builds the binding only when all of them are present. bind can also wrap a tree inflated
 * elsewhere. getRoot returns the ConstraintLayout at the top.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.cyrezo.tuya.R;

public final class FragmentActivationMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public fields are final and filled once by the constructor with views that bind has already
   * checked for null.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView bgHeader;

  @NonNull
  public final CardView cvPostpaid;

  @NonNull
  public final CardView cvPrepaid;

  @NonNull
  public final CardView cvVoucher;

  @NonNull
  public final ImageView ivIpCamera;

  @NonNull
  public final ImageView ivPostpaid;

  @NonNull
  public final ImageView ivPrepaid;

  @NonNull
  public final ImageView ivVoucher;

  @NonNull
  public final View separator;

  /**
   * Typed as androidx.appcompat.widget.Toolbar. If a platform Toolbar sits under R.id.toolbar, the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvActivationDesc;

  @NonNull
  public final TextView tvCameraName;

  @NonNull
  public final TextView tvCloudStatus;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private FragmentActivationMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView bgHeader, @NonNull CardView cvPostpaid,
      @NonNull CardView cvPrepaid, @NonNull CardView cvVoucher, @NonNull ImageView ivIpCamera,
      @NonNull ImageView ivPostpaid, @NonNull ImageView ivPrepaid, @NonNull ImageView ivVoucher,
      @NonNull View separator, @NonNull Toolbar toolbar, @NonNull TextView tvActivationDesc,
      @NonNull TextView tvCameraName, @NonNull TextView tvCloudStatus) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bgHeader = bgHeader;
    this.cvPostpaid = cvPostpaid;
    this.cvPrepaid = cvPrepaid;
    this.cvVoucher = cvVoucher;
    this.ivIpCamera = ivIpCamera;
    this.ivPostpaid = ivPostpaid;
    this.ivPrepaid = ivPrepaid;
    this.ivVoucher = ivVoucher;
    this.separator = separator;
    this.toolbar = toolbar;
    this.tvActivationDesc = tvActivationDesc;
    this.tvCameraName = tvCameraName;
    this.tvCloudStatus = tvCloudStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivationMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams until the view is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView is called directly on it.
   */
  @NonNull
  public static FragmentActivationMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that it returns the layout root rather than the parent. The
    // parent is still passed so the root receives matching LayoutParams.
    View root = inflater.inflate(R.layout.fragment_activation_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing child throws NullPointerException naming its ID. A root that is not a
   * ConstraintLayout throws ClassCastException at construction.
   */
  @NonNull
  public static FragmentActivationMethodBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its ID left in id for the error message.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Each lookup is reached only if every earlier one succeeded. If appBar exists but bg_header
      // does not, the message names bg_header and the card and text views are never searched.
      id = R.id.bg_header;
      ImageView bgHeader = ViewBindings.findChildViewById(rootView, id);
      if (bgHeader == null) {
        break missingId;
      }

      id = R.id.cv_postpaid;
      CardView cvPostpaid = ViewBindings.findChildViewById(rootView, id);
      if (cvPostpaid == null) {
        break missingId;
      }

      id = R.id.cv_prepaid;
      CardView cvPrepaid = ViewBindings.findChildViewById(rootView, id);
      if (cvPrepaid == null) {
        break missingId;
      }

      id = R.id.cv_voucher;
      CardView cvVoucher = ViewBindings.findChildViewById(rootView, id);
      if (cvVoucher == null) {
        break missingId;
      }

      id = R.id.iv_ip_camera;
      ImageView ivIpCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivIpCamera == null) {
        break missingId;
      }

      id = R.id.iv_postpaid;
      ImageView ivPostpaid = ViewBindings.findChildViewById(rootView, id);
      if (ivPostpaid == null) {
        break missingId;
      }

      id = R.id.iv_prepaid;
      ImageView ivPrepaid = ViewBindings.findChildViewById(rootView, id);
      if (ivPrepaid == null) {
        break missingId;
      }

      id = R.id.iv_voucher;
      ImageView ivVoucher = ViewBindings.findChildViewById(rootView, id);
      if (ivVoucher == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_activation_desc;
      TextView tvActivationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvActivationDesc == null) {
        break missingId;
      }

      id = R.id.tv_camera_name;
      TextView tvCameraName = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraName == null) {
        break missingId;
      }

      id = R.id.tv_cloud_status;
      TextView tvCloudStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudStatus == null) {
        break missingId;
      }

      // The cast happens only after all fourteen views are found, so a root-type problem surfaces
      // only when no ID is missing.
      return new FragmentActivationMethodBinding((ConstraintLayout) rootView, appBar, bgHeader,
          cvPostpaid, cvPrepaid, cvVoucher, ivIpCamera, ivPostpaid, ivPrepaid, ivVoucher, separator,
          toolbar, tvActivationDesc, tvCameraName, tvCloudStatus);
    }
    // getResourceName turns the integer ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

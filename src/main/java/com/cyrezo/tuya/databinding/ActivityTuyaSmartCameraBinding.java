/*
 * Binds the activity_tuya_smart_camera layout, whose views split into two kinds: three required
 * ones, the two FragmentContainerViews and the TuyaCameraView, and eleven optional ones that may
 * be absent. bind looks up optional views without any check, storing null in the matching
 * @Nullable field when they are missing. A missing required view instead ends the labeled block
 * and throws a NullPointerException naming it. Callers reach bind through either inflate overload
 * or by passing an already inflated root, and must null-check every optional field before use.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;
import com.tuya.smart.camera.middleware.widget.TuyaCameraView;

public final class ActivityTuyaSmartCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final TextView btDisabledSleepMode;

  @Nullable
  public final ImageView ivDeviceOffline;

  @Nullable
  public final ImageView ivDeviceOfflineOverlay;

  @NonNull
  public final FragmentContainerView navMenuControlFragment;

  @NonNull
  public final FragmentContainerView toolsFragment;

  @Nullable
  public final TextView tvBitrate;

  @Nullable
  public final TextView tvClarity;

  @Nullable
  public final LinearLayoutCompat tvClarityChooser;

  @Nullable
  public final TextView tvLoading;

  @Nullable
  public final TextView tvRecordTime;

  @Nullable
  public final LinearLayout vLoading;

  @Nullable
  public final LinearLayout vRecord;

  @Nullable
  public final LinearLayout vSleepMode;

  /**
   * Required, like the two fragment containers: bind throws rather than build a binding without
   * it.
   */
  @NonNull
  public final TuyaCameraView vTuyaCamera;

  private ActivityTuyaSmartCameraBinding(@NonNull ConstraintLayout rootView,
      @Nullable TextView btDisabledSleepMode, @Nullable ImageView ivDeviceOffline,
      @Nullable ImageView ivDeviceOfflineOverlay,
      @NonNull FragmentContainerView navMenuControlFragment,
      @NonNull FragmentContainerView toolsFragment, @Nullable TextView tvBitrate,
      @Nullable TextView tvClarity, @Nullable LinearLayoutCompat tvClarityChooser,
      @Nullable TextView tvLoading, @Nullable TextView tvRecordTime,
      @Nullable LinearLayout vLoading, @Nullable LinearLayout vRecord,
      @Nullable LinearLayout vSleepMode, @NonNull TuyaCameraView vTuyaCamera) {
    this.rootView = rootView;
    this.btDisabledSleepMode = btDisabledSleepMode;
    this.ivDeviceOffline = ivDeviceOffline;
    this.ivDeviceOfflineOverlay = ivDeviceOfflineOverlay;
    this.navMenuControlFragment = navMenuControlFragment;
    this.toolsFragment = toolsFragment;
    this.tvBitrate = tvBitrate;
    this.tvClarity = tvClarity;
    this.tvClarityChooser = tvClarityChooser;
    this.tvLoading = tvLoading;
    this.tvRecordTime = tvRecordTime;
    this.vLoading = vLoading;
    this.vRecord = vRecord;
    this.vSleepMode = vSleepMode;
    this.vTuyaCamera = vTuyaCamera;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuyaSmartCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaSmartCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root, not parent, reaches bind; when attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_tuya_smart_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaSmartCameraBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Optional lookups pass the ID inline and leave id untouched, since a null result here is
      // kept rather than reported.
      TextView btDisabledSleepMode = ViewBindings.findChildViewById(rootView,
          R.id.bt_disabled_sleep_mode);

      ImageView ivDeviceOffline = ViewBindings.findChildViewById(rootView, R.id.iv_device_offline);

      ImageView ivDeviceOfflineOverlay = ViewBindings.findChildViewById(rootView,
          R.id.iv_device_offline_overlay);

      // Required lookups still set id first; because optional lookups never touch it, id at a
      // break always names one of the three required views.
      id = R.id.nav_menu_control_fragment;
      FragmentContainerView navMenuControlFragment = ViewBindings.findChildViewById(rootView, id);
      if (navMenuControlFragment == null) {
        break missingId;
      }

      id = R.id.tools_fragment;
      FragmentContainerView toolsFragment = ViewBindings.findChildViewById(rootView, id);
      if (toolsFragment == null) {
        break missingId;
      }

      TextView tvBitrate = ViewBindings.findChildViewById(rootView, R.id.tv_bitrate);

      TextView tvClarity = ViewBindings.findChildViewById(rootView, R.id.tv_clarity);

      LinearLayoutCompat tvClarityChooser = ViewBindings.findChildViewById(rootView,
          R.id.tv_clarity_chooser);

      TextView tvLoading = ViewBindings.findChildViewById(rootView, R.id.tv_loading);

      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, R.id.tv_record_time);

      LinearLayout vLoading = ViewBindings.findChildViewById(rootView, R.id.v_loading);

      LinearLayout vRecord = ViewBindings.findChildViewById(rootView, R.id.v_record);

      LinearLayout vSleepMode = ViewBindings.findChildViewById(rootView, R.id.v_sleep_mode);

      // Checked last, so if both tools_fragment and v_tuya_camera are absent, the error names
      // tools_fragment and the camera view is never searched.
      id = R.id.v_tuya_camera;
      TuyaCameraView vTuyaCamera = ViewBindings.findChildViewById(rootView, id);
      if (vTuyaCamera == null) {
        break missingId;
      }

      // Optional arguments may be null here; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityTuyaSmartCameraBinding((ConstraintLayout) rootView, btDisabledSleepMode,
          ivDeviceOffline, ivDeviceOfflineOverlay, navMenuControlFragment, toolsFragment, tvBitrate,
          tvClarity, tvClarityChooser, tvLoading, tvRecordTime, vLoading, vRecord, vSleepMode,
          vTuyaCamera);
    }
    // Converts the failing numeric ID into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_tuya_smart_lamp layout, whose root is a ViewAnimator, to thirteen required
 * views. One of them is an included layout wrapped in its own ViewDeviceOfflineBinding rather than
 * exposed as a plain view. bind searches the root's children in a fixed order, binding the
 * included layout as soon as it is found, and throws a NullPointerException naming the first ID it
 * cannot find. Callers obtain an instance through an inflate overload or by binding an existing
 * root, and every field of a returned instance is non-null.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.common.databinding.ViewDeviceOfflineBinding;
import com.cyrezo.tuya.R;

public final class ActivityTuyaSmartLampBinding implements ViewBinding {
  /**
   * A ViewAnimator root shows one child at a time; bind casts the given root to this type, so a
   * different root type fails with a ClassCastException.
   */
  @NonNull
  private final ViewAnimator rootView;

  /**
   * Nested binding for the child with ID device_offline; that layout's own views are reached
   * through this object rather than through fields of this class.
   */
  @NonNull
  public final ViewDeviceOfflineBinding deviceOffline;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ImageView ivPower;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Space progressBarSpacer;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvPower;

  @NonNull
  public final TextView tvSetTimer;

  @NonNull
  public final TextView tvWhite;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vMiddle;

  @NonNull
  public final LinearLayout vPower;

  @NonNull
  public final LinearLayout vSchedule;

  @NonNull
  public final LinearLayout vTimer;

  private ActivityTuyaSmartLampBinding(@NonNull ViewAnimator rootView,
      @NonNull ViewDeviceOfflineBinding deviceOffline,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ImageView ivPower,
      @NonNull ProgressBar progressBar, @NonNull Space progressBarSpacer,
      @NonNull TextView tvColor, @NonNull TextView tvPower, @NonNull TextView tvSetTimer,
      @NonNull TextView tvWhite, @NonNull View vMiddle, @NonNull LinearLayout vPower,
      @NonNull LinearLayout vSchedule, @NonNull LinearLayout vTimer) {
    this.rootView = rootView;
    this.deviceOffline = deviceOffline;
    this.fragmentContainer = fragmentContainer;
    this.ivPower = ivPower;
    this.progressBar = progressBar;
    this.progressBarSpacer = progressBarSpacer;
    this.tvColor = tvColor;
    this.tvPower = tvPower;
    this.tvSetTimer = tvSetTimer;
    this.tvWhite = tvWhite;
    this.vMiddle = vMiddle;
    this.vPower = vPower;
    this.vSchedule = vSchedule;
    this.vTimer = vTimer;
  }

  @Override
  @NonNull
  public ViewAnimator getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuyaSmartLampBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaSmartLampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout root, not parent, reaches bind; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_tuya_smart_lamp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaSmartLampBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.device_offline;
      // The included layout is found as a plain View first and only then handed to
      // ViewDeviceOfflineBinding.bind, which binds that layout's own views before any later lookup
      // here runs.
      View deviceOffline = ViewBindings.findChildViewById(rootView, id);
      if (deviceOffline == null) {
        break missingId;
      }
      ViewDeviceOfflineBinding binding_deviceOffline = ViewDeviceOfflineBinding.bind(deviceOffline);

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_power;
      ImageView ivPower = ViewBindings.findChildViewById(rootView, id);
      if (ivPower == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_spacer;
      Space progressBarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSpacer == null) {
        break missingId;
      }

      id = R.id.tv_color;
      TextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tv_power;
      TextView tvPower = ViewBindings.findChildViewById(rootView, id);
      if (tvPower == null) {
        break missingId;
      }

      id = R.id.tv_set_timer;
      TextView tvSetTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvSetTimer == null) {
        break missingId;
      }

      id = R.id.tv_white;
      TextView tvWhite = ViewBindings.findChildViewById(rootView, id);
      if (tvWhite == null) {
        break missingId;
      }

      // Requested as a plain View, so any view type carrying this ID satisfies the lookup.
      id = R.id.v_middle;
      View vMiddle = ViewBindings.findChildViewById(rootView, id);
      if (vMiddle == null) {
        break missingId;
      }

      id = R.id.v_power;
      LinearLayout vPower = ViewBindings.findChildViewById(rootView, id);
      if (vPower == null) {
        break missingId;
      }

      id = R.id.v_schedule;
      LinearLayout vSchedule = ViewBindings.findChildViewById(rootView, id);
      if (vSchedule == null) {
        break missingId;
      }

      id = R.id.v_timer;
      LinearLayout vTimer = ViewBindings.findChildViewById(rootView, id);
      if (vTimer == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the nested binding, not the raw included
      // view, is what gets stored in deviceOffline.
      return new ActivityTuyaSmartLampBinding((ViewAnimator) rootView, binding_deviceOffline,
          fragmentContainer, ivPower, progressBar, progressBarSpacer, tvColor, tvPower, tvSetTimer,
          tvWhite, vMiddle, vPower, vSchedule, vTimer);
    }
    // With device_offline present but fragment_container absent, id is left at
    // R.id.fragment_container and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the required child views of the activity_tuya_smart_plug layout, so
 * callers need no id lookups of their own. Both inflate overloads inflate that layout and pass its
 * root to bind. bind finds each child by id in the order written and then either builds an
 * instance through the private constructor or throws, naming the first id it could not find. The
 * root must be a ConstraintLayout, and the device_offline child is held as a nested
 * ViewDeviceOfflineBinding rather than as a plain view.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.common.databinding.ViewDeviceOfflineBinding;
import com.cyrezo.tuya.R;

public final class ActivityTuyaSmartPlugBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding built from the device_offline view, so that view's own children are
   * reached through this object and not through fields here.
   */
  @NonNull
  public final ViewDeviceOfflineBinding deviceOffline;

  @NonNull
  public final ImageView ivPower;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Space progressBarSpacer;

  @NonNull
  public final TextView tvPower;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final LinearLayout vPower;

  @NonNull
  public final LinearLayout vSchedule;

  @NonNull
  public final LinearLayout vTimer;

  /**
   * Private so that bind is the only way to create an instance: an object exists only after every
   * lookup succeeded, which is what keeps the NonNull marks true.
   */
  private ActivityTuyaSmartPlugBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewDeviceOfflineBinding deviceOffline, @NonNull ImageView ivPower,
      @NonNull ImageView ivSwitch, @NonNull ProgressBar progressBar,
      @NonNull Space progressBarSpacer, @NonNull TextView tvPower, @NonNull TextView tvTimer,
      @NonNull LinearLayout vPower, @NonNull LinearLayout vSchedule,
      @NonNull LinearLayout vTimer) {
    this.rootView = rootView;
    this.deviceOffline = deviceOffline;
    this.ivPower = ivPower;
    this.ivSwitch = ivSwitch;
    this.progressBar = progressBar;
    this.progressBarSpacer = progressBarSpacer;
    this.tvPower = tvPower;
    this.tvTimer = tvTimer;
    this.vPower = vPower;
    this.vSchedule = vSchedule;
    this.vTimer = vTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuyaSmartPlugBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so layout_ attributes
    // on the layout's root element are not applied and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaSmartPlugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build LayoutParams suited to that parent
    // without attaching, and addView then attaches. Passing true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_tuya_smart_plug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaSmartPlugBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // The lookups run in the order written, so when several views are absent only the first one is
    // named. For example, if iv_switch and tv_timer are both missing, id still holds
    // R.id.iv_switch when control reaches the throw.
    missingId: {
      id = R.id.device_offline;
      View deviceOffline = ViewBindings.findChildViewById(rootView, id);
      if (deviceOffline == null) {
        break missingId;
      }
      ViewDeviceOfflineBinding binding_deviceOffline = ViewDeviceOfflineBinding.bind(deviceOffline);

      id = R.id.iv_power;
      ImageView ivPower = ViewBindings.findChildViewById(rootView, id);
      if (ivPower == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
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

      id = R.id.tv_power;
      TextView tvPower = ViewBindings.findChildViewById(rootView, id);
      if (tvPower == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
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

      // Reached only after all ten lookups succeed. The root itself must be a ConstraintLayout, or
      // this cast throws ClassCastException.
      return new ActivityTuyaSmartPlugBinding((ConstraintLayout) rootView, binding_deviceOffline,
          ivPower, ivSwitch, progressBar, progressBarSpacer, tvPower, tvTimer, vPower, vSchedule,
          vTimer);
    }
    // getResourceName yields a package:type/entry name, so a missing iv_switch gives a message
    // ending in id/iv_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the 18 required child views of the activity_tuya_wall_switch layout,
 * including two Guidelines and a nested ConstraintLayout. Both inflate overloads inflate that
 * layout and hand its root to bind. bind finds each child by id in the order written and either
 * builds an instance through the private constructor or throws, naming the first absent id. The
 * root must itself be a ConstraintLayout, and device_offline is held as a nested
 * ViewDeviceOfflineBinding.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.common.databinding.ViewDeviceOfflineBinding;
import com.cyrezo.tuya.R;

public final class ActivityTuyaWallSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnLightSwitch1;

  @NonNull
  public final ImageView btnLightSwitch2;

  /**
   * Guidelines are ConstraintLayout positioning helpers, but bind still requires both ids and
   * fails if either one is absent.
   */
  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final Guideline centerHorizontalGuideline;

  /**
   * The nested binding built from the device_offline view. That view's children are reached
   * through it, not through fields of this class.
   */
  @NonNull
  public final ViewDeviceOfflineBinding deviceOffline;

  @NonNull
  public final ImageView ivAllOff;

  @NonNull
  public final ImageView ivAllOn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Space progressBarSpacer;

  @NonNull
  public final TextView tvAllOff;

  @NonNull
  public final TextView tvAllOn;

  @NonNull
  public final TextView tvRenameLabel;

  @NonNull
  public final TextView tvSwitch1;

  @NonNull
  public final TextView tvSwitch2;

  @NonNull
  public final LinearLayout vAllOff;

  @NonNull
  public final LinearLayout vAllOn;

  @NonNull
  public final LinearLayout vSchedule;

  /**
   * A ConstraintLayout found under the root and distinct from rootView. getRoot never returns it.
   */
  @NonNull
  public final ConstraintLayout viewLightSwitch;

  /**
   * Private so that bind is the only creator. Each argument was found, or wrapped in the case of
   * the offline view, before this runs.
   */
  private ActivityTuyaWallSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnLightSwitch1, @NonNull ImageView btnLightSwitch2,
      @NonNull Guideline centerGuideline, @NonNull Guideline centerHorizontalGuideline,
      @NonNull ViewDeviceOfflineBinding deviceOffline, @NonNull ImageView ivAllOff,
      @NonNull ImageView ivAllOn, @NonNull ProgressBar progressBar,
      @NonNull Space progressBarSpacer, @NonNull TextView tvAllOff, @NonNull TextView tvAllOn,
      @NonNull TextView tvRenameLabel, @NonNull TextView tvSwitch1, @NonNull TextView tvSwitch2,
      @NonNull LinearLayout vAllOff, @NonNull LinearLayout vAllOn,
      @NonNull LinearLayout vSchedule, @NonNull ConstraintLayout viewLightSwitch) {
    this.rootView = rootView;
    this.btnLightSwitch1 = btnLightSwitch1;
    this.btnLightSwitch2 = btnLightSwitch2;
    this.centerGuideline = centerGuideline;
    this.centerHorizontalGuideline = centerHorizontalGuideline;
    this.deviceOffline = deviceOffline;
    this.ivAllOff = ivAllOff;
    this.ivAllOn = ivAllOn;
    this.progressBar = progressBar;
    this.progressBarSpacer = progressBarSpacer;
    this.tvAllOff = tvAllOff;
    this.tvAllOn = tvAllOn;
    this.tvRenameLabel = tvRenameLabel;
    this.tvSwitch1 = tvSwitch1;
    this.tvSwitch2 = tvSwitch2;
    this.vAllOff = vAllOff;
    this.vAllOn = vAllOn;
    this.vSchedule = vSchedule;
    this.viewLightSwitch = viewLightSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuyaWallSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with false, so the root's layout_ attributes have no parent to resolve
    // against and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaWallSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. addView does the attaching, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_tuya_wall_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaWallSwitchBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // The checks start with btn_light_switch_1, and device_offline is only the fifth. A layout
    // missing both btn_light_switch_2 and device_offline therefore reports btn_light_switch_2.
    missingId: {
      id = R.id.btn_light_switch_1;
      ImageView btnLightSwitch1 = ViewBindings.findChildViewById(rootView, id);
      if (btnLightSwitch1 == null) {
        break missingId;
      }

      id = R.id.btn_light_switch_2;
      ImageView btnLightSwitch2 = ViewBindings.findChildViewById(rootView, id);
      if (btnLightSwitch2 == null) {
        break missingId;
      }

      id = R.id.center_guideline;
      // The type parameter of findChildViewById is inferred as Guideline, so a view with this id
      // of another class fails with ClassCastException instead of counting as missing.
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.center_horizontal_guideline;
      Guideline centerHorizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerHorizontalGuideline == null) {
        break missingId;
      }

      id = R.id.device_offline;
      View deviceOffline = ViewBindings.findChildViewById(rootView, id);
      if (deviceOffline == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so a missing device_offline is reported
      // through the throw below and the nested bind never runs.
      ViewDeviceOfflineBinding binding_deviceOffline = ViewDeviceOfflineBinding.bind(deviceOffline);

      id = R.id.iv_all_off;
      ImageView ivAllOff = ViewBindings.findChildViewById(rootView, id);
      if (ivAllOff == null) {
        break missingId;
      }

      id = R.id.iv_all_on;
      ImageView ivAllOn = ViewBindings.findChildViewById(rootView, id);
      if (ivAllOn == null) {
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

      id = R.id.tv_all_off;
      TextView tvAllOff = ViewBindings.findChildViewById(rootView, id);
      if (tvAllOff == null) {
        break missingId;
      }

      id = R.id.tv_all_on;
      TextView tvAllOn = ViewBindings.findChildViewById(rootView, id);
      if (tvAllOn == null) {
        break missingId;
      }

      id = R.id.tv_rename_label;
      TextView tvRenameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRenameLabel == null) {
        break missingId;
      }

      id = R.id.tv_switch_1;
      TextView tvSwitch1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch1 == null) {
        break missingId;
      }

      id = R.id.tv_switch_2;
      TextView tvSwitch2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch2 == null) {
        break missingId;
      }

      id = R.id.v_all_off;
      LinearLayout vAllOff = ViewBindings.findChildViewById(rootView, id);
      if (vAllOff == null) {
        break missingId;
      }

      id = R.id.v_all_on;
      LinearLayout vAllOn = ViewBindings.findChildViewById(rootView, id);
      if (vAllOn == null) {
        break missingId;
      }

      id = R.id.v_schedule;
      LinearLayout vSchedule = ViewBindings.findChildViewById(rootView, id);
      if (vSchedule == null) {
        break missingId;
      }

      id = R.id.view_light_switch;
      // The last of the 18 lookups, so it is named in the error only when the 17 views before it
      // are all present.
      ConstraintLayout viewLightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (viewLightSwitch == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root itself must be a ConstraintLayout, or
      // this cast throws ClassCastException.
      return new ActivityTuyaWallSwitchBinding((ConstraintLayout) rootView, btnLightSwitch1,
          btnLightSwitch2, centerGuideline, centerHorizontalGuideline, binding_deviceOffline,
          ivAllOff, ivAllOn, progressBar, progressBarSpacer, tvAllOff, tvAllOn, tvRenameLabel,
          tvSwitch1, tvSwitch2, vAllOff, vAllOn, vSchedule, viewLightSwitch);
    }
    // getResourceName returns a package:type/entry name. A missing tv_rename_label, for example,
    // gives a message ending in id/tv_rename_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

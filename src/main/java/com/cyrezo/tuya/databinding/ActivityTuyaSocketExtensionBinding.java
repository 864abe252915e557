/*
 * Gives typed access to the 28 required child views of the activity_tuya_socket_extension layout,
 * including a group of four views for each of sockets 1 to 4 and the usb socket. Both inflate
 * overloads inflate that layout and pass its root to bind. bind finds each child by id in the
 * order written and either builds an instance through the private constructor or throws, naming
 * the first id that is absent. The root must be a ConstraintLayout, and device_offline is held as
 * a nested ViewDeviceOfflineBinding.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.common.databinding.ViewDeviceOfflineBinding;
import com.cyrezo.tuya.R;

public final class ActivityTuyaSocketExtensionBinding implements ViewBinding {
  /**
   * The view that bind received. Only getRoot exposes it, while the public fields are views found
   * by searching under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding made from the device_offline view, so that view's own children are
   * reached through it rather than through fields of this class.
   */
  @NonNull
  public final ViewDeviceOfflineBinding deviceOffline;

  @NonNull
  public final ImageView ivPower;

  /**
   * Bound to its own iv_socket id, separate from the numbered and usb socket images below, and
   * required just like them.
   */
  @NonNull
  public final ImageView ivSocket;

  @NonNull
  public final ImageView ivSocket1;

  @NonNull
  public final ImageView ivSocket2;

  @NonNull
  public final ImageView ivSocket3;

  @NonNull
  public final ImageView ivSocket4;

  @NonNull
  public final ImageView ivSocketUsb;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvPower;

  /**
   * Each of sockets 1 to 4 and usb has both a plain TextView and a _timer TextView. All ten are
   * required, so a layout that drops any one of them fails in bind.
   */
  @NonNull
  public final TextView tvSocket1;

  @NonNull
  public final TextView tvSocket1Timer;

  @NonNull
  public final TextView tvSocket2;

  @NonNull
  public final TextView tvSocket2Timer;

  @NonNull
  public final TextView tvSocket3;

  @NonNull
  public final TextView tvSocket3Timer;

  @NonNull
  public final TextView tvSocket4;

  @NonNull
  public final TextView tvSocket4Timer;

  @NonNull
  public final TextView tvSocketUsb;

  @NonNull
  public final TextView tvSocketUsbTimer;

  @NonNull
  public final LinearLayout vPower;

  @NonNull
  public final LinearLayout vSchedule;

  @NonNull
  public final LinearLayout vSocket1;

  @NonNull
  public final LinearLayout vSocket2;

  @NonNull
  public final LinearLayout vSocket3;

  @NonNull
  public final LinearLayout vSocket4;

  @NonNull
  public final LinearLayout vSocketUsb;

  @NonNull
  public final LinearLayout vTimer;

  /**
   * Private so that only bind constructs instances. Every one of its 29 arguments has already been
   * found or wrapped before this runs.
   */
  private ActivityTuyaSocketExtensionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewDeviceOfflineBinding deviceOffline, @NonNull ImageView ivPower,
      @NonNull ImageView ivSocket, @NonNull ImageView ivSocket1, @NonNull ImageView ivSocket2,
      @NonNull ImageView ivSocket3, @NonNull ImageView ivSocket4, @NonNull ImageView ivSocketUsb,
      @NonNull ProgressBar progressBar, @NonNull TextView tvPower, @NonNull TextView tvSocket1,
      @NonNull TextView tvSocket1Timer, @NonNull TextView tvSocket2,
      @NonNull TextView tvSocket2Timer, @NonNull TextView tvSocket3,
      @NonNull TextView tvSocket3Timer, @NonNull TextView tvSocket4,
      @NonNull TextView tvSocket4Timer, @NonNull TextView tvSocketUsb,
      @NonNull TextView tvSocketUsbTimer, @NonNull LinearLayout vPower,
      @NonNull LinearLayout vSchedule, @NonNull LinearLayout vSocket1,
      @NonNull LinearLayout vSocket2, @NonNull LinearLayout vSocket3,
      @NonNull LinearLayout vSocket4, @NonNull LinearLayout vSocketUsb,
      @NonNull LinearLayout vTimer) {
    this.rootView = rootView;
    this.deviceOffline = deviceOffline;
    this.ivPower = ivPower;
    this.ivSocket = ivSocket;
    this.ivSocket1 = ivSocket1;
    this.ivSocket2 = ivSocket2;
    this.ivSocket3 = ivSocket3;
    this.ivSocket4 = ivSocket4;
    this.ivSocketUsb = ivSocketUsb;
    this.progressBar = progressBar;
    this.tvPower = tvPower;
    this.tvSocket1 = tvSocket1;
    this.tvSocket1Timer = tvSocket1Timer;
    this.tvSocket2 = tvSocket2;
    this.tvSocket2Timer = tvSocket2Timer;
    this.tvSocket3 = tvSocket3;
    this.tvSocket3Timer = tvSocket3Timer;
    this.tvSocket4 = tvSocket4;
    this.tvSocket4Timer = tvSocket4Timer;
    this.tvSocketUsb = tvSocketUsb;
    this.tvSocketUsbTimer = tvSocketUsbTimer;
    this.vPower = vPower;
    this.vSchedule = vSchedule;
    this.vSocket1 = vSocket1;
    this.vSocket2 = vSocket2;
    this.vSocket3 = vSocket3;
    this.vSocket4 = vSocket4;
    this.vSocketUsb = vSocketUsb;
    this.vTimer = vTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the View return type of ViewBinding to ConstraintLayout and returns the same object
    // that bind was given.
    return rootView;
  }

  @NonNull
  public static ActivityTuyaSocketExtensionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there is no source for LayoutParams, so layout_ attributes on the root
    // element are ignored and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaSocketExtensionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to shape LayoutParams. Attaching is left to addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_tuya_socket_extension, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaSocketExtensionBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Because id is reassigned before each lookup, it always holds the id that failed when a break
    // happens. If iv_socket_2 and v_timer are both missing, the throw sees R.id.iv_socket_2,
    // because that one is checked first.
    missingId: {
      id = R.id.device_offline;
      View deviceOffline = ViewBindings.findChildViewById(rootView, id);
      if (deviceOffline == null) {
        break missingId;
      }
      // device_offline is found as a plain View and wrapped only after the null check, so its
      // absence is reported here and the nested bind never runs.
      ViewDeviceOfflineBinding binding_deviceOffline = ViewDeviceOfflineBinding.bind(deviceOffline);

      id = R.id.iv_power;
      // findChildViewById infers its return type from this assignment, so a view with this id but
      // of another class throws ClassCastException instead of counting as missing.
      ImageView ivPower = ViewBindings.findChildViewById(rootView, id);
      if (ivPower == null) {
        break missingId;
      }

      id = R.id.iv_socket;
      ImageView ivSocket = ViewBindings.findChildViewById(rootView, id);
      if (ivSocket == null) {
        break missingId;
      }

      id = R.id.iv_socket_1;
      ImageView ivSocket1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSocket1 == null) {
        break missingId;
      }

      id = R.id.iv_socket_2;
      ImageView ivSocket2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSocket2 == null) {
        break missingId;
      }

      id = R.id.iv_socket_3;
      ImageView ivSocket3 = ViewBindings.findChildViewById(rootView, id);
      if (ivSocket3 == null) {
        break missingId;
      }

      id = R.id.iv_socket_4;
      ImageView ivSocket4 = ViewBindings.findChildViewById(rootView, id);
      if (ivSocket4 == null) {
        break missingId;
      }

      id = R.id.iv_socket_usb;
      ImageView ivSocketUsb = ViewBindings.findChildViewById(rootView, id);
      if (ivSocketUsb == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_power;
      TextView tvPower = ViewBindings.findChildViewById(rootView, id);
      if (tvPower == null) {
        break missingId;
      }

      // From here up to tv_socket_usb_timer, the ten socket TextViews are checked in pairs, plain
      // id first and then its _timer id, so a missing plain view is reported before its timer.
      id = R.id.tv_socket_1;
      TextView tvSocket1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSocket1 == null) {
        break missingId;
      }

      id = R.id.tv_socket_1_timer;
      TextView tvSocket1Timer = ViewBindings.findChildViewById(rootView, id);
      if (tvSocket1Timer == null) {
        break missingId;
      }

      id = R.id.tv_socket_2;
      TextView tvSocket2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSocket2 == null) {
        break missingId;
      }

      id = R.id.tv_socket_2_timer;
      TextView tvSocket2Timer = ViewBindings.findChildViewById(rootView, id);
      if (tvSocket2Timer == null) {
        break missingId;
      }

      id = R.id.tv_socket_3;
      TextView tvSocket3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSocket3 == null) {
        break missingId;
      }

      id = R.id.tv_socket_3_timer;
      TextView tvSocket3Timer = ViewBindings.findChildViewById(rootView, id);
      if (tvSocket3Timer == null) {
        break missingId;
      }

      id = R.id.tv_socket_4;
      TextView tvSocket4 = ViewBindings.findChildViewById(rootView, id);
      if (tvSocket4 == null) {
        break missingId;
      }

      id = R.id.tv_socket_4_timer;
      TextView tvSocket4Timer = ViewBindings.findChildViewById(rootView, id);
      if (tvSocket4Timer == null) {
        break missingId;
      }

      id = R.id.tv_socket_usb;
      TextView tvSocketUsb = ViewBindings.findChildViewById(rootView, id);
      if (tvSocketUsb == null) {
        break missingId;
      }

      id = R.id.tv_socket_usb_timer;
      TextView tvSocketUsbTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvSocketUsbTimer == null) {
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

      // The five socket containers are checked only after all the TextViews. A layout missing both
      // v_socket_1 and tv_socket_usb therefore reports tv_socket_usb.
      id = R.id.v_socket_1;
      LinearLayout vSocket1 = ViewBindings.findChildViewById(rootView, id);
      if (vSocket1 == null) {
        break missingId;
      }

      id = R.id.v_socket_2;
      LinearLayout vSocket2 = ViewBindings.findChildViewById(rootView, id);
      if (vSocket2 == null) {
        break missingId;
      }

      id = R.id.v_socket_3;
      LinearLayout vSocket3 = ViewBindings.findChildViewById(rootView, id);
      if (vSocket3 == null) {
        break missingId;
      }

      id = R.id.v_socket_4;
      LinearLayout vSocket4 = ViewBindings.findChildViewById(rootView, id);
      if (vSocket4 == null) {
        break missingId;
      }

      id = R.id.v_socket_usb;
      LinearLayout vSocketUsb = ViewBindings.findChildViewById(rootView, id);
      if (vSocketUsb == null) {
        break missingId;
      }

      id = R.id.v_timer;
      LinearLayout vTimer = ViewBindings.findChildViewById(rootView, id);
      if (vTimer == null) {
        break missingId;
      }

      // Reached only when all 28 lookups have passed. The root itself must be a ConstraintLayout,
      // or this cast throws ClassCastException.
      return new ActivityTuyaSocketExtensionBinding((ConstraintLayout) rootView,
          binding_deviceOffline, ivPower, ivSocket, ivSocket1, ivSocket2, ivSocket3, ivSocket4,
          ivSocketUsb, progressBar, tvPower, tvSocket1, tvSocket1Timer, tvSocket2, tvSocket2Timer,
          tvSocket3, tvSocket3Timer, tvSocket4, tvSocket4Timer, tvSocketUsb, tvSocketUsbTimer,
          vPower, vSchedule, vSocket1, vSocket2, vSocket3, vSocket4, vSocketUsb, vTimer);
    }
    // getResourceName returns a package:type/entry name. A missing tv_socket_2_timer, after
    // tvSocket2 was found, gives a message ending in id/tv_socket_2_timer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

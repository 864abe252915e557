/*
 * Binds R.layout.fragment_common_device_notification_detail to an object that holds the root
 * ConstraintLayout and eight TextViews. By name they form four pairs, each a value view and a
 * matching ...Label view. bind resolves all eight in a fixed order and refuses to build an
 * instance if any is absent, throwing with the missing view's resource name. The inflate overloads
 * only create the root and hand it to bind.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;

public final class FragmentCommonDeviceNotificationDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activity;

  @NonNull
  public final TextView activityLabel;

  @NonNull
  public final TextView deviceId;

  @NonNull
  public final TextView deviceIdLabel;

  /**
   * The view IDs in this layout use camelCase names such as deviceIdLabel, and the fields mirror
   * them exactly.
   */
  @NonNull
  public final TextView from;

  @NonNull
  public final TextView fromLabel;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timeLabel;

  /**
   * Takes the eight views in the same order bind finds them; only bind calls it.
   */
  private FragmentCommonDeviceNotificationDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activity, @NonNull TextView activityLabel, @NonNull TextView deviceId,
      @NonNull TextView deviceIdLabel, @NonNull TextView from, @NonNull TextView fromLabel,
      @NonNull TextView time, @NonNull TextView timeLabel) {
    this.rootView = rootView;
    this.activity = activity;
    this.activityLabel = activityLabel;
    this.deviceId = deviceId;
    this.deviceIdLabel = deviceIdLabel;
    this.from = from;
    this.fromLabel = fromLabel;
    this.time = time;
    this.timeLabel = timeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonDeviceNotificationDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout params from the layout file are not applied; attach
    // getRoot() to a container afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonDeviceNotificationDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated layout even when the caller asks to attach, because
    // attaching is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_common_device_notification_detail, parent, false
        );
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonDeviceNotificationDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block by break skips the return and goes straight to the throw, with id still
    // set to the view that was not found.
    missingId: {
      id = R.id.activity;
      // The lookup searches below rootView, not rootView itself, and a view of another class under
      // this ID throws ClassCastException on assignment.
      TextView activity = ViewBindings.findChildViewById(rootView, id);
      if (activity == null) {
        break missingId;
      }

      id = R.id.activityLabel;
      TextView activityLabel = ViewBindings.findChildViewById(rootView, id);
      if (activityLabel == null) {
        break missingId;
      }

      id = R.id.deviceId;
      TextView deviceId = ViewBindings.findChildViewById(rootView, id);
      if (deviceId == null) {
        break missingId;
      }

      id = R.id.deviceIdLabel;
      TextView deviceIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (deviceIdLabel == null) {
        break missingId;
      }

      id = R.id.from;
      TextView from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.fromLabel;
      TextView fromLabel = ViewBindings.findChildViewById(rootView, id);
      if (fromLabel == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.timeLabel;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view; a root that is not a ConstraintLayout
      // fails the cast.
      return new FragmentCommonDeviceNotificationDetailBinding((ConstraintLayout) rootView, activity,
          activityLabel, deviceId, deviceIdLabel, from, fromLabel, time, timeLabel);
    }
    // If activity and timeLabel were both missing, only activity would appear in this message,
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives a screen typed access to the views of the camera notification detail layout. Both inflate
 * overloads end in bind, which looks up each required child by id and, only when all twelve are
 * found, calls the private constructor with them and the root. The resulting instance holds the
 * root and those children in final fields, so the references never change after construction. The
 * root is reached through getRoot, and the children through the public fields.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrezo.tuya.R;

public final class FragmentTuyaCameraNotificationDetailBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it receives to ConstraintLayout only after every child
   * lookup has succeeded, so a root of another type fails with a ClassCastException at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once in the constructor from a view that bind has already checked for
   * null, so no field of an existing binding is null.
   */
  @NonNull
  public final TextView activity;

  @NonNull
  public final TextView activityLabel;

  @NonNull
  public final AppCompatButton btPlayback;

  @NonNull
  public final TextView deviceId;

  @NonNull
  public final TextView deviceIdLabel;

  @NonNull
  public final TextView from;

  @NonNull
  public final TextView fromLabel;

  @NonNull
  public final SimpleDraweeView ivDrawee;

  /**
   * Both guidelines are looked up like the visible views, so removing either one from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timeLabel;

  /**
   * Private, so an instance can only come from bind, which has checked every argument first.
   */
  private FragmentTuyaCameraNotificationDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activity, @NonNull TextView activityLabel,
      @NonNull AppCompatButton btPlayback, @NonNull TextView deviceId,
      @NonNull TextView deviceIdLabel, @NonNull TextView from, @NonNull TextView fromLabel,
      @NonNull SimpleDraweeView ivDrawee, @NonNull Guideline leftGuideline,
      @NonNull Guideline rightGuideline, @NonNull TextView time, @NonNull TextView timeLabel) {
    this.rootView = rootView;
    this.activity = activity;
    this.activityLabel = activityLabel;
    this.btPlayback = btPlayback;
    this.deviceId = deviceId;
    this.deviceIdLabel = deviceIdLabel;
    this.from = from;
    this.fromLabel = fromLabel;
    this.ivDrawee = ivDrawee;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.time = time;
    this.timeLabel = timeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTuyaCameraNotificationDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTuyaCameraNotificationDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it. attachToRoot is
    // always false, so the call returns the layout's own root rather than parent, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.fragment_tuya_camera_notification_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTuyaCameraNotificationDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block to the exception below. Because each step
    // reassigns id before its lookup, id still holds the id of the first missing view.
    missingId: {
      id = R.id.activity;
      TextView activity = ViewBindings.findChildViewById(rootView, id);
      if (activity == null) {
        break missingId;
      }

      id = R.id.activityLabel;
      TextView activityLabel = ViewBindings.findChildViewById(rootView, id);
      if (activityLabel == null) {
        break missingId;
      }

      id = R.id.bt_playback;
      AppCompatButton btPlayback = ViewBindings.findChildViewById(rootView, id);
      if (btPlayback == null) {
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

      id = R.id.iv_drawee;
      SimpleDraweeView ivDrawee = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawee == null) {
        break missingId;
      }

      id = R.id.leftGuideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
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

      // Reached only when every lookup returned a view.
      return new FragmentTuyaCameraNotificationDetailBinding((ConstraintLayout) rootView, activity,
          activityLabel, btPlayback, deviceId, deviceIdLabel, from, fromLabel, ivDrawee,
          leftGuideline, rightGuideline, time, timeLabel);
    }
    // Converts the numeric id into its resource name. For example, if the time lookup fails, id
    // holds R.id.time and the message ends with a name of the form package:id/time instead of a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException even though nothing was dereferenced, so code that catches
    // failures from bind must expect this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives a screen typed access to the views of the door sensor control layout, whose root is a
 * MotionLayout. Both inflate overloads end in bind, which looks up thirteen required children by
 * id and also uses the root itself for the motionDoorSensor field. Only when every lookup succeeds
 * does bind call the private constructor. The resulting instance keeps all references in final
 * fields. getRoot and motionDoorSensor return the same object.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class FragmentTuyaDoorSensorControlBinding implements ViewBinding {
  /**
   * Root of the layout, typed as MotionLayout. bind casts the view it receives to this type.
   */
  @NonNull
  private final MotionLayout rootView;

  /**
   * Each public field is set once in the constructor from a view that bind has already checked for
   * null, or from the root, so no field of an existing binding is null.
   */
  @NonNull
  public final ImageView background;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final CardView ivDoorSensor;

  @NonNull
  public final CardView ivDoorSensorIndicator;

  @NonNull
  public final ImageView ivNotification;

  /**
   * Not a looked-up child. bind assigns the root view here, so this field and rootView always
   * refer to the same MotionLayout.
   */
  @NonNull
  public final MotionLayout motionDoorSensor;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Space progressBarSpacer;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvNotification;

  @NonNull
  public final LinearLayout vHistory;

  @NonNull
  public final LinearLayout vNotification;

  /**
   * Typed as AppCompatTextView rather than plain TextView. The lookup's generic cast therefore
   * requires the layout to declare this type or a subclass.
   */
  @NonNull
  public final AppCompatTextView vStatus;

  /**
   * Private, so an instance can only come from bind. The root arrives twice, once as rootView and
   * once as motionDoorSensor.
   */
  private FragmentTuyaDoorSensorControlBinding(@NonNull MotionLayout rootView,
      @NonNull ImageView background, @NonNull Guideline centerGuideline,
      @NonNull ImageView ivBattery, @NonNull CardView ivDoorSensor,
      @NonNull CardView ivDoorSensorIndicator, @NonNull ImageView ivNotification,
      @NonNull MotionLayout motionDoorSensor, @NonNull ProgressBar progressBar,
      @NonNull Space progressBarSpacer, @NonNull TextView tvBattery,
      @NonNull TextView tvNotification, @NonNull LinearLayout vHistory,
      @NonNull LinearLayout vNotification, @NonNull AppCompatTextView vStatus) {
    this.rootView = rootView;
    this.background = background;
    this.centerGuideline = centerGuideline;
    this.ivBattery = ivBattery;
    this.ivDoorSensor = ivDoorSensor;
    this.ivDoorSensorIndicator = ivDoorSensorIndicator;
    this.ivNotification = ivNotification;
    this.motionDoorSensor = motionDoorSensor;
    this.progressBar = progressBar;
    this.progressBarSpacer = progressBarSpacer;
    this.tvBattery = tvBattery;
    this.tvNotification = tvNotification;
    this.vHistory = vHistory;
    this.vNotification = vNotification;
    this.vStatus = vStatus;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTuyaDoorSensorControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTuyaDoorSensorControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it. attachToRoot is
    // always false, so the call returns the layout's own MotionLayout root, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_tuya_door_sensor_control, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTuyaDoorSensorControlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block to the exception below. Because each step
    // reassigns id before its lookup, id still holds the id of the first missing view.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.center_guideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.iv_battery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.iv_door_sensor;
      CardView ivDoorSensor = ViewBindings.findChildViewById(rootView, id);
      if (ivDoorSensor == null) {
        break missingId;
      }

      id = R.id.iv_door_sensor_indicator;
      CardView ivDoorSensorIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivDoorSensorIndicator == null) {
        break missingId;
      }

      id = R.id.iv_notification;
      ImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      // The root is reused here instead of being looked up, and id is not reassigned, so the
      // failure message can never name this view. If the root is not a MotionLayout, this cast
      // throws ClassCastException before the remaining lookups run.
      MotionLayout motionDoorSensor = (MotionLayout) rootView;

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

      id = R.id.tv_battery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_notification;
      TextView tvNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      id = R.id.v_history;
      LinearLayout vHistory = ViewBindings.findChildViewById(rootView, id);
      if (vHistory == null) {
        break missingId;
      }

      id = R.id.v_notification;
      LinearLayout vNotification = ViewBindings.findChildViewById(rootView, id);
      if (vNotification == null) {
        break missingId;
      }

      id = R.id.v_status;
      AppCompatTextView vStatus = ViewBindings.findChildViewById(rootView, id);
      if (vStatus == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root is cast again here for the
      // rootView parameter.
      return new FragmentTuyaDoorSensorControlBinding((MotionLayout) rootView, background,
          centerGuideline, ivBattery, ivDoorSensor, ivDoorSensorIndicator, ivNotification,
          motionDoorSensor, progressBar, progressBarSpacer, tvBattery, tvNotification, vHistory,
          vNotification, vStatus);
    }
    // Converts the numeric id into its resource name. For example, if the v_status lookup fails,
    // id holds R.id.v_status and the message ends with a name of the form package:id/v_status.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException even though nothing was dereferenced, so code that catches
    // failures from bind must expect this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the add-schedule layout to final fields. The root is a ConstraintLayout holding a save
 * button, three cards, two arrow images, an external SwitchButton widget, a TimePicker and five
 * text views. The inflate overloads create the hierarchy and delegate to bind. bind looks up all
 * thirteen children in order and builds the binding only after every one is found. The first
 * missing child stops the lookups, and its resource name goes into a NullPointerException, so a
 * partly filled binding is never returned.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.suke.widget.SwitchButton;
import com.cyrezo.tuya.R;

/**
 * A view binding for the fragment_tuya_add_schedule layout
 */
public final class FragmentTuyaAddScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final CardView cardCondition;

  @NonNull
  public final CardView cardNotification;

  @NonNull
  public final CardView cardRecurring;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivArrowRight;

  /**
   * SwitchButton comes from an external widget library. The view under switch_notification must be
   * of that class for the assignment in bind to succeed.
   */
  @NonNull
  public final SwitchButton switchNotification;

  /**
   * The platform TimePicker. Reading or setting the chosen time is left to the caller.
   */
  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final TextView tvConditionLabel;

  @NonNull
  public final TextView tvNotificationLabel;

  @NonNull
  public final TextView tvRecurringDesc;

  @NonNull
  public final TextView tvRecurringLabel;

  @NonNull
  public final TextView tvStatus;

  /**
   * Takes every view already checked by bind. It is private, so no caller can build a binding with
   * null fields.
   */
  private FragmentTuyaAddScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSave, @NonNull CardView cardCondition,
      @NonNull CardView cardNotification, @NonNull CardView cardRecurring,
      @NonNull ImageView ivArrow, @NonNull ImageView ivArrowRight,
      @NonNull SwitchButton switchNotification, @NonNull TimePicker timePicker,
      @NonNull TextView tvConditionLabel, @NonNull TextView tvNotificationLabel,
      @NonNull TextView tvRecurringDesc, @NonNull TextView tvRecurringLabel,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.cardCondition = cardCondition;
    this.cardNotification = cardNotification;
    this.cardRecurring = cardRecurring;
    this.ivArrow = ivArrow;
    this.ivArrowRight = ivArrowRight;
    this.switchNotification = switchNotification;
    this.timePicker = timePicker;
    this.tvConditionLabel = tvConditionLabel;
    this.tvNotificationLabel = tvNotificationLabel;
    this.tvRecurringDesc = tvRecurringDesc;
    this.tvRecurringLabel = tvRecurringLabel;
    this.tvStatus = tvStatus;
  }

  /**
   * Returns the ConstraintLayout root, the same view the binding was built from.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTuyaAddScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTuyaAddScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise addView is called on it
    // below.
    View root = inflater.inflate(R.layout.fragment_tuya_add_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTuyaAddScheduleBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is not found.
    int id;
    // btn_save is looked up first and tv_status last, so with both missing the message names
    // btn_save.
    missingId: {
      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.card_condition;
      CardView cardCondition = ViewBindings.findChildViewById(rootView, id);
      if (cardCondition == null) {
        break missingId;
      }

      id = R.id.card_notification;
      CardView cardNotification = ViewBindings.findChildViewById(rootView, id);
      if (cardNotification == null) {
        break missingId;
      }

      id = R.id.card_recurring;
      CardView cardRecurring = ViewBindings.findChildViewById(rootView, id);
      if (cardRecurring == null) {
        break missingId;
      }

      // ivArrow and iv_arrow_right are separate IDs, and each must exist for bind to succeed.
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.switch_notification;
      SwitchButton switchNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchNotification == null) {
        break missingId;
      }

      id = R.id.time_picker;
      // Each lookup's result type is inferred from the variable it is assigned to. A view of
      // another class under time_picker therefore fails with ClassCastException at this
      // assignment, not with the missing-view exception.
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.tv_condition_label;
      TextView tvConditionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionLabel == null) {
        break missingId;
      }

      id = R.id.tv_notification_label;
      TextView tvNotificationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationLabel == null) {
        break missingId;
      }

      id = R.id.tv_recurring_desc;
      TextView tvRecurringDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRecurringDesc == null) {
        break missingId;
      }

      id = R.id.tv_recurring_label;
      TextView tvRecurringLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRecurringLabel == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view. The cast requires the root to be a
      // ConstraintLayout.
      return new FragmentTuyaAddScheduleBinding((ConstraintLayout) rootView, btnSave, cardCondition,
          cardNotification, cardRecurring, ivArrow, ivArrowRight, switchNotification, timePicker,
          tvConditionLabel, tvNotificationLabel, tvRecurringDesc, tvRecurringLabel, tvStatus);
    }
    // id holds the last ID assigned, which is the one whose lookup returned null. It is converted
    // to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

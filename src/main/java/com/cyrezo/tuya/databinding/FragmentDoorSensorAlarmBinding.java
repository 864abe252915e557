/*
 * Holds typed references to the views of the door-sensor alarm layout: three cards, three switch
 * buttons and three labels under a ConstraintLayout root. Callers get an instance from inflate,
 * which builds the layout and passes its root to bind, or they call bind directly on a view
 * already inflated from that layout. bind looks up every required child by id and either returns a
 * fully populated binding or throws. As a result, each public field is non-null once an instance
 * exists. The fields are final and set once in the private constructor.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.suke.widget.SwitchButton;
import com.cyrezo.tuya.R;

public final class FragmentDoorSensorAlarmBinding implements ViewBinding {
  /**
   * Top-level view of the layout, exposed only through getRoot; bind obtains it by casting the
   * view it is given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardAlarmClosed;

  @NonNull
  public final CardView cardAlarmLowBat;

  @NonNull
  public final CardView cardAlarmOpen;

  @NonNull
  public final SwitchButton switchAlarmClosed;

  @NonNull
  public final SwitchButton switchAlarmLowBat;

  @NonNull
  public final SwitchButton switchAlarmOpen;

  @NonNull
  public final TextView tvAlarmClosedLabel;

  @NonNull
  public final TextView tvAlarmLowBatLabel;

  @NonNull
  public final TextView tvAlarmOpenLabel;

  /**
   * Only bind calls this, and only after every lookup has succeeded, which is what keeps the
   * non-null annotations true.
   */
  private FragmentDoorSensorAlarmBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardAlarmClosed, @NonNull CardView cardAlarmLowBat,
      @NonNull CardView cardAlarmOpen, @NonNull SwitchButton switchAlarmClosed,
      @NonNull SwitchButton switchAlarmLowBat, @NonNull SwitchButton switchAlarmOpen,
      @NonNull TextView tvAlarmClosedLabel, @NonNull TextView tvAlarmLowBatLabel,
      @NonNull TextView tvAlarmOpenLabel) {
    this.rootView = rootView;
    this.cardAlarmClosed = cardAlarmClosed;
    this.cardAlarmLowBat = cardAlarmLowBat;
    this.cardAlarmOpen = cardAlarmOpen;
    this.switchAlarmClosed = switchAlarmClosed;
    this.switchAlarmLowBat = switchAlarmLowBat;
    this.switchAlarmOpen = switchAlarmOpen;
    this.tvAlarmClosedLabel = tvAlarmClosedLabel;
    this.tvAlarmLowBatLabel = tvAlarmLowBatLabel;
    this.tvAlarmOpenLabel = tvAlarmOpenLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDoorSensorAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDoorSensorAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. When a parent is given it only supplies layout params
    // for the root, and attaching is done by hand below, so bind receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_door_sensor_alarm, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoorSensorAlarmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is assigned before its lookup. For example, when only card_alarm_open is absent, the
    // first two lookups succeed and the third breaks with id = R.id.card_alarm_open. None of the
    // six later views are searched.
    missingId: {
      id = R.id.card_alarm_closed;
      CardView cardAlarmClosed = ViewBindings.findChildViewById(rootView, id);
      if (cardAlarmClosed == null) {
        break missingId;
      }

      id = R.id.card_alarm_low_bat;
      CardView cardAlarmLowBat = ViewBindings.findChildViewById(rootView, id);
      if (cardAlarmLowBat == null) {
        break missingId;
      }

      id = R.id.card_alarm_open;
      CardView cardAlarmOpen = ViewBindings.findChildViewById(rootView, id);
      if (cardAlarmOpen == null) {
        break missingId;
      }

      id = R.id.switch_alarm_closed;
      SwitchButton switchAlarmClosed = ViewBindings.findChildViewById(rootView, id);
      if (switchAlarmClosed == null) {
        break missingId;
      }

      id = R.id.switch_alarm_low_bat;
      SwitchButton switchAlarmLowBat = ViewBindings.findChildViewById(rootView, id);
      if (switchAlarmLowBat == null) {
        break missingId;
      }

      id = R.id.switch_alarm_open;
      SwitchButton switchAlarmOpen = ViewBindings.findChildViewById(rootView, id);
      if (switchAlarmOpen == null) {
        break missingId;
      }

      id = R.id.tv_alarm_closed_label;
      TextView tvAlarmClosedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmClosedLabel == null) {
        break missingId;
      }

      id = R.id.tv_alarm_low_bat_label;
      TextView tvAlarmLowBatLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmLowBatLabel == null) {
        break missingId;
      }

      id = R.id.tv_alarm_open_label;
      TextView tvAlarmOpenLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmOpenLabel == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The cast assumes the layout's root
      // is a ConstraintLayout and throws ClassCastException for any other view.
      return new FragmentDoorSensorAlarmBinding((ConstraintLayout) rootView, cardAlarmClosed,
          cardAlarmLowBat, cardAlarmOpen, switchAlarmClosed, switchAlarmLowBat, switchAlarmOpen,
          tvAlarmClosedLabel, tvAlarmLowBatLabel, tvAlarmOpenLabel);
    }
    // getResourceName gives the full package:type/entry name, so the message names the missing
    // view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

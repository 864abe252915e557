/*
 * Holds typed references to the switch and four text views of one schedule-item card, so callers
 * reach them without repeated id lookups. An instance comes from inflate, which inflates the
 * layout and passes its root to bind, or from bind called on an already inflated root. bind checks
 * each required child in a fixed order and throws before construction if one is absent, so every
 * public field of a built instance is non-null.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.suke.widget.SwitchButton;
import com.cyrezo.tuya.R;

public final class ItemTuyaScheduleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as the root: bind casts rootView itself instead of looking up a child, so card and
   * getRoot() return one CardView.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final SwitchButton switchCondition;

  @NonNull
  public final TextView tvDeviceCondition;

  @NonNull
  public final TextView tvScheduleInfo;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvToggleName;

  private ItemTuyaScheduleBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull SwitchButton switchCondition, @NonNull TextView tvDeviceCondition,
      @NonNull TextView tvScheduleInfo, @NonNull TextView tvTime,
      @NonNull TextView tvToggleName) {
    this.rootView = rootView;
    this.card = card;
    this.switchCondition = switchCondition;
    this.tvDeviceCondition = tvDeviceCondition;
    this.tvScheduleInfo = tvScheduleInfo;
    this.tvTime = tvTime;
    this.tvToggleName = tvToggleName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTuyaScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTuyaScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind runs on the bare root, while a non-null parent still supplies
    // layout params. With attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_tuya_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTuyaScheduleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      CardView card = (CardView) rootView;

      id = R.id.switch_condition;
      SwitchButton switchCondition = ViewBindings.findChildViewById(rootView, id);
      if (switchCondition == null) {
        break missingId;
      }

      id = R.id.tv_device_condition;
      TextView tvDeviceCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceCondition == null) {
        break missingId;
      }

      id = R.id.tv_schedule_info;
      TextView tvScheduleInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleInfo == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_toggle_name;
      TextView tvToggleName = ViewBindings.findChildViewById(rootView, id);
      if (tvToggleName == null) {
        break missingId;
      }

      return new ItemTuyaScheduleBinding((CardView) rootView, card, switchCondition,
          tvDeviceCondition, tvScheduleInfo, tvTime, tvToggleName);
    }
    // Example: if tv_time and tv_toggle_name are both absent, the block is left while id still
    // holds R.id.tv_time, so only tv_time is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

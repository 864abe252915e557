/*
 * Gives typed access to the fragment_camera_alarm layout: an alarm icon, a close icon and the
 * alarm message text. Callers either inflate the layout through one of the two inflate overloads
 * or pass an existing view to bind, and both paths end in bind. bind resolves the three children
 * in a fixed order and throws if one is absent. The binding keeps the root and the children as
 * final references, so each view is looked up only once.
 */
package com.cyrezo.indihomesmart.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.common.R;

public final class FragmentCameraAlarmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAlarm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAlarmMessage;

  private FragmentCameraAlarmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAlarm, @NonNull ImageView ivClose, @NonNull TextView tvAlarmMessage) {
    this.rootView = rootView;
    this.ivAlarm = ivAlarm;
    this.ivClose = ivClose;
    this.tvAlarmMessage = tvAlarmMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added separately, so the binding always wraps the
    // layout's root and not the parent.
    View root = inflater.inflate(R.layout.fragment_camera_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraAlarmBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_alarm, iv_close, tv_alarm_message, and the first null breaks out
    // with id naming that view. If both iv_close and tv_alarm_message are absent, the message
    // reports iv_close.
    missingId: {
      id = R.id.iv_alarm;
      ImageView ivAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarm == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_alarm_message;
      TextView tvAlarmMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmMessage == null) {
        break missingId;
      }

      return new FragmentCameraAlarmBinding((ConstraintLayout) rootView, ivAlarm, ivClose,
          tvAlarmMessage);
    }
    // This line is reached only through a break, so id is the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

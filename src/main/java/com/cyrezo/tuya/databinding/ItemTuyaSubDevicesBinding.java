/*
 * Holds typed references to seven child views of a CardView-rooted item: two images, a
 * RelativeLayout and four text views. inflate inflates the item layout and hands the root to bind,
 * and bind can also be called directly on a recycled or already inflated root. The seven lookups
 * run in a fixed order, and the instance is built only when all of them succeed.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class ItemTuyaSubDevicesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivNotif;

  @NonNull
  public final RelativeLayout lytDeviceNotif;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final TextView tvNotifDate;

  @NonNull
  public final TextView tvNotifTime;

  private ItemTuyaSubDevicesBinding(@NonNull CardView rootView, @NonNull ImageView ivDevice,
      @NonNull ImageView ivNotif, @NonNull RelativeLayout lytDeviceNotif,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceStatus,
      @NonNull TextView tvNotifDate, @NonNull TextView tvNotifTime) {
    this.rootView = rootView;
    this.ivDevice = ivDevice;
    this.ivNotif = ivNotif;
    this.lytDeviceNotif = lytDeviceNotif;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvNotifDate = tvNotifDate;
    this.tvNotifTime = tvNotifTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTuyaSubDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root element's own layout width and height attributes are not
    // applied. Prefer the three-argument form when the item goes into a list.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTuyaSubDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation, not by the inflater, so bind always
    // sees the detached root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_tuya_sub_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTuyaSubDevicesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_notif;
      ImageView ivNotif = ViewBindings.findChildViewById(rootView, id);
      if (ivNotif == null) {
        break missingId;
      }

      id = R.id.lyt_device_notif;
      RelativeLayout lytDeviceNotif = ViewBindings.findChildViewById(rootView, id);
      if (lytDeviceNotif == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_status;
      TextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      id = R.id.tv_notif_date;
      TextView tvNotifDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifDate == null) {
        break missingId;
      }

      id = R.id.tv_notif_time;
      TextView tvNotifTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifTime == null) {
        break missingId;
      }

      // The root cast is unchecked until here: a root that is not a CardView passes every lookup
      // and then fails with ClassCastException, not the missing-view exception.
      return new ItemTuyaSubDevicesBinding((CardView) rootView, ivDevice, ivNotif, lytDeviceNotif,
          tvDeviceName, tvDeviceStatus, tvNotifDate, tvNotifTime);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

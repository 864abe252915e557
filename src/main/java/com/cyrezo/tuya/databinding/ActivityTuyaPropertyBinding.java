/*
 * Holds typed references to the views of the activity_tuya_property layout so callers reach them
 * without repeated lookups. Callers either inflate the layout through one of the inflate
 * overloads, which both end in bind, or pass an already inflated root to bind directly. bind looks
 * up fifteen required child views in a fixed order and stops at the first one that is absent,
 * throwing a NullPointerException that names its resource. Otherwise it hands every view to the
 * private constructor, so each public field of a returned instance is non-null and fixed for its
 * lifetime.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.cyrezo.tuya.R;

public final class ActivityTuyaPropertyBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot; bind casts the passed view to
   * ConstraintLayout once all lookups succeed, so a root of another type fails with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final EditText etDeviceName;

  /**
   * A ConstraintLayout Group only controls visibility and elevation of the views it references; it
   * is not their parent.
   */
  @NonNull
  public final Group groupListContainer;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final LinearLayout lytDeviceName;

  @NonNull
  public final LinearLayout lytInformasi;

  @NonNull
  public final LinearLayout lytNotification;

  @NonNull
  public final LinearLayout lytShimmerList;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final SwitchCompat swNotificationOffline;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvIdVirtual;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvMacAddress;

  @NonNull
  public final TextView tvTimeZone;

  /**
   * Only bind calls this, after it has confirmed each argument is non-null, so the constructor
   * just stores them.
   */
  private ActivityTuyaPropertyBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDelete, @NonNull EditText etDeviceName,
      @NonNull Group groupListContainer, @NonNull ImageView ivDevice,
      @NonNull LinearLayout lytDeviceName, @NonNull LinearLayout lytInformasi,
      @NonNull LinearLayout lytNotification, @NonNull LinearLayout lytShimmerList,
      @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull SwitchCompat swNotificationOffline, @NonNull TextView tvCopy,
      @NonNull TextView tvIdVirtual, @NonNull TextView tvIp, @NonNull TextView tvMacAddress,
      @NonNull TextView tvTimeZone) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.etDeviceName = etDeviceName;
    this.groupListContainer = groupListContainer;
    this.ivDevice = ivDevice;
    this.lytDeviceName = lytDeviceName;
    this.lytInformasi = lytInformasi;
    this.lytNotification = lytNotification;
    this.lytShimmerList = lytShimmerList;
    this.shimmerViewContainer = shimmerViewContainer;
    this.swNotificationOffline = swNotificationOffline;
    this.tvCopy = tvCopy;
    this.tvIdVirtual = tvIdVirtual;
    this.tvIp = tvIp;
    this.tvMacAddress = tvMacAddress;
    this.tvTimeZone = tvTimeZone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters have nothing to be resolved
   * against and the root is left unattached for the caller to place, for example through
   * setContentView.
   */
  @NonNull
  public static ActivityTuyaPropertyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, yet still receives parent so it can build layout
    // params that match it; attaching by hand below keeps the returned view the layout root rather
    // than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_tuya_property, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaPropertyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each required lookup first stores its ID in id, so when a null result breaks out of this
    // labeled block, id still names the missing view and the code after the block can report it.
    missingId: {
      // Lookups run in this order and the first failure wins: with btn_delete present but
      // et_device_name absent, id is left at R.id.et_device_name and nothing past it is searched.
      id = R.id.btn_delete;
      MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.et_device_name;
      EditText etDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (etDeviceName == null) {
        break missingId;
      }

      id = R.id.group_list_container;
      Group groupListContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupListContainer == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.lyt_device_name;
      LinearLayout lytDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (lytDeviceName == null) {
        break missingId;
      }

      id = R.id.lyt_informasi;
      LinearLayout lytInformasi = ViewBindings.findChildViewById(rootView, id);
      if (lytInformasi == null) {
        break missingId;
      }

      id = R.id.lyt_notification;
      LinearLayout lytNotification = ViewBindings.findChildViewById(rootView, id);
      if (lytNotification == null) {
        break missingId;
      }

      id = R.id.lyt_shimmer_list;
      LinearLayout lytShimmerList = ViewBindings.findChildViewById(rootView, id);
      if (lytShimmerList == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.sw_notification_offline;
      SwitchCompat swNotificationOffline = ViewBindings.findChildViewById(rootView, id);
      if (swNotificationOffline == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_id_virtual;
      TextView tvIdVirtual = ViewBindings.findChildViewById(rootView, id);
      if (tvIdVirtual == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_mac_address;
      TextView tvMacAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMacAddress == null) {
        break missingId;
      }

      id = R.id.tv_time_zone;
      TextView tvTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeZone == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view; the cast assumes the layout's root
      // element is a ConstraintLayout.
      return new ActivityTuyaPropertyBinding((ConstraintLayout) rootView, btnDelete, etDeviceName,
          groupListContainer, ivDevice, lytDeviceName, lytInformasi, lytNotification,
          lytShimmerList, shimmerViewContainer, swNotificationOffline, tvCopy, tvIdVirtual, tvIp,
          tvMacAddress, tvTimeZone);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, for example one
    // ending in id/tv_copy when that view is missing, so the message is readable instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

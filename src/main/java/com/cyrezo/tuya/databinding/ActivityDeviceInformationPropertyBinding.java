/*
 * Binds the views of the device information property layout to typed fields. An activity can then
 * reach the update button, the copy icon, the version, id, IP and MAC rows and the firmware
 * animator without repeated lookups. inflate builds the view tree from the layout resource and
 * always passes it to bind. bind looks up each required child by id in a fixed order and either
 * returns a binding holding all of them or throws on the first one not found. Once built, an
 * instance is read-only, and getRoot returns the ConstraintLayout that the lookups ran against.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

/**
 * Instances come only from bind, since the constructor is private; every field is final and set
 * once, so a binding stays tied to the single view tree it was built from.
 */
public final class ActivityDeviceInformationPropertyBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as ViewBinding requires; bind casts the given root to
   * ConstraintLayout, so a layout whose root is another type fails with ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btUpdate;

  @NonNull
  public final ImageView ivCopyIdVirtual;

  @NonNull
  public final LinearLayout llCurentVer;

  @NonNull
  public final LinearLayout llDeviceId;

  @NonNull
  public final LinearLayout llIp;

  @NonNull
  public final LinearLayout llLatestVer;

  @NonNull
  public final LinearLayout llMac;

  @NonNull
  public final TextView tvCurrentVerName;

  @NonNull
  public final TextView tvCurrentVerValue;

  @NonNull
  public final TextView tvDeviceIdName;

  @NonNull
  public final TextView tvDeviceIdValue;

  @NonNull
  public final TextView tvIpName;

  @NonNull
  public final TextView tvIpValue;

  @NonNull
  public final TextView tvLatestVerName;

  @NonNull
  public final TextView tvLatestVerValue;

  @NonNull
  public final TextView tvMacName;

  @NonNull
  public final TextView tvMacValue;

  @NonNull
  public final TextView tvUpdateProgress;

  /**
   * A ViewAnimator shows one of its children at a time; which children it switches between is set
   * in the layout resource, not in this class.
   */
  @NonNull
  public final ViewAnimator vaFirmware;

  private ActivityDeviceInformationPropertyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btUpdate, @NonNull ImageView ivCopyIdVirtual,
      @NonNull LinearLayout llCurentVer, @NonNull LinearLayout llDeviceId, @NonNull LinearLayout llIp,
      @NonNull LinearLayout llLatestVer, @NonNull LinearLayout llMac,
      @NonNull TextView tvCurrentVerName, @NonNull TextView tvCurrentVerValue,
      @NonNull TextView tvDeviceIdName, @NonNull TextView tvDeviceIdValue,
      @NonNull TextView tvIpName, @NonNull TextView tvIpValue, @NonNull TextView tvLatestVerName,
      @NonNull TextView tvLatestVerValue, @NonNull TextView tvMacName, @NonNull TextView tvMacValue,
      @NonNull TextView tvUpdateProgress, @NonNull ViewAnimator vaFirmware) {
    this.rootView = rootView;
    this.btUpdate = btUpdate;
    this.ivCopyIdVirtual = ivCopyIdVirtual;
    this.llCurentVer = llCurentVer;
    this.llDeviceId = llDeviceId;
    this.llIp = llIp;
    this.llLatestVer = llLatestVer;
    this.llMac = llMac;
    this.tvCurrentVerName = tvCurrentVerName;
    this.tvCurrentVerValue = tvCurrentVerValue;
    this.tvDeviceIdName = tvDeviceIdName;
    this.tvDeviceIdValue = tvDeviceIdValue;
    this.tvIpName = tvIpName;
    this.tvIpValue = tvIpValue;
    this.tvLatestVerName = tvLatestVerName;
    this.tvLatestVerValue = tvLatestVerValue;
    this.tvMacName = tvMacName;
    this.tvMacValue = tvMacValue;
    this.tvUpdateProgress = tvUpdateProgress;
    this.vaFirmware = vaFirmware;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceInformationPropertyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes have no parent to be resolved against, and
    // nothing is attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceInformationPropertyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from the
    // parent while leaving the add to the next step, so bind always receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_device_information_property, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceInformationPropertyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // id is reassigned before each lookup so that after a break it still holds the id that was not
    // found; for example, if tv_ip_name is absent, bt_update through tv_device_id_value were all
    // found and id equals R.id.tv_ip_name when the message is built.
    missingId: {
      id = R.id.bt_update;
      // findChildViewById returns null when no view under rootView has that id; its generic return
      // type means a view of the wrong class under that id fails with ClassCastException at this
      // assignment rather than producing null.
      AppCompatButton btUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btUpdate == null) {
        break missingId;
      }

      id = R.id.iv_copy_id_virtual;
      ImageView ivCopyIdVirtual = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyIdVirtual == null) {
        break missingId;
      }

      id = R.id.ll_curent_ver;
      LinearLayout llCurentVer = ViewBindings.findChildViewById(rootView, id);
      if (llCurentVer == null) {
        break missingId;
      }

      id = R.id.ll_device_id;
      LinearLayout llDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceId == null) {
        break missingId;
      }

      id = R.id.ll_ip;
      LinearLayout llIp = ViewBindings.findChildViewById(rootView, id);
      if (llIp == null) {
        break missingId;
      }

      id = R.id.ll_latest_ver;
      LinearLayout llLatestVer = ViewBindings.findChildViewById(rootView, id);
      if (llLatestVer == null) {
        break missingId;
      }

      id = R.id.ll_mac;
      LinearLayout llMac = ViewBindings.findChildViewById(rootView, id);
      if (llMac == null) {
        break missingId;
      }

      id = R.id.tv_current_ver_name;
      TextView tvCurrentVerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVerName == null) {
        break missingId;
      }

      id = R.id.tv_current_ver_value;
      TextView tvCurrentVerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVerValue == null) {
        break missingId;
      }

      id = R.id.tv_device_id_name;
      TextView tvDeviceIdName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceIdName == null) {
        break missingId;
      }

      id = R.id.tv_device_id_value;
      TextView tvDeviceIdValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceIdValue == null) {
        break missingId;
      }

      id = R.id.tv_ip_name;
      TextView tvIpName = ViewBindings.findChildViewById(rootView, id);
      if (tvIpName == null) {
        break missingId;
      }

      id = R.id.tv_ip_value;
      TextView tvIpValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIpValue == null) {
        break missingId;
      }

      id = R.id.tv_latest_ver_name;
      TextView tvLatestVerName = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestVerName == null) {
        break missingId;
      }

      id = R.id.tv_latest_ver_value;
      TextView tvLatestVerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestVerValue == null) {
        break missingId;
      }

      id = R.id.tv_mac_name;
      TextView tvMacName = ViewBindings.findChildViewById(rootView, id);
      if (tvMacName == null) {
        break missingId;
      }

      id = R.id.tv_mac_value;
      TextView tvMacValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMacValue == null) {
        break missingId;
      }

      id = R.id.tv_update_progress;
      TextView tvUpdateProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateProgress == null) {
        break missingId;
      }

      id = R.id.va_firmware;
      ViewAnimator vaFirmware = ViewBindings.findChildViewById(rootView, id);
      if (vaFirmware == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the cast of rootView is the one place
      // its type is checked.
      return new ActivityDeviceInformationPropertyBinding((ConstraintLayout) rootView, btUpdate,
          ivCopyIdVirtual, llCurentVer, llDeviceId, llIp, llLatestVer, llMac, tvCurrentVerName,
          tvCurrentVerValue, tvDeviceIdName, tvDeviceIdValue, tvIpName, tvIpValue, tvLatestVerName,
          tvLatestVerValue, tvMacName, tvMacValue, tvUpdateProgress, vaFirmware);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view instead of giving a raw number; this runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

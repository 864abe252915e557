/*
 * Binds the activity_icode_information_property layout to a holder of nineteen views under a
 * ConstraintLayout root. These are the bt_update button, the iv_copy_id_virtual image, five
 * LinearLayout rows, ten name and value TextViews, the tv_update_progress text and the va_firmware
 * ViewAnimator. Both inflate overloads route through bind, which resolves every view by ID before
 * the private constructor stores them in final fields. No view is optional: a holder is built only
 * when all nineteen are found, otherwise bind throws.
 */
package com.cyrezo.icode.databinding;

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

import com.cyrezo.icode.R;

public final class ActivityIcodeInformationPropertyBinding implements ViewBinding {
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

  /**
   * Each row keeps its label and its value in separate TextViews, so the name and value can be set
   * independently. The same split holds for the device ID, IP, latest version and MAC pairs below.
   */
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

  /**
   * A plain TextView, so any progress shown during an update is whatever text callers write into
   * it.
   */
  @NonNull
  public final TextView tvUpdateProgress;

  /**
   * A ViewAnimator displays one child at a time; which child is shown is set by callers, not by
   * this holder.
   */
  @NonNull
  public final ViewAnimator vaFirmware;

  /**
   * Private, so instances come only from bind, which guarantees every argument was found. The
   * argument order in bind must match this parameter list: many parameters share the type TextView
   * or LinearLayout, so a swap would still compile but bind the wrong views.
   */
  private ActivityIcodeInformationPropertyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btUpdate, @NonNull ImageView ivCopyIdVirtual,
      @NonNull LinearLayout llCurentVer, @NonNull LinearLayout llDeviceId,
      @NonNull LinearLayout llIp, @NonNull LinearLayout llLatestVer, @NonNull LinearLayout llMac,
      @NonNull TextView tvCurrentVerName, @NonNull TextView tvCurrentVerValue,
      @NonNull TextView tvDeviceIdName, @NonNull TextView tvDeviceIdValue,
      @NonNull TextView tvIpName, @NonNull TextView tvIpValue, @NonNull TextView tvLatestVerName,
      @NonNull TextView tvLatestVerValue, @NonNull TextView tvMacName,
      @NonNull TextView tvMacValue, @NonNull TextView tvUpdateProgress,
      @NonNull ViewAnimator vaFirmware) {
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
  public static ActivityIcodeInformationPropertyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIcodeInformationPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied separately below, so the parent passed here only supplies layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.activity_icode_information_property, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIcodeInformationPropertyBinding bind(@NonNull View rootView) {
    // id records the ID of the lookup in progress. A failed lookup breaks out of the labeled block
    // with id still set, so the exception below names that view.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor parameters, and the first missing view
      // stops the chain. For example, if ll_ip is absent, ll_latest_ver and every later view are
      // never searched.
      id = R.id.bt_update;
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

      // The cast relies on the layout root being a ConstraintLayout, which matches the rootView
      // field and the return type of getRoot.
      return new ActivityIcodeInformationPropertyBinding((ConstraintLayout) rootView, btUpdate,
          ivCopyIdVirtual, llCurentVer, llDeviceId, llIp, llLatestVer, llMac, tvCurrentVerName,
          tvCurrentVerValue, tvDeviceIdName, tvDeviceIdValue, tvIpName, tvIpValue, tvLatestVerName,
          tvLatestVerValue, tvMacName, tvMacValue, tvUpdateProgress, vaFirmware);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message shows the
    // layout ID rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates fragment_input_wifi_icode, or wraps a view already inflated from it, and holds its
 * LinearLayout root and seven children. The children are two EditTexts, two ImageViews, two
 * TextViews and a Button. Both inflate overloads end in bind. bind looks the children up one by
 * one in declaration order and calls the private constructor only when all seven are found. If one
 * is missing, the search stops there and a NullPointerException names that id, so a returned
 * binding never has a null field.
 */
package com.cyrezo.icode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.icode.R;

/**
 * Holds the views of fragment_input_wifi_icode: the Wi-Fi name (read from the phone) with its
 * change button and warning, the password with its show/hide toggle, the next button and the
 * link to use a LAN cable instead.
 */
public final class FragmentInputWifiIcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSsid;

  @NonNull
  public final ImageView ivChangeWifi;

  @NonNull
  public final TextView tvWifiWarning;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivPasswordToggle;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView tvUsingLan;

  private FragmentInputWifiIcodeBinding(@NonNull LinearLayout rootView, @NonNull EditText etSsid,
      @NonNull ImageView ivChangeWifi, @NonNull TextView tvWifiWarning,
      @NonNull EditText etPassword, @NonNull ImageView ivPasswordToggle, @NonNull Button btnOk,
      @NonNull TextView tvUsingLan) {
    this.rootView = rootView;
    this.etSsid = etSsid;
    this.ivChangeWifi = ivChangeWifi;
    this.tvWifiWarning = tvWifiWarning;
    this.etPassword = etPassword;
    this.ivPasswordToggle = ivPasswordToggle;
    this.btnOk = btnOk;
    this.tvUsingLan = tvUsingLan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputWifiIcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputWifiIcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned root is this layout's own top view. addView
    // below attaches it only when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_input_wifi_icode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputWifiIcodeBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id looked up, so after a break it names the missing view.
    missingId: {
      // Each of the seven ids is searched only under rootView, so ids such as btn_ok that other
      // layouts also use do not collide.
      id = R.id.et_ssid;
      EditText etSsid = ViewBindings.findChildViewById(rootView, id);
      if (etSsid == null) {
        break missingId;
      }

      id = R.id.iv_change_wifi;
      ImageView ivChangeWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeWifi == null) {
        break missingId;
      }

      id = R.id.tv_wifi_warning;
      TextView tvWifiWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiWarning == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_password_toggle;
      ImageView ivPasswordToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordToggle == null) {
        break missingId;
      }

      // Reaching this lookup means the first five views were found; a miss from here names btn_ok
      // or tv_using_lan.
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_using_lan;
      TextView tvUsingLan = ViewBindings.findChildViewById(rootView, id);
      if (tvUsingLan == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // succeed.
      return new FragmentInputWifiIcodeBinding((LinearLayout) rootView, etSsid, ivChangeWifi,
          tvWifiWarning, etPassword, ivPasswordToggle, btnOk, tvUsingLan);
    }
    // For example, if et_password is missing, the message names et_password, and the last three
    // ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the network chooser screen. Both inflate overloads build the
 * layout and pass its root to bind. bind looks up each of the twelve required children by ID in a
 * fixed order and creates the holder only when every lookup succeeds; otherwise it throws instead
 * of returning a partly filled object. The holder keeps the root NestedScrollView, returned by
 * getRoot, plus one public final field per child, so fields are usable as soon as inflate or bind
 * returns.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class FragmentNetworkChooserBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and reached through getRoot, whose return type narrows
   * ViewBinding's View to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btNext;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final AppCompatEditText etSsid;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivChangeWifi;

  @NonNull
  public final ImageView ivPasswordToggle;

  @NonNull
  public final ConstraintLayout layoutSsid;

  @NonNull
  public final TextView tvNetworkNameLabel;

  @NonNull
  public final TextView tvNetworkPasswordLabel;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWifiWarning;

  /**
   * Private, so within this class only bind creates instances, after it has already checked every
   * argument for null; the constructor just stores them.
   */
  private FragmentNetworkChooserBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btNext, @NonNull AppCompatEditText etPassword,
      @NonNull AppCompatEditText etSsid, @NonNull ImageView ivBackground,
      @NonNull ImageView ivChangeWifi, @NonNull ImageView ivPasswordToggle,
      @NonNull ConstraintLayout layoutSsid, @NonNull TextView tvNetworkNameLabel,
      @NonNull TextView tvNetworkPasswordLabel, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle, @NonNull TextView tvWifiWarning) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.etPassword = etPassword;
    this.etSsid = etSsid;
    this.ivBackground = ivBackground;
    this.ivChangeWifi = ivChangeWifi;
    this.ivPasswordToggle = ivPasswordToggle;
    this.layoutSsid = layoutSsid;
    this.tvNetworkNameLabel = tvNetworkNameLabel;
    this.tvNetworkPasswordLabel = tvNetworkPasswordLabel;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvWifiWarning = tvWifiWarning;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Builds the layout with no parent, so the root gets no layout params from a container and is
   * left detached.
   */
  @NonNull
  public static FragmentNetworkChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNetworkChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's own root rather than the parent, which
    // bind needs in both cases; a non-null parent still supplies the root's layout params, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_network_chooser, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNetworkChooserBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a failed lookup it still names the missing view for
    // the error message.
    int id;
    // A lookup returning null breaks out of this labeled block, skipping the return and falling
    // through to the throw; only a pass where all twelve views are found reaches the constructor.
    missingId: {
      id = R.id.bt_next;
      // findChildViewById searches inside rootView's children and returns null, rather than
      // throwing, when nothing matches, which is what each break relies on.
      AppCompatButton btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.et_password;
      AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_ssid;
      AppCompatEditText etSsid = ViewBindings.findChildViewById(rootView, id);
      if (etSsid == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_change_wifi;
      ImageView ivChangeWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeWifi == null) {
        break missingId;
      }

      id = R.id.iv_password_toggle;
      ImageView ivPasswordToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordToggle == null) {
        break missingId;
      }

      id = R.id.layout_ssid;
      ConstraintLayout layoutSsid = ViewBindings.findChildViewById(rootView, id);
      if (layoutSsid == null) {
        break missingId;
      }

      id = R.id.tv_network_name_label;
      TextView tvNetworkNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_network_password_label;
      TextView tvNetworkPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkPasswordLabel == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wifi_warning;
      TextView tvWifiWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiWarning == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView; binding a view of another type
      // throws ClassCastException here, after every lookup has passed.
      return new FragmentNetworkChooserBinding((NestedScrollView) rootView, btNext, etPassword,
          etSsid, ivBackground, ivChangeWifi, ivPasswordToggle, layoutSsid, tvNetworkNameLabel,
          tvNetworkPasswordLabel, tvSubtitle, tvTitle, tvWifiWarning);
    }
    // Turns the last assigned ID into its full resource name so the message names the missing
    // view; for example, if et_ssid is absent, id still holds R.id.et_ssid when the block is left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the location-permission layout: a LinearLayout root with a button and a text view. inflate
 * creates the layout and hands its root to bind. bind finds both children by id, in that order,
 * and returns a binding only when both exist. Otherwise it throws a NullPointerException naming
 * the first absent id.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class FragmentLocationPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btOpenPermission;

  @NonNull
  public final TextView tvNoPrompt;

  /**
   * Private and reached only from bind after both lookups succeed, so neither public field can
   * hold null.
   */
  private FragmentLocationPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btOpenPermission, @NonNull TextView tvNoPrompt) {
    this.rootView = rootView;
    this.btOpenPermission = btOpenPermission;
    this.tvNoPrompt = tvNoPrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_location_permission, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationPermissionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bt_open_permission;
      AppCompatButton btOpenPermission = ViewBindings.findChildViewById(rootView, id);
      if (btOpenPermission == null) {
        break missingId;
      }

      // Checked only once bt_open_permission was found, so if both views are absent the message
      // names bt_open_permission.
      id = R.id.tv_no_prompt;
      TextView tvNoPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPrompt == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentLocationPermissionBinding((LinearLayout) rootView, btOpenPermission,
          tvNoPrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

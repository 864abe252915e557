/*
 * Holds typed references to the icon and title views of one device list row. inflate builds the
 * row and hands its root to bind. bind finds the icon first, then the title, and throws naming
 * whichever is missing first, so a returned binding always has both views.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrezo.tuya.R;

public final class DeviceListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView homeItemIcon;

  @NonNull
  public final TextView homeItemTitle;

  private DeviceListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView homeItemIcon, @NonNull TextView homeItemTitle) {
    this.rootView = rootView;
    this.homeItemIcon = homeItemIcon;
    this.homeItemTitle = homeItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it supplies layout params for the row's root. Attachment is left to
    // the next step so that the row root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.device_list_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found. A
    // missing icon is reported even when the title is also absent.
    missingId: {
      id = R.id.home_item_icon;
      SimpleDraweeView homeItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeItemIcon == null) {
        break missingId;
      }

      id = R.id.home_item_title;
      TextView homeItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeItemTitle == null) {
        break missingId;
      }

      // A row root that is not a ConstraintLayout makes this cast throw.
      return new DeviceListItemBinding((ConstraintLayout) rootView, homeItemIcon, homeItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

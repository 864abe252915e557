/*
 * Holds typed references to the eight child views of an item_message row plus its ConstraintLayout
 * root. bind resolves the children in a fixed sequence of ids, builds the binding only once all
 * eight are present, and otherwise throws, naming the first absent id. The inflate overloads
 * create the row, optionally attach it and then delegate to bind.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;

/**
 * View binding for R.layout.item_message.
 */
public final class ItemMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references in the layout, so
   * hiding this hides those views together.
   */
  @NonNull
  public final Group groupNotificationDate;

  @NonNull
  public final ImageView icon;

  /**
   * Kept as a plain View; the layout may use any widget for it.
   */
  @NonNull
  public final View notificationBadge;

  /**
   * A CheckBox, so callers can read or set its checked state directly.
   */
  @NonNull
  public final CheckBox selectCheckBox;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private ItemMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView date,
      @NonNull TextView description,
      @NonNull Group groupNotificationDate,
      @NonNull ImageView icon,
      @NonNull View notificationBadge,
      @NonNull CheckBox selectCheckBox,
      @NonNull TextView time,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.date = date;
    this.description = description;
    this.groupNotificationDate = groupNotificationDate;
    this.icon = icon;
    this.notificationBadge = notificationBadge;
    this.selectCheckBox = selectCheckBox;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the row root, not the parent, is what bind receives and what the
    // caller gets back.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    // The first view that is missing ends the block with its id, which is reported below.
    int id;
    // Ids are checked in the order date, description, group_notification_date, icon,
    // notification_badge, select_check_box, time, title. For example, with both icon and title
    // absent, the message names icon.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.group_notification_date;
      // Assignment casts to Group, so another widget type under this id throws ClassCastException
      // rather than reaching the null check.
      Group groupNotificationDate = ViewBindings.findChildViewById(rootView, id);
      if (groupNotificationDate == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.notification_badge;
      View notificationBadge = ViewBindings.findChildViewById(rootView, id);
      if (notificationBadge == null) {
        break missingId;
      }

      id = R.id.select_check_box;
      CheckBox selectCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectCheckBox == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemMessageBinding((ConstraintLayout) rootView, date, description, groupNotificationDate, icon, notificationBadge, selectCheckBox, time, title);
    }
    // Only reached after a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

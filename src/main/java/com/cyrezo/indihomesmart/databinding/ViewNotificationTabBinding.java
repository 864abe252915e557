/*
 * Binds the view_notification_tab layout to a holder of its ConstraintLayout root, a badge view
 * and an AppCompatButton. Inflating goes through bind, which looks up both children by id and
 * throws a NullPointerException naming the first one that is absent.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;

public final class ViewNotificationTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View notificationBadge;

  /**
   * The button is held in a field named view, alongside notificationBadge, which is typed only as
   * View.
   */
  @NonNull
  public final AppCompatButton view;

  private ViewNotificationTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull View notificationBadge, @NonNull AppCompatButton view) {
    this.rootView = rootView;
    this.notificationBadge = notificationBadge;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotificationTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params take effect only after the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotificationTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new root rather than the parent, which bind needs. The
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.view_notification_tab, parent, false);
    // A null parent with attachToParent true fails at this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotificationTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // notificationBadge is checked first, so if both children are absent the error names
    // notificationBadge.
    missingId: {
      id = R.id.notificationBadge;
      View notificationBadge = ViewBindings.findChildViewById(rootView, id);
      if (notificationBadge == null) {
        break missingId;
      }

      id = R.id.view;
      AppCompatButton view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The ConstraintLayout cast is checked last, after both lookups succeed.
      return new ViewNotificationTabBinding((ConstraintLayout) rootView, notificationBadge, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

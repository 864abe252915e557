/*
 * Gives typed access to the activity_tuya_door_sensor layout: a ConstraintLayout root holding an
 * included offline panel, a FragmentContainerView, a ProgressBar and a Space. inflate calls bind,
 * which looks up each view in turn and wraps the included panel in its own
 * ViewDeviceOfflineBinding before checking the rest. Any missing ID stops bind with a
 * NullPointerException that names it, so a returned binding has every field set.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.common.databinding.ViewDeviceOfflineBinding;
import com.cyrezo.tuya.R;

public final class ActivityTuyaDoorSensorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is a nested binding over the included layout, not a view. Its root and children are
   * reached through its own fields.
   */
  @NonNull
  public final ViewDeviceOfflineBinding deviceOffline;

  /**
   * The container view itself. The fragments it hosts are not held by this binding.
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A Space draws nothing but takes up layout room. It is declared as Space, so a view of another
   * type under this ID fails on assignment.
   */
  @NonNull
  public final Space progressBarSpacer;

  private ActivityTuyaDoorSensorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewDeviceOfflineBinding deviceOffline,
      @NonNull FragmentContainerView navHostFragment, @NonNull ProgressBar progressBar,
      @NonNull Space progressBarSpacer) {
    this.rootView = rootView;
    this.deviceOffline = deviceOffline;
    this.navHostFragment = navHostFragment;
    this.progressBar = progressBar;
    this.progressBarSpacer = progressBarSpacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuyaDoorSensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuyaDoorSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the root. The parent, if given, only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_tuya_door_sensor, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuyaDoorSensorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.device_offline;
      // Looked up as a plain View because the included layout is wrapped by its own binding on the
      // next step.
      View deviceOffline = ViewBindings.findChildViewById(rootView, id);
      if (deviceOffline == null) {
        break missingId;
      }
      // The nested bind runs before nav_host_fragment and the other lookups, so any exception it
      // throws passes through uncaught, and the remaining IDs are never checked.
      ViewDeviceOfflineBinding binding_deviceOffline = ViewDeviceOfflineBinding.bind(deviceOffline);

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_spacer;
      Space progressBarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSpacer == null) {
        break missingId;
      }

      // The nested binding, not the raw included view, is stored. A root that is not a
      // ConstraintLayout throws a ClassCastException.
      return new ActivityTuyaDoorSensorBinding((ConstraintLayout) rootView, binding_deviceOffline,
          navHostFragment, progressBar, progressBarSpacer);
    }
    // id holds the last ID tried, which is the first one that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

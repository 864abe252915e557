/*
 * Maps the fragment_eazy_cam_rental_device layout onto four required child views plus its
 * ConstraintLayout root: an empty-state group, image and title, and a RecyclerView. The inflate
 * overloads create the hierarchy and delegate to bind. bind resolves every child before it
 * constructs anything, so callers either get a complete binding or a NullPointerException naming
 * the first child it could not find.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;

public final class FragmentEazyCamRentalDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Group visibility cascades to the views it references, so one call can show or hide them
   * together.
   */
  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final ImageView ivEmptyDevice;

  @NonNull
  public final RecyclerView rvRentalDevice;

  @NonNull
  public final TextView tvEmptyTitle;

  private FragmentEazyCamRentalDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupEmpty, @NonNull ImageView ivEmptyDevice,
      @NonNull RecyclerView rvRentalDevice, @NonNull TextView tvEmptyTitle) {
    this.rootView = rootView;
    this.groupEmpty = groupEmpty;
    this.ivEmptyDevice = ivEmptyDevice;
    this.rvRentalDevice = rvRentalDevice;
    this.tvEmptyTitle = tvEmptyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEazyCamRentalDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root has no container-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEazyCamRentalDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; attaching happens only through addView
    // below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_eazy_cam_rental_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEazyCamRentalDeviceBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the first one here is
      // the one reported.
      id = R.id.group_empty;
      Group groupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupEmpty == null) {
        break missingId;
      }

      id = R.id.iv_empty_device;
      ImageView ivEmptyDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyDevice == null) {
        break missingId;
      }

      id = R.id.rv_rental_device;
      RecyclerView rvRentalDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvRentalDevice == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      // Only reached after every lookup succeeded; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new FragmentEazyCamRentalDeviceBinding((ConstraintLayout) rootView, groupEmpty,
          ivEmptyDevice, rvRentalDevice, tvEmptyTitle);
    }
    // Example: if only tv_empty_title is absent, the three earlier lookups succeed, id keeps
    // R.id.tv_empty_title, and the exception message ends in id/tv_empty_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

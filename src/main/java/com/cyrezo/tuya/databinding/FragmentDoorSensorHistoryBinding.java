/*
 * Holds typed references for the door-sensor history layout, whose root is a ViewAnimator
 * containing an image and a RecyclerView. inflate builds the layout and hands its root to bind.
 * bind resolves the two children by id and returns the binding, or throws naming the first one
 * that is absent.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class FragmentDoorSensorHistoryBinding implements ViewBinding {
  @NonNull
  private final ViewAnimator rootView;

  /**
   * Same object as the root. bind takes it from the root view itself instead of looking it up by
   * id, so it needs no null check.
   */
  @NonNull
  public final ViewAnimator animator;

  @NonNull
  public final AppCompatImageView emptyImage;

  @NonNull
  public final RecyclerView rvHistory;

  private FragmentDoorSensorHistoryBinding(@NonNull ViewAnimator rootView,
      @NonNull ViewAnimator animator, @NonNull AppCompatImageView emptyImage,
      @NonNull RecyclerView rvHistory) {
    this.rootView = rootView;
    this.animator = animator;
    this.emptyImage = emptyImage;
    this.rvHistory = rvHistory;
  }

  @Override
  @NonNull
  public ViewAnimator getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDoorSensorHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDoorSensorHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even with a parent, so bind gets the layout root; the parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.fragment_door_sensor_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoorSensorHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ViewAnimator fails with
      // ClassCastException rather than the missing-view exception.
      ViewAnimator animator = (ViewAnimator) rootView;

      id = R.id.empty_image;
      AppCompatImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      // Both children were found here, and the root is passed twice, as rootView and as animator.
      return new FragmentDoorSensorHistoryBinding((ViewAnimator) rootView, animator, emptyImage,
          rvHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the cloud video layout to a recorded-video list, a scroll view, a swipe-refresh container
 * and an included empty-state block. inflate expands the layout and passes the root to bind. bind
 * finds each child by ID and, for the empty state, wraps the found view in that block's own
 * binding. When every lookup succeeds it returns an immutable holder; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.common.databinding.LayoutEmptyStateCloudBinding;
import com.cyrezo.tuya.R;

public final class FragmentCloudVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutEmptyStateCloudBinding emptyState;

  @NonNull
  public final RecyclerView rvRecordedVideo;

  @NonNull
  public final NestedScrollView scCloudVideo;

  @NonNull
  public final SwipeRefreshLayout swVideoCloud;

  private FragmentCloudVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutEmptyStateCloudBinding emptyState, @NonNull RecyclerView rvRecordedVideo,
      @NonNull NestedScrollView scCloudVideo, @NonNull SwipeRefreshLayout swVideoCloud) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.rvRecordedVideo = rvRecordedVideo;
    this.scCloudVideo = scCloudVideo;
    this.swVideoCloud = swVideoCloud;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cloud_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // For example, if empty_state and rv_recorded_video are found but sc_cloud_video is not, id
    // holds sc_cloud_video's ID at the break, the swipe-refresh view is never searched, and the
    // message names sc_cloud_video.
    missingId: {
      id = R.id.empty_state;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // The nested bind runs as soon as the included view is found, before the remaining three
      // lookups; it receives that view, not rootView.
      LayoutEmptyStateCloudBinding binding_emptyState = LayoutEmptyStateCloudBinding.bind(emptyState);

      id = R.id.rv_recorded_video;
      RecyclerView rvRecordedVideo = ViewBindings.findChildViewById(rootView, id);
      if (rvRecordedVideo == null) {
        break missingId;
      }

      id = R.id.sc_cloud_video;
      NestedScrollView scCloudVideo = ViewBindings.findChildViewById(rootView, id);
      if (scCloudVideo == null) {
        break missingId;
      }

      id = R.id.sw_video_cloud;
      SwipeRefreshLayout swVideoCloud = ViewBindings.findChildViewById(rootView, id);
      if (swVideoCloud == null) {
        break missingId;
      }

      // The holder stores the nested binding in place of the raw included view.
      return new FragmentCloudVideoBinding((ConstraintLayout) rootView, binding_emptyState,
          rvRecordedVideo, scCloudVideo, swVideoCloud);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one playback clip entry whose root is a RelativeLayout, holding a play icon and two text
 * views for start time and duration. Both inflate overloads inflate the layout and then call bind.
 * bind looks up the three children, throws with the first missing ID, and builds the binding
 * through the private constructor.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class ItemPlaybackClipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvStartTime;

  private ItemPlaybackClipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPlay,
      @NonNull TextView tvDuration, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.tvDuration = tvDuration;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaybackClipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the entry is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaybackClipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens on the next lines when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_playback_clip, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaybackClipBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // so its ID can be reported.
    int id;
    missingId: {
      // Order decides which ID is reported: with tv_duration and tv_start_time both missing, the
      // exception names tv_duration.
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The cast needs the passed root to be a RelativeLayout, or ClassCastException is thrown.
      return new ItemPlaybackClipBinding((RelativeLayout) rootView, ivPlay, tvDuration, tvStartTime);
    }
    // Only reached by a break, with id set to the missing child's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

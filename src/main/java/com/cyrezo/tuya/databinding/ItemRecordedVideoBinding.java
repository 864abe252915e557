/*
 * Binds one recorded-video card whose root is a CardView, holding a thumbnail, a play icon, a time
 * label and a clip-total label. Both inflate overloads inflate the layout and call bind. bind
 * resolves the four children in order, throwing on the first one absent, and constructs the
 * binding with them. References are final, so a binding always points at the view tree it was made
 * from.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class ItemRecordedVideoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final TextView tvClipTotal;

  @NonNull
  public final TextView tvTime;

  private ItemRecordedVideoBinding(@NonNull CardView rootView, @NonNull ImageView ivPlay,
      @NonNull ImageView ivVideo, @NonNull TextView tvClipTotal, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.ivVideo = ivVideo;
    this.tvClipTotal = tvClipTotal;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordedVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the card is created standalone and carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordedVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching; attachToParent is handled by the explicit check that
    // follows.
    View root = inflater.inflate(R.layout.item_recorded_video, parent, false);
    // addView is called on parent directly, so parent cannot be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordedVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // so its ID can be reported.
    int id;
    missingId: {
      // Lookup order is iv_play, iv_video, tv_clip_total, tv_time. With iv_video and tv_time both
      // missing, iv_video is the one named in the exception.
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.tv_clip_total;
      TextView tvClipTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvClipTotal == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast succeeds only when the passed root is a CardView; any other type throws
      // ClassCastException.
      return new ItemRecordedVideoBinding((CardView) rootView, ivPlay, ivVideo, tvClipTotal,
          tvTime);
    }
    // Reached via a break, so id refers to the absent view and becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

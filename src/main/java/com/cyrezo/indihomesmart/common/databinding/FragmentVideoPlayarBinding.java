/*
 * Turns the fragment_video_playar layout into a typed holder for the player view and its controls.
 * bind splits the views into five required ones, which it checks in order and throws for if
 * absent, and six optional ones whose lookups may return null without error. Callers must
 * therefore null-check ivBw5, ivFf5, ivPlayToggle, playbackProgress, tvTimeCurrent and tvTimeMax
 * before use, while the other fields are always set.
 */
package com.cyrezo.indihomesmart.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.cyrezo.indihomesmart.common.R;

/**
 * Binds fragment_video_playar: the player view and its controls. The playback bar (play toggle,
 * seek buttons, seek bar and times) exists only in the portrait layout, so it is nullable; in
 * landscape the player's own controller is used.
 */
public final class FragmentVideoPlayarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final ImageView ivBw5;

  @NonNull
  public final ImageView ivChangeOrientation;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDelete;

  @Nullable
  public final ImageView ivFf5;

  @Nullable
  public final ImageView ivPlayToggle;

  @NonNull
  public final ImageView ivShare;

  @Nullable
  public final SeekBar playbackProgress;

  /**
   * The ExoPlayer view is required, so it is present in every binding this class returns.
   */
  @NonNull
  public final StyledPlayerView pvVideoPlayer;

  @Nullable
  public final TextView tvTimeCurrent;

  @Nullable
  public final TextView tvTimeMax;

  private FragmentVideoPlayarBinding(@NonNull ConstraintLayout rootView, @Nullable ImageView ivBw5,
      @NonNull ImageView ivChangeOrientation, @NonNull ImageView ivClose,
      @NonNull ImageView ivDelete, @Nullable ImageView ivFf5, @Nullable ImageView ivPlayToggle,
      @NonNull ImageView ivShare, @Nullable SeekBar playbackProgress,
      @NonNull StyledPlayerView pvVideoPlayer, @Nullable TextView tvTimeCurrent,
      @Nullable TextView tvTimeMax) {
    this.rootView = rootView;
    this.ivBw5 = ivBw5;
    this.ivChangeOrientation = ivChangeOrientation;
    this.ivClose = ivClose;
    this.ivDelete = ivDelete;
    this.ivFf5 = ivFf5;
    this.ivPlayToggle = ivPlayToggle;
    this.ivShare = ivShare;
    this.playbackProgress = playbackProgress;
    this.pvVideoPlayer = pvVideoPlayer;
    this.tvTimeCurrent = tvTimeCurrent;
    this.tvTimeMax = tvTimeMax;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPlayarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the caller positions and attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPlayarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root itself, the view bind casts to
    // ConstraintLayout; attaching with a null parent would throw below.
    View root = inflater.inflate(R.layout.fragment_video_playar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPlayarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Optional lookups never assign id or break out, so they cannot be the reason the block is
      // left.
      ImageView ivBw5 = ViewBindings.findChildViewById(rootView, R.id.iv_bw_5);

      // Required ids are checked in field order (orientation, close, delete, share, then player),
      // so a layout missing both iv_share and pv_video_player reports iv_share.
      id = R.id.iv_change_orientation;
      ImageView ivChangeOrientation = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeOrientation == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      ImageView ivFf5 = ViewBindings.findChildViewById(rootView, R.id.iv_ff_5);

      ImageView ivPlayToggle = ViewBindings.findChildViewById(rootView, R.id.iv_play_toggle);

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // Null when the layout has no playback_progress; the binding is still built.
      SeekBar playbackProgress = ViewBindings.findChildViewById(rootView, R.id.playback_progress);

      id = R.id.pv_video_player;
      StyledPlayerView pvVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (pvVideoPlayer == null) {
        break missingId;
      }

      TextView tvTimeCurrent = ViewBindings.findChildViewById(rootView, R.id.tv_time_current);

      TextView tvTimeMax = ViewBindings.findChildViewById(rootView, R.id.tv_time_max);

      // Only reached after all five required views are found, whatever the six optional lookups
      // returned.
      return new FragmentVideoPlayarBinding((ConstraintLayout) rootView, ivBw5,
          ivChangeOrientation, ivClose, ivDelete, ivFf5, ivPlayToggle, ivShare, playbackProgress,
          pvVideoPlayer, tvTimeCurrent, tvTimeMax);
    }
    // Because only required lookups set id, the reported name is always one of the five required
    // views, for example one ending in :id/pv_video_player.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

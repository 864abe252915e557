/*
 * Gives typed access to thirteen child views of the cloud video player layout. They include action
 * buttons, a seek bar, time labels, a loading indicator, a control group and a Tuya camera view.
 * The inflate overloads build the tree and pass it to bind, which looks up each child in a fixed
 * order. bind throws on the first absent child with its resource name. Otherwise it casts the root
 * to ConstraintLayout and fills the final fields, so a successful bind guarantees every field is
 * non-null.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;
import com.tuya.smart.camera.middleware.widget.TuyaCameraView;

public final class ActivityCloudVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btBackward;

  @NonNull
  public final ImageButton btClose;

  @NonNull
  public final ImageButton btDownload;

  @NonNull
  public final ImageButton btForward;

  @NonNull
  public final ImageButton btPlay;

  @NonNull
  public final ImageButton btRotate;

  @NonNull
  public final ImageButton btScreenshot;

  /**
   * A ConstraintLayout Group is a helper rather than a container. Changing its visibility applies
   * to every view it references, so the controls it lists show or hide together.
   */
  @NonNull
  public final Group groupControl;

  @NonNull
  public final SeekBar playbackProgress;

  @NonNull
  public final TextView tvTimeCurrent;

  @NonNull
  public final TextView tvTimeMax;

  /**
   * Typed with the Tuya camera middleware widget. The element with this ID must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TuyaCameraView vTuyaCamera;

  @NonNull
  public final ProgressBar videoLoading;

  private ActivityCloudVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btBackward, @NonNull ImageButton btClose,
      @NonNull ImageButton btDownload, @NonNull ImageButton btForward,
      @NonNull ImageButton btPlay, @NonNull ImageButton btRotate,
      @NonNull ImageButton btScreenshot, @NonNull Group groupControl,
      @NonNull SeekBar playbackProgress, @NonNull TextView tvTimeCurrent,
      @NonNull TextView tvTimeMax, @NonNull TuyaCameraView vTuyaCamera,
      @NonNull ProgressBar videoLoading) {
    this.rootView = rootView;
    this.btBackward = btBackward;
    this.btClose = btClose;
    this.btDownload = btDownload;
    this.btForward = btForward;
    this.btPlay = btPlay;
    this.btRotate = btRotate;
    this.btScreenshot = btScreenshot;
    this.groupControl = groupControl;
    this.playbackProgress = playbackProgress;
    this.tvTimeCurrent = tvTimeCurrent;
    this.tvTimeMax = tvTimeMax;
    this.vTuyaCamera = vTuyaCamera;
    this.videoLoading = videoLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means inflation never attaches. A non-null parent still determines the root's
    // layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_cloud_video_player, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudVideoPlayerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so when the block is left early it holds the ID of the
    // child that was not found.
    missingId: {
      id = R.id.bt_backward;
      ImageButton btBackward = ViewBindings.findChildViewById(rootView, id);
      if (btBackward == null) {
        break missingId;
      }

      id = R.id.bt_close;
      ImageButton btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.bt_download;
      ImageButton btDownload = ViewBindings.findChildViewById(rootView, id);
      if (btDownload == null) {
        break missingId;
      }

      id = R.id.bt_forward;
      ImageButton btForward = ViewBindings.findChildViewById(rootView, id);
      if (btForward == null) {
        break missingId;
      }

      id = R.id.bt_play;
      ImageButton btPlay = ViewBindings.findChildViewById(rootView, id);
      if (btPlay == null) {
        break missingId;
      }

      id = R.id.bt_rotate;
      ImageButton btRotate = ViewBindings.findChildViewById(rootView, id);
      if (btRotate == null) {
        break missingId;
      }

      id = R.id.bt_screenshot;
      ImageButton btScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (btScreenshot == null) {
        break missingId;
      }

      id = R.id.group_control;
      Group groupControl = ViewBindings.findChildViewById(rootView, id);
      if (groupControl == null) {
        break missingId;
      }

      id = R.id.playback_progress;
      SeekBar playbackProgress = ViewBindings.findChildViewById(rootView, id);
      if (playbackProgress == null) {
        break missingId;
      }

      id = R.id.tv_time_current;
      TextView tvTimeCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCurrent == null) {
        break missingId;
      }

      id = R.id.tv_time_max;
      TextView tvTimeMax = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeMax == null) {
        break missingId;
      }

      // If every view up to tv_time_max is found but v_tuya_camera is missing, id is
      // R.id.v_tuya_camera at the break. The message ends with that resource name, and
      // video_loading is never searched.
      id = R.id.v_tuya_camera;
      TuyaCameraView vTuyaCamera = ViewBindings.findChildViewById(rootView, id);
      if (vTuyaCamera == null) {
        break missingId;
      }

      id = R.id.video_loading;
      ProgressBar videoLoading = ViewBindings.findChildViewById(rootView, id);
      if (videoLoading == null) {
        break missingId;
      }

      // Seven arguments are ImageButtons and two are TextViews. Passing two of them in the wrong
      // order would still compile but bind the wrong views, so the order must follow the
      // constructor's parameter list exactly.
      return new ActivityCloudVideoPlayerBinding((ConstraintLayout) rootView, btBackward, btClose,
          btDownload, btForward, btPlay, btRotate, btScreenshot, groupControl, playbackProgress,
          tvTimeCurrent, tvTimeMax, vTuyaCamera, videoLoading);
    }
    // getResourceName gives the package:type/name form of the ID, so the message identifies the
    // missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the activity_ipc_playback layout to typed final fields, so callers can reach
 * them without doing their own lookups. Callers either inflate the layout through one of the
 * inflate overloads, which pass the new view tree to bind, or call bind directly on a tree they
 * already have. bind resolves each required child by resource id in a fixed order. The first one
 * that is absent makes it throw, so it never returns a partly filled object. The outermost view
 * must be a SwipeRefreshLayout, which is both the value of getRoot and the swRefresh field.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.common.utils.customviews.PlaybackResourceSwitch;
import com.cyrezo.tuya.R;
import com.tuya.smart.camera.middleware.widget.TuyaCameraView;

/**
 * Holds one reference per required view. Every field is final and set once in the private
 * constructor, so a binding keeps pointing at the same views after bind returns.
 */
public final class ActivityIpcPlaybackBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot. It is a different object from the public
   * rootView field, which is the inner ConstraintLayout with id root_view.
   */
  @NonNull
  private final SwipeRefreshLayout rootView_;

  @NonNull
  public final Button btnBuyCloud;

  @NonNull
  public final View cameraContainer;

  @NonNull
  public final View containerView;

  @NonNull
  public final ImageView downloadButton;

  @NonNull
  public final ImageView fastForwardButton;

  @NonNull
  public final View fastForwardContainer;

  @NonNull
  public final ImageView fastRewindButton;

  @NonNull
  public final View fastRewindContainer;

  @NonNull
  public final Group forwardRewindContainer;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final View ivDeviceOfflineOverlay;

  @NonNull
  public final ImageView ivIllustration;

  @NonNull
  public final ImageView ivToolFullscreen;

  @NonNull
  public final ImageView ivToolMute;

  @NonNull
  public final ImageView ivToolRecord;

  @NonNull
  public final ImageView ivToolScreenshot;

  @NonNull
  public final ConstraintLayout offlineOverlay;

  @NonNull
  public final ImageView pauseButton;

  @NonNull
  public final Group playbackControlGroup;

  @NonNull
  public final AppCompatTextView playbackDate;

  @NonNull
  public final RecyclerView playbackList;

  @NonNull
  public final SeekBar playbackProgress;

  @NonNull
  public final RelativeLayout rlPlaceholder;

  /**
   * Inner ConstraintLayout found under the id root_view, not the layout root; use getRoot() for
   * the SwipeRefreshLayout at the top of the tree.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PlaybackResourceSwitch swPlaybackResource;

  /**
   * Same object as rootView_: bind gets it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final SwipeRefreshLayout swRefresh;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvInfoDesc;

  @NonNull
  public final TextView tvInfoTitle;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvSeekTime;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final LinearLayoutCompat tvSpeedChooser;

  @NonNull
  public final LinearLayout vRecord;

  @NonNull
  public final TuyaCameraView vTuyaCamera;

  @NonNull
  public final LinearLayoutCompat videoControl;

  @NonNull
  public final ProgressBar videoLoading;

  /**
   * Only bind calls this. The arguments follow the field order, and bind has already checked every
   * one for null, so the constructor just stores them.
   */
  private ActivityIpcPlaybackBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull Button btnBuyCloud, @NonNull View cameraContainer, @NonNull View containerView,
      @NonNull ImageView downloadButton, @NonNull ImageView fastForwardButton,
      @NonNull View fastForwardContainer, @NonNull ImageView fastRewindButton,
      @NonNull View fastRewindContainer, @NonNull Group forwardRewindContainer,
      @NonNull ImageView ivDelete, @NonNull View ivDeviceOfflineOverlay,
      @NonNull ImageView ivIllustration, @NonNull ImageView ivToolFullscreen,
      @NonNull ImageView ivToolMute, @NonNull ImageView ivToolRecord,
      @NonNull ImageView ivToolScreenshot, @NonNull ConstraintLayout offlineOverlay,
      @NonNull ImageView pauseButton, @NonNull Group playbackControlGroup,
      @NonNull AppCompatTextView playbackDate, @NonNull RecyclerView playbackList,
      @NonNull SeekBar playbackProgress, @NonNull RelativeLayout rlPlaceholder,
      @NonNull ConstraintLayout rootView2, @NonNull PlaybackResourceSwitch swPlaybackResource,
      @NonNull SwipeRefreshLayout swRefresh, @NonNull TextView tvError,
      @NonNull TextView tvInfoDesc, @NonNull TextView tvInfoTitle, @NonNull TextView tvRecordTime,
      @NonNull TextView tvSeekTime, @NonNull TextView tvSpeed,
      @NonNull LinearLayoutCompat tvSpeedChooser, @NonNull LinearLayout vRecord,
      @NonNull TuyaCameraView vTuyaCamera, @NonNull LinearLayoutCompat videoControl,
      @NonNull ProgressBar videoLoading) {
    this.rootView_ = rootView;
    this.btnBuyCloud = btnBuyCloud;
    this.cameraContainer = cameraContainer;
    this.containerView = containerView;
    this.downloadButton = downloadButton;
    this.fastForwardButton = fastForwardButton;
    this.fastForwardContainer = fastForwardContainer;
    this.fastRewindButton = fastRewindButton;
    this.fastRewindContainer = fastRewindContainer;
    this.forwardRewindContainer = forwardRewindContainer;
    this.ivDelete = ivDelete;
    this.ivDeviceOfflineOverlay = ivDeviceOfflineOverlay;
    this.ivIllustration = ivIllustration;
    this.ivToolFullscreen = ivToolFullscreen;
    this.ivToolMute = ivToolMute;
    this.ivToolRecord = ivToolRecord;
    this.ivToolScreenshot = ivToolScreenshot;
    this.offlineOverlay = offlineOverlay;
    this.pauseButton = pauseButton;
    this.playbackControlGroup = playbackControlGroup;
    this.playbackDate = playbackDate;
    this.playbackList = playbackList;
    this.playbackProgress = playbackProgress;
    this.rlPlaceholder = rlPlaceholder;
    // The parameter is named rootView2 because rootView already names the root SwipeRefreshLayout
    // parameter; it fills the public rootView field.
    this.rootView = rootView2;
    this.swPlaybackResource = swPlaybackResource;
    this.swRefresh = swRefresh;
    this.tvError = tvError;
    this.tvInfoDesc = tvInfoDesc;
    this.tvInfoTitle = tvInfoTitle;
    this.tvRecordTime = tvRecordTime;
    this.tvSeekTime = tvSeekTime;
    this.tvSpeed = tvSpeed;
    this.tvSpeedChooser = tvSpeedChooser;
    this.vRecord = vRecord;
    this.vTuyaCamera = vTuyaCamera;
    this.videoControl = videoControl;
    this.videoLoading = videoLoading;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    // Returns the SwipeRefreshLayout at the top of the tree, the view a caller sets as content or
    // adds to a parent.
    return rootView_;
  }

  @NonNull
  public static ActivityIpcPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached; the
    // caller must attach it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIpcPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's own root instead of the parent,
    // and bind needs that root. The parent is still used to build layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_ipc_playback, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the throw comes only after root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Resolves every required child of rootView by id, in field order, and either returns a complete
   * binding or throws; it never returns null. rootView itself must be a SwipeRefreshLayout, or the
   * cast for swRefresh throws ClassCastException.
   */
  @NonNull
  public static ActivityIpcPlaybackBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported after the block.
    int id;
    // Every break leaves this block with id still set to the view that was not found, so the code
    // after the block can name it. Only the return inside the block avoids the throw.
    missingId: {
      id = R.id.btn_buy_cloud;
      // findChildViewById is generic, so the variable here fixes the expected type. If the layout
      // has a view of another class under this id, the assignment throws ClassCastException before
      // the null check is reached.
      Button btnBuyCloud = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyCloud == null) {
        break missingId;
      }

      id = R.id.camera_container;
      View cameraContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraContainer == null) {
        break missingId;
      }

      id = R.id.container_view;
      View containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.download_button;
      ImageView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.fast_forward_button;
      ImageView fastForwardButton = ViewBindings.findChildViewById(rootView, id);
      if (fastForwardButton == null) {
        break missingId;
      }

      id = R.id.fast_forward_container;
      View fastForwardContainer = ViewBindings.findChildViewById(rootView, id);
      if (fastForwardContainer == null) {
        break missingId;
      }

      id = R.id.fast_rewind_button;
      ImageView fastRewindButton = ViewBindings.findChildViewById(rootView, id);
      if (fastRewindButton == null) {
        break missingId;
      }

      id = R.id.fast_rewind_container;
      View fastRewindContainer = ViewBindings.findChildViewById(rootView, id);
      if (fastRewindContainer == null) {
        break missingId;
      }

      // Group is a ConstraintLayout helper but still a View, so it is found and checked the same
      // way as the visible widgets.
      id = R.id.forward_rewind_container;
      Group forwardRewindContainer = ViewBindings.findChildViewById(rootView, id);
      if (forwardRewindContainer == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_device_offline_overlay;
      View ivDeviceOfflineOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceOfflineOverlay == null) {
        break missingId;
      }

      id = R.id.iv_illustration;
      ImageView ivIllustration = ViewBindings.findChildViewById(rootView, id);
      if (ivIllustration == null) {
        break missingId;
      }

      id = R.id.iv_tool_fullscreen;
      ImageView ivToolFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivToolFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_tool_mute;
      ImageView ivToolMute = ViewBindings.findChildViewById(rootView, id);
      if (ivToolMute == null) {
        break missingId;
      }

      id = R.id.iv_tool_record;
      ImageView ivToolRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivToolRecord == null) {
        break missingId;
      }

      id = R.id.iv_tool_screenshot;
      ImageView ivToolScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (ivToolScreenshot == null) {
        break missingId;
      }

      id = R.id.offline_overlay;
      ConstraintLayout offlineOverlay = ViewBindings.findChildViewById(rootView, id);
      if (offlineOverlay == null) {
        break missingId;
      }

      id = R.id.pause_button;
      ImageView pauseButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseButton == null) {
        break missingId;
      }

      id = R.id.playback_control_group;
      Group playbackControlGroup = ViewBindings.findChildViewById(rootView, id);
      if (playbackControlGroup == null) {
        break missingId;
      }

      id = R.id.playback_date;
      AppCompatTextView playbackDate = ViewBindings.findChildViewById(rootView, id);
      if (playbackDate == null) {
        break missingId;
      }

      id = R.id.playback_list;
      RecyclerView playbackList = ViewBindings.findChildViewById(rootView, id);
      if (playbackList == null) {
        break missingId;
      }

      id = R.id.playback_progress;
      SeekBar playbackProgress = ViewBindings.findChildViewById(rootView, id);
      if (playbackProgress == null) {
        break missingId;
      }

      id = R.id.rl_placeholder;
      RelativeLayout rlPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (rlPlaceholder == null) {
        break missingId;
      }

      // The local is called rootView2 because rootView is the method parameter. A view with id
      // root_view is looked up among the root's children like any other.
      id = R.id.root_view;
      ConstraintLayout rootView2 = ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.sw_playback_resource;
      PlaybackResourceSwitch swPlaybackResource = ViewBindings.findChildViewById(rootView, id);
      if (swPlaybackResource == null) {
        break missingId;
      }

      // There is no id lookup for swRefresh: the root is cast directly. id keeps the value from
      // the previous lookup, but no break follows, so that value is never reported for this step.
      SwipeRefreshLayout swRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_info_desc;
      TextView tvInfoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoDesc == null) {
        break missingId;
      }

      id = R.id.tv_info_title;
      TextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_seek_time;
      TextView tvSeekTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekTime == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_speed_chooser;
      LinearLayoutCompat tvSpeedChooser = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedChooser == null) {
        break missingId;
      }

      id = R.id.v_record;
      LinearLayout vRecord = ViewBindings.findChildViewById(rootView, id);
      if (vRecord == null) {
        break missingId;
      }

      id = R.id.v_tuya_camera;
      TuyaCameraView vTuyaCamera = ViewBindings.findChildViewById(rootView, id);
      if (vTuyaCamera == null) {
        break missingId;
      }

      id = R.id.video_control;
      LinearLayoutCompat videoControl = ViewBindings.findChildViewById(rootView, id);
      if (videoControl == null) {
        break missingId;
      }

      id = R.id.video_loading;
      ProgressBar videoLoading = ViewBindings.findChildViewById(rootView, id);
      if (videoLoading == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for rootView_, which
      // gives the same object as swRefresh.
      return new ActivityIpcPlaybackBinding((SwipeRefreshLayout) rootView, btnBuyCloud,
          cameraContainer, containerView, downloadButton, fastForwardButton, fastForwardContainer,
          fastRewindButton, fastRewindContainer, forwardRewindContainer, ivDelete,
          ivDeviceOfflineOverlay, ivIllustration, ivToolFullscreen, ivToolMute, ivToolRecord,
          ivToolScreenshot, offlineOverlay, pauseButton, playbackControlGroup, playbackDate,
          playbackList, playbackProgress, rlPlaceholder, rootView2, swPlaybackResource, swRefresh,
          tvError, tvInfoDesc, tvInfoTitle, tvRecordTime, tvSeekTime, tvSpeed, tvSpeedChooser,
          vRecord, vTuyaCamera, videoControl, videoLoading);
    }
    // getResourceName turns the numeric id into its full resource name. If tv_error were absent,
    // for example, the message would carry that entry's name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so a layout that does not match
    // surfaces as a failure at bind time rather than as null fields later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

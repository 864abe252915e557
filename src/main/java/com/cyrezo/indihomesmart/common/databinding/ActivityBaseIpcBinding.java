/*
 * Binds the views of the activity_base_ipc layout to typed fields, so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up each required child by id, stops at the first one absent and throws a
 * NullPointerException naming it; otherwise it passes every view to the private constructor. The
 * root must be a SwipeRefreshLayout, and it is exposed both through getRoot and the swRefresh
 * field.
 */
package com.cyrezo.indihomesmart.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.common.R;

/**
 * Implements ViewBinding so code that handles any binding can reach the inflated tree through
 * getRoot.
 */
public final class ActivityBaseIpcBinding implements ViewBinding {

  /**
   * Same object as swRefresh; bind casts the passed root to this type for both.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView btDisabledSleepMode;

  @NonNull
  public final FragmentContainerView cameraContainerView;

  @NonNull
  public final ConstraintLayout clIsolir;

  @NonNull
  public final LinearLayout containerBanner;

  @NonNull
  public final ConstraintLayout deviceOfflineOverlay;

  @NonNull
  public final ImageView icWarning;

  @NonNull
  public final ImageView ivDeviceOfflineOverlay;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivUp;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final FragmentContainerView navMenuControlFragment;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot return
   * the same SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout swRefresh;

  @NonNull
  public final ConstraintLayout toolsDirection;

  @NonNull
  public final FragmentContainerView toolsFragment;

  @NonNull
  public final TextView tvBitrate;

  @NonNull
  public final TextView tvClarity;

  @NonNull
  public final LinearLayoutCompat tvClarityChooser;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvIsolirDesc;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final LinearLayout vLoading;

  @NonNull
  public final LinearLayout vRecord;

  @NonNull
  public final LinearLayout vSleepMode;

  /**
   * Private, so the only way in is bind, which has checked every argument for null before the
   * object exists.
   */
  private ActivityBaseIpcBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView btDisabledSleepMode, @NonNull FragmentContainerView cameraContainerView,
      @NonNull ConstraintLayout clIsolir, @NonNull LinearLayout containerBanner,
      @NonNull ConstraintLayout deviceOfflineOverlay, @NonNull ImageView icWarning,
      @NonNull ImageView ivDeviceOfflineOverlay, @NonNull ImageView ivDown,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull ImageView ivUp,
      @NonNull ConstraintLayout mainContainer,
      @NonNull FragmentContainerView navMenuControlFragment, @NonNull SwipeRefreshLayout swRefresh,
      @NonNull ConstraintLayout toolsDirection, @NonNull FragmentContainerView toolsFragment,
      @NonNull TextView tvBitrate, @NonNull TextView tvClarity,
      @NonNull LinearLayoutCompat tvClarityChooser, @NonNull TextView tvError,
      @NonNull TextView tvIsolirDesc, @NonNull TextView tvLoading, @NonNull TextView tvRecordTime,
      @NonNull LinearLayout vLoading, @NonNull LinearLayout vRecord,
      @NonNull LinearLayout vSleepMode) {
    this.rootView = rootView;
    this.btDisabledSleepMode = btDisabledSleepMode;
    this.cameraContainerView = cameraContainerView;
    this.clIsolir = clIsolir;
    this.containerBanner = containerBanner;
    this.deviceOfflineOverlay = deviceOfflineOverlay;
    this.icWarning = icWarning;
    this.ivDeviceOfflineOverlay = ivDeviceOfflineOverlay;
    this.ivDown = ivDown;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivUp = ivUp;
    this.mainContainer = mainContainer;
    this.navMenuControlFragment = navMenuControlFragment;
    this.swRefresh = swRefresh;
    this.toolsDirection = toolsDirection;
    this.toolsFragment = toolsFragment;
    this.tvBitrate = tvBitrate;
    this.tvClarity = tvClarity;
    this.tvClarityChooser = tvClarityChooser;
    this.tvError = tvError;
    this.tvIsolirDesc = tvIsolirDesc;
    this.tvLoading = tvLoading;
    this.tvRecordTime = tvRecordTime;
    this.vLoading = vLoading;
    this.vRecord = vRecord;
    this.vSleepMode = vSleepMode;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree. With a null parent the inflater has no parent to derive layout params
   * from, and the caller must add the root to a container or set it as content.
   */
  @NonNull
  public static ActivityBaseIpcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is passed to the inflater only so the root gets layout params that fit
   * it; attaching is done afterwards by hand. A caller passing true must pass a non-null parent,
   * or parent.addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityBaseIpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent, which is what bind needs as its argument.
    View root = inflater.inflate(R.layout.activity_base_ipc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all the listed ids, but the view itself must be a
   * SwipeRefreshLayout. Otherwise a ClassCastException is thrown at the cast made once the first
   * thirteen lookups pass.
   */
  @NonNull
  public static ActivityBaseIpcBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id to id before searching, and a failed search breaks out of this
    // block with id still holding that value. The code after the block therefore reports exactly
    // the first missing view. Lookups run in field order, so if both cl_isolir and tv_error were
    // absent, only cl_isolir would be named.
    missingId: {
      id = R.id.bt_disabled_sleep_mode;
      TextView btDisabledSleepMode = ViewBindings.findChildViewById(rootView, id);
      if (btDisabledSleepMode == null) {
        break missingId;
      }

      id = R.id.camera_container_view;
      FragmentContainerView cameraContainerView = ViewBindings.findChildViewById(rootView, id);
      if (cameraContainerView == null) {
        break missingId;
      }

      id = R.id.cl_isolir;
      ConstraintLayout clIsolir = ViewBindings.findChildViewById(rootView, id);
      if (clIsolir == null) {
        break missingId;
      }

      id = R.id.container_banner;
      LinearLayout containerBanner = ViewBindings.findChildViewById(rootView, id);
      if (containerBanner == null) {
        break missingId;
      }

      id = R.id.device_offline_overlay;
      ConstraintLayout deviceOfflineOverlay = ViewBindings.findChildViewById(rootView, id);
      if (deviceOfflineOverlay == null) {
        break missingId;
      }

      id = R.id.ic_warning;
      ImageView icWarning = ViewBindings.findChildViewById(rootView, id);
      if (icWarning == null) {
        break missingId;
      }

      id = R.id.iv_device_offline_overlay;
      ImageView ivDeviceOfflineOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceOfflineOverlay == null) {
        break missingId;
      }

      id = R.id.iv_down;
      ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_up;
      ImageView ivUp = ViewBindings.findChildViewById(rootView, id);
      if (ivUp == null) {
        break missingId;
      }

      id = R.id.main_container;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.nav_menu_control_fragment;
      FragmentContainerView navMenuControlFragment = ViewBindings.findChildViewById(rootView, id);
      if (navMenuControlFragment == null) {
        break missingId;
      }

      // The root is taken as swRefresh directly instead of being searched for, because the search
      // covers only the root's descendants and would never match the root itself. The cast throws
      // ClassCastException if bind was given a view of another type.
      SwipeRefreshLayout swRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tools_direction;
      ConstraintLayout toolsDirection = ViewBindings.findChildViewById(rootView, id);
      if (toolsDirection == null) {
        break missingId;
      }

      id = R.id.tools_fragment;
      FragmentContainerView toolsFragment = ViewBindings.findChildViewById(rootView, id);
      if (toolsFragment == null) {
        break missingId;
      }

      id = R.id.tv_bitrate;
      TextView tvBitrate = ViewBindings.findChildViewById(rootView, id);
      if (tvBitrate == null) {
        break missingId;
      }

      id = R.id.tv_clarity;
      TextView tvClarity = ViewBindings.findChildViewById(rootView, id);
      if (tvClarity == null) {
        break missingId;
      }

      id = R.id.tv_clarity_chooser;
      LinearLayoutCompat tvClarityChooser = ViewBindings.findChildViewById(rootView, id);
      if (tvClarityChooser == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_isolir_desc;
      TextView tvIsolirDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvIsolirDesc == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.v_loading;
      LinearLayout vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      id = R.id.v_record;
      LinearLayout vRecord = ViewBindings.findChildViewById(rootView, id);
      if (vRecord == null) {
        break missingId;
      }

      id = R.id.v_sleep_mode;
      LinearLayout vSleepMode = ViewBindings.findChildViewById(rootView, id);
      if (vSleepMode == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root is passed once as rootView and
      // again through swRefresh.
      return new ActivityBaseIpcBinding((SwipeRefreshLayout) rootView, btDisabledSleepMode,
          cameraContainerView, clIsolir, containerBanner, deviceOfflineOverlay, icWarning,
          ivDeviceOfflineOverlay, ivDown, ivLeft, ivRight, ivUp, mainContainer,
          navMenuControlFragment, swRefresh, toolsDirection, toolsFragment, tvBitrate, tvClarity,
          tvClarityChooser, tvError, tvIsolirDesc, tvLoading, tvRecordTime, vLoading, vRecord,
          vSleepMode);
    }
    // Reachable only by a break, so id is the id of the first view not found. getResourceName
    // turns it into the package:type/entry form, for example a name ending in id/tv_loading when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers of inflate and bind never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

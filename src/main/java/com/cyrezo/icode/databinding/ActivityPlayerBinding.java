/*
 * Gives typed references to the views of the player screen, whose root is a SwipeRefreshLayout.
 * Both inflate overloads build the tree from R.layout.activity_player and pass its root to bind.
 * bind treats some ids as required and fails at the first one missing. It fetches the rest without
 * any check, and those fields are @Nullable and hold null when the layout lacks them. The
 * swipeRefresh field and getRoot return the same root object.
 */
package com.cyrezo.icode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.p2p.core.P2PView;
import com.cyrezo.icode.R;

public final class ActivityPlayerBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @Nullable
  public final ImageView basePtzSmall;

  /**
   * Required: bind throws if the layout has no bg_error child, so code may use this field
   * directly.
   */
  @NonNull
  public final View bgError;

  @Nullable
  public final ImageView bgZoomLandscape;

  @Nullable
  public final TextView btBackCtrl;

  @NonNull
  public final ImageButton btCapture;

  @NonNull
  public final ImageButton btFullscreen;

  @NonNull
  public final ImageButton btInvert;

  @NonNull
  public final ImageButton btPlayback;

  @NonNull
  public final ImageButton btPtz;

  /**
   * The four directional buttons, btPtzBottom, btPtzLeft, btPtzRight and btPtzUp, are each looked
   * up separately. Any subset of them may be null, so a check on one says nothing about the
   * others.
   */
  @Nullable
  public final ImageButton btPtzBottom;

  @Nullable
  public final ImageButton btPtzLeft;

  @Nullable
  public final ImageButton btPtzRight;

  @Nullable
  public final ImageButton btPtzUp;

  @NonNull
  public final ImageButton btRecord;

  @NonNull
  public final TextView btResSelector;

  @NonNull
  public final ImageButton btSound;

  @NonNull
  public final ImageButton btSpeak;

  @NonNull
  public final ImageButton btZoom;

  /**
   * btZoomMin and btZoomPlus are optional, while btZoom is required, so the zoom toggle is always
   * present even when these two are null.
   */
  @Nullable
  public final ImageButton btZoomMin;

  @Nullable
  public final ImageButton btZoomPlus;

  @NonNull
  public final ImageButton btnPreviewShot;

  @NonNull
  public final CardView cardPreviewShot;

  @NonNull
  public final Group groupError;

  /**
   * groupPtz and groupZoom are optional, but groupError and groupRecordTime are required.
   */
  @Nullable
  public final Group groupPtz;

  @NonNull
  public final Group groupRecordTime;

  @Nullable
  public final Group groupZoom;

  /**
   * guideBottom and guideTop are typed as plain View and are optional.
   */
  @Nullable
  public final View guideBottom;

  @Nullable
  public final View guideTop;

  @NonNull
  public final ImageView ivRecordTime;

  @NonNull
  public final ImageView ivRetry;

  @NonNull
  public final LinearLayout llQuality;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final P2PView p2pView;

  /**
   * Not found by lookup: bind casts rootView itself, so this field and getRoot refer to the same
   * SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * talkbackAnimation and talkbackControlBtn are both optional and are fetched independently, so
   * one can be present without the other.
   */
  @Nullable
  public final ImageView talkbackAnimation;

  @Nullable
  public final ImageButton talkbackControlBtn;

  @NonNull
  public final TextView tvAuto;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvHd;

  @Nullable
  public final TextView tvPlayback;

  @Nullable
  public final TextView tvPtz;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvSd;

  @Nullable
  public final TextView tvSpeak;

  @Nullable
  public final TextView tvZoom;

  @NonNull
  public final View viewController;

  /**
   * All arguments are positional and many share a type, such as ImageButton or TextView. Swapping
   * two of the same type would still compile but assign the wrong views, so the argument list in
   * bind must follow this order exactly.
   */
  private ActivityPlayerBinding(@NonNull SwipeRefreshLayout rootView,
      @Nullable ImageView basePtzSmall, @NonNull View bgError, @Nullable ImageView bgZoomLandscape,
      @Nullable TextView btBackCtrl, @NonNull ImageButton btCapture,
      @NonNull ImageButton btFullscreen, @NonNull ImageButton btInvert,
      @NonNull ImageButton btPlayback, @NonNull ImageButton btPtz,
      @Nullable ImageButton btPtzBottom, @Nullable ImageButton btPtzLeft,
      @Nullable ImageButton btPtzRight, @Nullable ImageButton btPtzUp,
      @NonNull ImageButton btRecord, @NonNull TextView btResSelector,
      @NonNull ImageButton btSound, @NonNull ImageButton btSpeak, @NonNull ImageButton btZoom,
      @Nullable ImageButton btZoomMin, @Nullable ImageButton btZoomPlus,
      @NonNull ImageButton btnPreviewShot, @NonNull CardView cardPreviewShot,
      @NonNull Group groupError, @Nullable Group groupPtz, @NonNull Group groupRecordTime,
      @Nullable Group groupZoom, @Nullable View guideBottom, @Nullable View guideTop,
      @NonNull ImageView ivRecordTime, @NonNull ImageView ivRetry,
      @NonNull LinearLayout llQuality, @NonNull ProgressBar loading, @NonNull P2PView p2pView,
      @NonNull SwipeRefreshLayout swipeRefresh, @Nullable ImageView talkbackAnimation,
      @Nullable ImageButton talkbackControlBtn, @NonNull TextView tvAuto, @NonNull TextView tvError,
      @NonNull TextView tvHd, @Nullable TextView tvPlayback, @Nullable TextView tvPtz,
      @NonNull TextView tvRecordTime, @NonNull TextView tvSd, @Nullable TextView tvSpeak,
      @Nullable TextView tvZoom, @NonNull View viewController) {
    this.rootView = rootView;
    this.basePtzSmall = basePtzSmall;
    this.bgError = bgError;
    this.bgZoomLandscape = bgZoomLandscape;
    this.btBackCtrl = btBackCtrl;
    this.btCapture = btCapture;
    this.btFullscreen = btFullscreen;
    this.btInvert = btInvert;
    this.btPlayback = btPlayback;
    this.btPtz = btPtz;
    this.btPtzBottom = btPtzBottom;
    this.btPtzLeft = btPtzLeft;
    this.btPtzRight = btPtzRight;
    this.btPtzUp = btPtzUp;
    this.btRecord = btRecord;
    this.btResSelector = btResSelector;
    this.btSound = btSound;
    this.btSpeak = btSpeak;
    this.btZoom = btZoom;
    this.btZoomMin = btZoomMin;
    this.btZoomPlus = btZoomPlus;
    this.btnPreviewShot = btnPreviewShot;
    this.cardPreviewShot = cardPreviewShot;
    this.groupError = groupError;
    this.groupPtz = groupPtz;
    this.groupRecordTime = groupRecordTime;
    this.groupZoom = groupZoom;
    this.guideBottom = guideBottom;
    this.guideTop = guideTop;
    this.ivRecordTime = ivRecordTime;
    this.ivRetry = ivRetry;
    this.llQuality = llQuality;
    this.loading = loading;
    this.p2pView = p2pView;
    this.swipeRefresh = swipeRefresh;
    this.talkbackAnimation = talkbackAnimation;
    this.talkbackControlBtn = talkbackControlBtn;
    this.tvAuto = tvAuto;
    this.tvError = tvError;
    this.tvHd = tvHd;
    this.tvPlayback = tvPlayback;
    this.tvPtz = tvPtz;
    this.tvRecordTime = tvRecordTime;
    this.tvSd = tvSd;
    this.tvSpeak = tvSpeak;
    this.tvZoom = tvZoom;
    this.viewController = viewController;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is told not to attach, so the returned view is the layout's own root and not the
    // parent, which keeps the SwipeRefreshLayout casts in bind valid.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      // The parent is used here without a check, so attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only required lookups write to id and break out of this labeled block. The code after the
    // block therefore names the last required id tried, and a missing optional view never ends the
    // block.
    missingId: {
      // Optional lookups pass the resource id directly instead of going through id. That leaves id
      // untouched, so an absent optional view is simply stored as null.
      ImageView basePtzSmall = ViewBindings.findChildViewById(rootView, R.id.base_ptz_small);

      id = R.id.bg_error;
      View bgError = ViewBindings.findChildViewById(rootView, id);
      if (bgError == null) {
        break missingId;
      }

      // Optional, like btBackCtrl below; both are stored as null when the layout has no such id.
      ImageView bgZoomLandscape = ViewBindings.findChildViewById(rootView, R.id.bg_zoom_landscape);

      TextView btBackCtrl = ViewBindings.findChildViewById(rootView, R.id.bt_back_ctrl);

      id = R.id.bt_capture;
      ImageButton btCapture = ViewBindings.findChildViewById(rootView, id);
      if (btCapture == null) {
        break missingId;
      }

      id = R.id.bt_fullscreen;
      ImageButton btFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (btFullscreen == null) {
        break missingId;
      }

      id = R.id.bt_invert;
      ImageButton btInvert = ViewBindings.findChildViewById(rootView, id);
      if (btInvert == null) {
        break missingId;
      }

      id = R.id.bt_playback;
      ImageButton btPlayback = ViewBindings.findChildViewById(rootView, id);
      if (btPlayback == null) {
        break missingId;
      }

      id = R.id.bt_ptz;
      ImageButton btPtz = ViewBindings.findChildViewById(rootView, id);
      if (btPtz == null) {
        break missingId;
      }

      // The four PTZ direction buttons are all optional and stored as found, null included.
      ImageButton btPtzBottom = ViewBindings.findChildViewById(rootView, R.id.bt_ptz_bottom);

      ImageButton btPtzLeft = ViewBindings.findChildViewById(rootView, R.id.bt_ptz_left);

      ImageButton btPtzRight = ViewBindings.findChildViewById(rootView, R.id.bt_ptz_right);

      ImageButton btPtzUp = ViewBindings.findChildViewById(rootView, R.id.bt_ptz_up);

      id = R.id.bt_record;
      ImageButton btRecord = ViewBindings.findChildViewById(rootView, id);
      if (btRecord == null) {
        break missingId;
      }

      id = R.id.bt_res_selector;
      TextView btResSelector = ViewBindings.findChildViewById(rootView, id);
      if (btResSelector == null) {
        break missingId;
      }

      id = R.id.bt_sound;
      ImageButton btSound = ViewBindings.findChildViewById(rootView, id);
      if (btSound == null) {
        break missingId;
      }

      id = R.id.bt_speak;
      ImageButton btSpeak = ViewBindings.findChildViewById(rootView, id);
      if (btSpeak == null) {
        break missingId;
      }

      id = R.id.bt_zoom;
      ImageButton btZoom = ViewBindings.findChildViewById(rootView, id);
      if (btZoom == null) {
        break missingId;
      }

      // Optional zoom step buttons; bind does not require them even though it requires bt_zoom
      // just before.
      ImageButton btZoomMin = ViewBindings.findChildViewById(rootView, R.id.bt_zoom_min);

      ImageButton btZoomPlus = ViewBindings.findChildViewById(rootView, R.id.bt_zoom_plus);

      id = R.id.btn_preview_shot;
      ImageButton btnPreviewShot = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviewShot == null) {
        break missingId;
      }

      id = R.id.card_preview_shot;
      CardView cardPreviewShot = ViewBindings.findChildViewById(rootView, id);
      if (cardPreviewShot == null) {
        break missingId;
      }

      id = R.id.group_error;
      Group groupError = ViewBindings.findChildViewById(rootView, id);
      if (groupError == null) {
        break missingId;
      }

      // Optional; the required group_record_time between this and group_zoom still fails the bind
      // if absent.
      Group groupPtz = ViewBindings.findChildViewById(rootView, R.id.group_ptz);

      id = R.id.group_record_time;
      Group groupRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (groupRecordTime == null) {
        break missingId;
      }

      Group groupZoom = ViewBindings.findChildViewById(rootView, R.id.group_zoom);

      // guide_bottom and guide_top are fetched as plain View, so any view type with those ids is
      // accepted.
      View guideBottom = ViewBindings.findChildViewById(rootView, R.id.guide_bottom);

      View guideTop = ViewBindings.findChildViewById(rootView, R.id.guide_top);

      id = R.id.iv_record_time;
      ImageView ivRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordTime == null) {
        break missingId;
      }

      id = R.id.iv_retry;
      ImageView ivRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivRetry == null) {
        break missingId;
      }

      id = R.id.ll_quality;
      LinearLayout llQuality = ViewBindings.findChildViewById(rootView, id);
      if (llQuality == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // Required, and the last required lookup before the root cast below.
      id = R.id.p2p_view;
      P2PView p2pView = ViewBindings.findChildViewById(rootView, id);
      if (p2pView == null) {
        break missingId;
      }

      // findChildViewById searches only the views under rootView, so the root is cast instead of
      // looked up. If rootView is not a SwipeRefreshLayout this throws ClassCastException. That
      // happens only after every earlier required lookup has succeeded; a missing earlier view is
      // still reported as NullPointerException first.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      // Optional talkback views; each may be null on its own.
      ImageView talkbackAnimation = ViewBindings.findChildViewById(rootView, R.id.talkback_animation);

      ImageButton talkbackControlBtn = ViewBindings.findChildViewById(rootView, R.id.talkback_control_btn);

      id = R.id.tv_auto;
      TextView tvAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvAuto == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_hd;
      TextView tvHd = ViewBindings.findChildViewById(rootView, id);
      if (tvHd == null) {
        break missingId;
      }

      // Optional labels tv_playback and tv_ptz; the required tv_record_time follows.
      TextView tvPlayback = ViewBindings.findChildViewById(rootView, R.id.tv_playback);

      TextView tvPtz = ViewBindings.findChildViewById(rootView, R.id.tv_ptz);

      id = R.id.tv_record_time;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_sd;
      TextView tvSd = ViewBindings.findChildViewById(rootView, id);
      if (tvSd == null) {
        break missingId;
      }

      // tv_speak and tv_zoom are optional, so their null results are passed straight to the
      // constructor.
      TextView tvSpeak = ViewBindings.findChildViewById(rootView, R.id.tv_speak);

      TextView tvZoom = ViewBindings.findChildViewById(rootView, R.id.tv_zoom);

      // Last required lookup; once it succeeds nothing else can break out of the block.
      id = R.id.view_controller;
      View viewController = ViewBindings.findChildViewById(rootView, id);
      if (viewController == null) {
        break missingId;
      }

      // This second cast cannot fail: the same rootView was already cast successfully to
      // SwipeRefreshLayout above.
      return new ActivityPlayerBinding((SwipeRefreshLayout) rootView, basePtzSmall, bgError,
          bgZoomLandscape, btBackCtrl, btCapture, btFullscreen, btInvert, btPlayback, btPtz,
          btPtzBottom, btPtzLeft, btPtzRight, btPtzUp, btRecord, btResSelector, btSound, btSpeak,
          btZoom, btZoomMin, btZoomPlus, btnPreviewShot, cardPreviewShot, groupError, groupPtz,
          groupRecordTime, groupZoom, guideBottom, guideTop, ivRecordTime, ivRetry, llQuality,
          loading, p2pView, swipeRefresh, talkbackAnimation, talkbackControlBtn, tvAuto, tvError,
          tvHd, tvPlayback, tvPtz, tvRecordTime, tvSd, tvSpeak, tvZoom, viewController);
    }
    // getResourceName gives the full name, for example "com.cyrezo.icode:id/bg_error". Only
    // required ids reach this point.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing required view. A caller that wants
    // to recover must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

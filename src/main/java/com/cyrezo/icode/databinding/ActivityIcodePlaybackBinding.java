/*
 * Holds typed references to the views of the activity_icode_playback layout, so an activity can
 * reach them without its own findViewById calls. Callers either inflate the layout through one of
 * the two inflate methods or pass an already inflated root to bind. Both routes end in bind, which
 * looks up each view by id and builds one immutable instance. A required view that cannot be found
 * aborts with a NullPointerException naming its id. Three views are optional and may come back
 * null. The root is a SwipeRefreshLayout and is also exposed as swRefresh.
 */
package com.cyrezo.icode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.p2p.core.P2PView;
import com.cyrezo.icode.R;

/**
 * Every view field is final and set once by the constructor, so a binding never changes after bind
 * returns; a freshly inflated layout needs a new binding.
 */
public final class ActivityIcodePlaybackBinding implements ViewBinding {
    /**
     * The layout's outermost view, returned by getRoot; bind casts the given root to
     * SwipeRefreshLayout, so a root of any other type fails there with ClassCastException.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final AppCompatTextView btnDatePicker;

    @NonNull
    public final ImageButton btnFullscreen;

    @NonNull
    public final ImageButton btnMute;

    @NonNull
    public final ImageButton btnPreviewSs;

    @NonNull
    public final ImageButton btnRecord;

    /**
     * May be null: bind stores the btn_rekaman_close lookup result without checking it, so every
     * use needs a null check.
     */
    @Nullable
    public final ImageView btnRekamanClose;

    @NonNull
    public final ImageButton btnScreenshot;

    @NonNull
    public final CardView cardPreviewSs;

    @NonNull
    public final CardView cvPreviewSs;

    @NonNull
    public final FrameLayout frameTimeBar;

    @NonNull
    public final Group groupRecordTimePlayback;

    @NonNull
    public final ImageView ivFrame1;

    @NonNull
    public final ImageView ivFrame2;

    @NonNull
    public final ImageView ivFrame3;

    @NonNull
    public final ImageView ivFrame4;

    @NonNull
    public final ImageView ivRecordTimePlayback;

    @NonNull
    public final P2PView p2pView;

    @NonNull
    public final ProgressBar pgCamera;

    @NonNull
    public final ProgressBar pgTimeBar;

    @NonNull
    public final ConstraintLayout rvPreviewSs;

    /**
     * Same object as rootView, because bind takes it by casting the root rather than by an id
     * lookup.
     */
    @NonNull
    public final SwipeRefreshLayout swRefresh;

    /**
     * May be null for the same reason as btnRekamanClose: no check guards the titleRecord lookup.
     */
    @Nullable
    public final LinearLayout titleRecord;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView tvRecordTime;

    /**
     * May be null; the tv_rekaman lookup is also left unchecked.
     */
    @Nullable
    public final TextView tvRekaman;

    @NonNull
    public final TextView tvScreenshot;

    @NonNull
    public final TextView tvTimeSeek;

    @NonNull
    public final View viewController;

    private ActivityIcodePlaybackBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull AppCompatTextView btnDatePicker, @NonNull ImageButton btnFullscreen,
            @NonNull ImageButton btnMute, @NonNull ImageButton btnPreviewSs,
            @NonNull ImageButton btnRecord, @Nullable ImageView btnRekamanClose,
            @NonNull ImageButton btnScreenshot, @NonNull CardView cardPreviewSs,
            @NonNull CardView cvPreviewSs, @NonNull FrameLayout frameTimeBar,
            @NonNull Group groupRecordTimePlayback, @NonNull ImageView ivFrame1,
            @NonNull ImageView ivFrame2, @NonNull ImageView ivFrame3, @NonNull ImageView ivFrame4,
            @NonNull ImageView ivRecordTimePlayback, @NonNull P2PView p2pView,
            @NonNull ProgressBar pgCamera, @NonNull ProgressBar pgTimeBar,
            @NonNull ConstraintLayout rvPreviewSs, @NonNull SwipeRefreshLayout swRefresh,
            @Nullable LinearLayout titleRecord, @NonNull TextView tvError,
            @NonNull TextView tvRecordTime, @Nullable TextView tvRekaman,
            @NonNull TextView tvScreenshot, @NonNull TextView tvTimeSeek,
            @NonNull View viewController) {
        this.rootView = rootView;
        this.btnDatePicker = btnDatePicker;
        this.btnFullscreen = btnFullscreen;
        this.btnMute = btnMute;
        this.btnPreviewSs = btnPreviewSs;
        this.btnRecord = btnRecord;
        this.btnRekamanClose = btnRekamanClose;
        this.btnScreenshot = btnScreenshot;
        this.cardPreviewSs = cardPreviewSs;
        this.cvPreviewSs = cvPreviewSs;
        this.frameTimeBar = frameTimeBar;
        this.groupRecordTimePlayback = groupRecordTimePlayback;
        this.ivFrame1 = ivFrame1;
        this.ivFrame2 = ivFrame2;
        this.ivFrame3 = ivFrame3;
        this.ivFrame4 = ivFrame4;
        this.ivRecordTimePlayback = ivRecordTimePlayback;
        this.p2pView = p2pView;
        this.pgCamera = pgCamera;
        this.pgTimeBar = pgTimeBar;
        this.rvPreviewSs = rvPreviewSs;
        this.swRefresh = swRefresh;
        this.titleRecord = titleRecord;
        this.tvError = tvError;
        this.tvRecordTime = tvRecordTime;
        this.tvRekaman = tvRekaman;
        this.tvScreenshot = tvScreenshot;
        this.tvTimeSeek = tvTimeSeek;
        this.viewController = viewController;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root's layout_* attributes get no parent to resolve against and the
     * root is attached nowhere; the caller must place it, for example through setContentView.
     */
    @NonNull
    public static ActivityIcodePlaybackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates activity_icode_playback and binds it. Whatever attachToParent says, the inflater
     * itself never attaches; attaching happens afterwards through addView.
     */
    @NonNull
    public static ActivityIcodePlaybackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params for the
        // root from parent without attaching it yet.
        View root = inflater.inflate(R.layout.activity_icode_playback, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so if a required view is missing the exception comes
        // after the root has already been added to parent.
        return bind(root);
    }

    /**
     * Resolves every child view by id in a fixed order under rootView and returns a new binding;
     * it throws instead of ever returning a partial one. Each required lookup that yields null
     * breaks out of the missingId block, which skips the return.
     */
    @NonNull
    public static ActivityIcodePlaybackBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so after a break it still holds the id of the view that was
        // not found, and the error message names that view.
        int id;
        // Labelled block: a break jumps to the code after the closing brace, and that is the only
        // path that reaches the throw.
        missingId: {
            id = R.id.btn_date_picker;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // returns null when nothing matches.
            AppCompatTextView btnDatePicker = ViewBindings.findChildViewById(rootView, id);
            if (btnDatePicker == null) {
                break missingId;
            }

            id = R.id.btn_fullscreen;
            ImageButton btnFullscreen = ViewBindings.findChildViewById(rootView, id);
            if (btnFullscreen == null) {
                break missingId;
            }

            id = R.id.btn_mute;
            ImageButton btnMute = ViewBindings.findChildViewById(rootView, id);
            if (btnMute == null) {
                break missingId;
            }

            id = R.id.btn_preview_ss;
            ImageButton btnPreviewSs = ViewBindings.findChildViewById(rootView, id);
            if (btnPreviewSs == null) {
                break missingId;
            }

            id = R.id.btn_record;
            ImageButton btnRecord = ViewBindings.findChildViewById(rootView, id);
            if (btnRecord == null) {
                break missingId;
            }

            id = R.id.btn_rekaman_close;
            // No null check here: btn_rekaman_close is optional, so a null result is kept as is
            // and the lookups go on.
            ImageView btnRekamanClose = ViewBindings.findChildViewById(rootView, id);

            id = R.id.btn_screenshot;
            ImageButton btnScreenshot = ViewBindings.findChildViewById(rootView, id);
            if (btnScreenshot == null) {
                break missingId;
            }

            id = R.id.card_preview_ss;
            CardView cardPreviewSs = ViewBindings.findChildViewById(rootView, id);
            if (cardPreviewSs == null) {
                break missingId;
            }

            id = R.id.cv_preview_ss;
            CardView cvPreviewSs = ViewBindings.findChildViewById(rootView, id);
            if (cvPreviewSs == null) {
                break missingId;
            }

            id = R.id.frame_time_bar;
            FrameLayout frameTimeBar = ViewBindings.findChildViewById(rootView, id);
            if (frameTimeBar == null) {
                break missingId;
            }

            id = R.id.group_record_time_playback;
            Group groupRecordTimePlayback = ViewBindings.findChildViewById(rootView, id);
            if (groupRecordTimePlayback == null) {
                break missingId;
            }

            id = R.id.iv_frame1;
            ImageView ivFrame1 = ViewBindings.findChildViewById(rootView, id);
            if (ivFrame1 == null) {
                break missingId;
            }

            id = R.id.iv_frame2;
            ImageView ivFrame2 = ViewBindings.findChildViewById(rootView, id);
            if (ivFrame2 == null) {
                break missingId;
            }

            id = R.id.iv_frame3;
            ImageView ivFrame3 = ViewBindings.findChildViewById(rootView, id);
            if (ivFrame3 == null) {
                break missingId;
            }

            id = R.id.iv_frame4;
            ImageView ivFrame4 = ViewBindings.findChildViewById(rootView, id);
            if (ivFrame4 == null) {
                break missingId;
            }

            id = R.id.iv_record_time_playback;
            ImageView ivRecordTimePlayback = ViewBindings.findChildViewById(rootView, id);
            if (ivRecordTimePlayback == null) {
                break missingId;
            }

            id = R.id.p2p_view;
            P2PView p2pView = ViewBindings.findChildViewById(rootView, id);
            if (p2pView == null) {
                break missingId;
            }

            id = R.id.pg_camera;
            ProgressBar pgCamera = ViewBindings.findChildViewById(rootView, id);
            if (pgCamera == null) {
                break missingId;
            }

            id = R.id.pg_time_bar;
            ProgressBar pgTimeBar = ViewBindings.findChildViewById(rootView, id);
            if (pgTimeBar == null) {
                break missingId;
            }

            id = R.id.rv_preview_ss;
            ConstraintLayout rvPreviewSs = ViewBindings.findChildViewById(rootView, id);
            if (rvPreviewSs == null) {
                break missingId;
            }

            // This is the root itself rather than a child, so it needs no lookup or null check. A
            // root that is not a SwipeRefreshLayout fails here with ClassCastException, not with
            // the missing-view error.
            SwipeRefreshLayout swRefresh = (SwipeRefreshLayout) rootView;

            id = R.id.titleRecord;
            // Optional like btnRekamanClose; a null result is kept.
            LinearLayout titleRecord = ViewBindings.findChildViewById(rootView, id);

            id = R.id.tv_error;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            id = R.id.tv_record_time;
            TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordTime == null) {
                break missingId;
            }

            id = R.id.tv_rekaman;
            // Optional too; a null tv_rekaman result is passed on unchanged.
            TextView tvRekaman = ViewBindings.findChildViewById(rootView, id);

            id = R.id.tv_screenshot;
            TextView tvScreenshot = ViewBindings.findChildViewById(rootView, id);
            if (tvScreenshot == null) {
                break missingId;
            }

            id = R.id.tv_time_seek;
            TextView tvTimeSeek = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeSeek == null) {
                break missingId;
            }

            id = R.id.view_controller;
            View viewController = ViewBindings.findChildViewById(rootView, id);
            if (viewController == null) {
                break missingId;
            }

            // Reached only when every required lookup succeeded; the root is passed twice, once as
            // rootView and once as swRefresh.
            return new ActivityIcodePlaybackBinding((SwipeRefreshLayout) rootView, btnDatePicker,
                    btnFullscreen, btnMute, btnPreviewSs, btnRecord, btnRekamanClose, btnScreenshot,
                    cardPreviewSs, cvPreviewSs, frameTimeBar, groupRecordTimePlayback, ivFrame1,
                    ivFrame2, ivFrame3, ivFrame4, ivRecordTimePlayback, p2pView, pgCamera,
                    pgTimeBar, rvPreviewSs, swRefresh, titleRecord, tvError, tvRecordTime,
                    tvRekaman, tvScreenshot, tvTimeSeek, viewController);
        }
        // Builds the message from the resource name of the first missing id, in package:type/entry
        // form. For example, if both btn_mute and tv_error were absent, the break at btn_mute
        // fires first and only that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the fifteen child views of the activity_icode_smart_camera layout
 * under a ConstraintLayout root, among them a P2PView, two FragmentContainerViews and several
 * LinearLayouts. Callers build it through inflate or bind, and both inflate forms funnel into
 * bind. Bind resolves every view by id and treats none as optional, so any absent id ends in a
 * NullPointerException naming it. The instance is immutable once built.
 */
package com.cyrezo.icode.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.p2p.core.P2PView;
import com.cyrezo.icode.R;

public final class ActivityIcodeSmartCameraBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btDisabledSleepMode;

    /**
     * Typed as plain View, so a view of any class with the camera_container id satisfies the
     * lookup.
     */
    @NonNull
    public final View cameraContainer;

    @NonNull
    public final ImageView ivDeviceOffline;

    @NonNull
    public final ImageView ivDeviceOfflineOverlay;

    /**
     * Holds only the container view, not any fragment placed in it; it and toolsFragment are
     * looked up like any other view.
     */
    @NonNull
    public final FragmentContainerView navMenuControlFragment;

    @NonNull
    public final FragmentContainerView toolsFragment;

    @NonNull
    public final TextView tvBitrate;

    @NonNull
    public final TextView tvClarity;

    /**
     * Held as LinearLayoutCompat, a container, so TextView methods are not available on it despite
     * its prefix.
     */
    @NonNull
    public final LinearLayoutCompat tvClarityChooser;

    @NonNull
    public final TextView tvLoading;

    @NonNull
    public final TextView tvRecordTime;

    @NonNull
    public final P2PView vIcodeCamera;

    @NonNull
    public final LinearLayout vLoading;

    @NonNull
    public final LinearLayout vRecord;

    @NonNull
    public final LinearLayout vSleepMode;

    /**
     * Private; bind is its only caller and reaches it only after all fifteen lookups have returned
     * non-null.
     */
    private ActivityIcodeSmartCameraBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btDisabledSleepMode, @NonNull View cameraContainer,
            @NonNull ImageView ivDeviceOffline, @NonNull ImageView ivDeviceOfflineOverlay,
            @NonNull FragmentContainerView navMenuControlFragment,
            @NonNull FragmentContainerView toolsFragment, @NonNull TextView tvBitrate,
            @NonNull TextView tvClarity, @NonNull LinearLayoutCompat tvClarityChooser,
            @NonNull TextView tvLoading, @NonNull TextView tvRecordTime,
            @NonNull P2PView vIcodeCamera, @NonNull LinearLayout vLoading,
            @NonNull LinearLayout vRecord, @NonNull LinearLayout vSleepMode) {
        this.rootView = rootView;
        this.btDisabledSleepMode = btDisabledSleepMode;
        this.cameraContainer = cameraContainer;
        this.ivDeviceOffline = ivDeviceOffline;
        this.ivDeviceOfflineOverlay = ivDeviceOfflineOverlay;
        this.navMenuControlFragment = navMenuControlFragment;
        this.toolsFragment = toolsFragment;
        this.tvBitrate = tvBitrate;
        this.tvClarity = tvClarity;
        this.tvClarityChooser = tvClarityChooser;
        this.tvLoading = tvLoading;
        this.tvRecordTime = tvRecordTime;
        this.vIcodeCamera = vIcodeCamera;
        this.vLoading = vLoading;
        this.vRecord = vRecord;
        this.vSleepMode = vSleepMode;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, leaving the caller to place the root.
     */
    @NonNull
    public static ActivityIcodeSmartCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always called with attach set to false. Attaching, when requested, is a
     * separate addView on parent, which must then be non-null.
     */
    @NonNull
    public static ActivityIcodeSmartCameraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_icode_smart_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every lookup is required and runs in field order; the first null breaks out with id still
     * set to that view's id. Each result is cast to its field's type, so a view that has the id
     * but a different class raises ClassCastException instead.
     */
    @NonNull
    public static ActivityIcodeSmartCameraBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bt_disabled_sleep_mode;
            TextView btDisabledSleepMode = ViewBindings.findChildViewById(rootView, id);
            if (btDisabledSleepMode == null) {
                break missingId;
            }

            id = R.id.camera_container;
            View cameraContainer = ViewBindings.findChildViewById(rootView, id);
            if (cameraContainer == null) {
                break missingId;
            }

            id = R.id.iv_device_offline;
            ImageView ivDeviceOffline = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceOffline == null) {
                break missingId;
            }

            id = R.id.iv_device_offline_overlay;
            ImageView ivDeviceOfflineOverlay = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceOfflineOverlay == null) {
                break missingId;
            }

            id = R.id.nav_menu_control_fragment;
            FragmentContainerView navMenuControlFragment = ViewBindings.findChildViewById(rootView, id);
            if (navMenuControlFragment == null) {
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

            id = R.id.v_icode_camera;
            P2PView vIcodeCamera = ViewBindings.findChildViewById(rootView, id);
            if (vIcodeCamera == null) {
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

            // Reached only when all fifteen views were found. The root is cast to ConstraintLayout
            // here, so a root of another type fails with ClassCastException.
            return new ActivityIcodeSmartCameraBinding((ConstraintLayout) rootView,
                    btDisabledSleepMode, cameraContainer, ivDeviceOffline, ivDeviceOfflineOverlay,
                    navMenuControlFragment, toolsFragment, tvBitrate, tvClarity, tvClarityChooser,
                    tvLoading, tvRecordTime, vIcodeCamera, vLoading, vRecord, vSleepMode);
        }
        // For example, if tv_bitrate and v_record were both missing, the check at tv_bitrate
        // breaks first, so only its resource name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

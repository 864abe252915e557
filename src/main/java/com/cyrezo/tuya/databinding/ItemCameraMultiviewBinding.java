/*
 * Binds the item_camera_multiview layout, a CardView holding a camera view, a progress bar, two
 * text views and three image views. inflate delegates to bind, which resolves the seven required
 * IDs in order and returns a binding only if all are present. The first ID that cannot be found is
 * named in a NullPointerException, and later IDs are not checked.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;
import com.tuya.smart.camera.middleware.widget.TuyaCameraView;

public final class ItemCameraMultiviewBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView bgBlur;

    @NonNull
    public final ImageView ivDeviceOffline;

    @NonNull
    public final ImageView ivSleepMode;

    @NonNull
    public final ProgressBar pbMultiview;

    /**
     * A camera view class from an external library; it is found and typed like any other child, so
     * the layout must declare that exact class under tuya_camera.
     */
    @NonNull
    public final TuyaCameraView tuyaCamera;

    @NonNull
    public final TextView tvCameraName;

    @NonNull
    public final TextView tvSleepMode;

    private ItemCameraMultiviewBinding(@NonNull final CardView rootView,
            @NonNull final ImageView bgBlur, @NonNull final ImageView ivDeviceOffline,
            @NonNull final ImageView ivSleepMode, @NonNull final ProgressBar pbMultiview,
            @NonNull final TuyaCameraView tuyaCamera, @NonNull final TextView tvCameraName,
            @NonNull final TextView tvSleepMode) {
        this.rootView = rootView;
        this.bgBlur = bgBlur;
        this.ivDeviceOffline = ivDeviceOffline;
        this.ivSleepMode = ivSleepMode;
        this.pbMultiview = pbMultiview;
        this.tuyaCamera = tuyaCamera;
        this.tvCameraName = tvCameraName;
        this.tvSleepMode = tvSleepMode;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCameraMultiviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCameraMultiviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so root is the CardView itself, which bind needs for the cast.
        View root = inflater.inflate(R.layout.item_camera_multiview, parent, false);
        if (attachToParent) {
            // Only reached with attachToParent true, and then parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order (bg_blur first, tv_sleep_mode last), and that order decides which
     * ID an error reports when several are missing.
     */
    @NonNull
    public static ItemCameraMultiviewBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to the error below.
        int id;
        missingId: {
            id = R.id.bg_blur;
            ImageView bgBlur = ViewBindings.findChildViewById(rootView, id);
            if (bgBlur == null) {
                break missingId;
            }

            id = R.id.iv_device_offline;
            ImageView ivDeviceOffline = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceOffline == null) {
                break missingId;
            }

            id = R.id.iv_sleep_mode;
            ImageView ivSleepMode = ViewBindings.findChildViewById(rootView, id);
            if (ivSleepMode == null) {
                break missingId;
            }

            id = R.id.pb_multiview;
            ProgressBar pbMultiview = ViewBindings.findChildViewById(rootView, id);
            if (pbMultiview == null) {
                break missingId;
            }

            id = R.id.tuya_camera;
            // The declared type drives the generic lookup; a view with this ID of another class
            // throws ClassCastException rather than breaking out.
            TuyaCameraView tuyaCamera = ViewBindings.findChildViewById(rootView, id);
            if (tuyaCamera == null) {
                break missingId;
            }

            id = R.id.tv_camera_name;
            TextView tvCameraName = ViewBindings.findChildViewById(rootView, id);
            if (tvCameraName == null) {
                break missingId;
            }

            id = R.id.tv_sleep_mode;
            TextView tvSleepMode = ViewBindings.findChildViewById(rootView, id);
            if (tvSleepMode == null) {
                break missingId;
            }

            // The root cast happens last, so it is only checked once every child was found.
            return new ItemCameraMultiviewBinding((CardView) rootView, bgBlur, ivDeviceOffline,
                    ivSleepMode, pbMultiview, tuyaCamera, tvCameraName, tvSleepMode);
        }
        // With both iv_sleep_mode and tv_sleep_mode missing, the loop stops at iv_sleep_mode, so
        // only that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

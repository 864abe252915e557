/*
 * Gives typed access to the views of the reset-instruction layout, which include a checkbox, two
 * images and several text views. The inflate overloads inflate that layout and hand the root to
 * bind. bind can also wrap a root that was inflated elsewhere. bind looks up eight child views in
 * a set order and returns an instance only if all of them are present; the first absent one ends
 * the search with an exception naming it.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

/**
 * A view binding class for the layout file 'R.layout.fragment_tuya_reset_sub_device_insturction'.
 */
public final class FragmentTuyaResetSubDeviceInsturctionBinding implements ViewBinding {
    /**
     * The same object that was passed to bind, narrowed to ConstraintLayout by the cast at
     * construction time.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final AppCompatCheckBox cbLedBlinking;

    @NonNull
    public final ImageView ivSensor;

    @NonNull
    public final ImageView ivSocket;

    @NonNull
    public final TextView tvSensorInfo;

    @NonNull
    public final TextView tvSocketInfo;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Reached only from bind after all eight lookups returned views, so no null checks are
     * repeated here.
     */
    private FragmentTuyaResetSubDeviceInsturctionBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnNext, @NonNull AppCompatCheckBox cbLedBlinking,
            @NonNull ImageView ivSensor, @NonNull ImageView ivSocket, @NonNull TextView tvSensorInfo,
            @NonNull TextView tvSocketInfo, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.cbLedBlinking = cbLedBlinking;
        this.ivSensor = ivSensor;
        this.ivSocket = ivSocket;
        this.tvSensorInfo = tvSensorInfo;
        this.tvSocketInfo = tvSocketInfo;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTuyaResetSubDeviceInsturctionBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Convenience form with a null parent and no attachment; the returned root carries no
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTuyaResetSubDeviceInsturctionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so that inflate returns the layout root rather than the
        // parent; attachment, when requested, is done by addView below.
        View root = inflater.inflate(R.layout.fragment_tuya_reset_sub_device_insturction, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTuyaResetSubDeviceInsturctionBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so on break it identifies exactly the view that
        // was missing. Because the checks run in order, a layout lacking both cb_led_blinking and
        // tv_title reports cb_led_blinking.
        missingId: {
            id = R.id.btn_next;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.cb_led_blinking;
            AppCompatCheckBox cbLedBlinking = ViewBindings.findChildViewById(rootView, id);
            if (cbLedBlinking == null) {
                break missingId;
            }

            id = R.id.iv_sensor;
            ImageView ivSensor = ViewBindings.findChildViewById(rootView, id);
            if (ivSensor == null) {
                break missingId;
            }

            id = R.id.iv_socket;
            ImageView ivSocket = ViewBindings.findChildViewById(rootView, id);
            if (ivSocket == null) {
                break missingId;
            }

            id = R.id.tv_sensor_info;
            TextView tvSensorInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvSensorInfo == null) {
                break missingId;
            }

            id = R.id.tv_socket_info;
            TextView tvSocketInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvSocketInfo == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs only after every child was found, so a root of the
            // wrong type fails with ClassCastException, not the missing-view error.
            return new FragmentTuyaResetSubDeviceInsturctionBinding((ConstraintLayout) rootView,
                    btnNext, cbLedBlinking, ivSensor, ivSocket, tvSensorInfo, tvSocketInfo,
                    tvSubTitle, tvTitle);
        }
        // getResourceName yields the package:type/entry form, e.g. a name ending in id/iv_socket
        // when that view is absent, and the message appends it after the fixed prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

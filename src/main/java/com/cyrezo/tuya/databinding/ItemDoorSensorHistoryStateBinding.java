/*
 * Binds the item_door_sensor_history_state layout, a LinearLayout root with a state TextView and a
 * time TextView. Both inflate overloads end in bind. bind finds tv_state and then tv_time, and
 * throws naming whichever is missing first.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class ItemDoorSensorHistoryStateBinding implements ViewBinding {
    /**
     * Returned by getRoot as a LinearLayout; it is the view that callers add to or remove from a
     * parent.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final TextView tvTime;

    private ItemDoorSensorHistoryStateBinding(@NonNull final LinearLayout rootView,
            @NonNull final TextView tvState, @NonNull final TextView tvTime) {
        this.rootView = rootView;
        this.tvState = tvState;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDoorSensorHistoryStateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDoorSensorHistoryStateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that root is the LinearLayout; the parent only supplies
        // layout params and must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.item_door_sensor_history_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDoorSensorHistoryStateBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to the error below.
        int id;
        missingId: {
            id = R.id.tv_state;
            // Both children are TextViews, so a wrong-type view with either ID fails with
            // ClassCastException instead of the missing-view error.
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The root cast throws if the layout root is not a LinearLayout.
            return new ItemDoorSensorHistoryStateBinding((LinearLayout) rootView, tvState, tvTime);
        }
        // If tv_state is missing, tv_time is never checked and the message names tv_state.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

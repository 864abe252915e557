/*
 * Binds the item_door_sensor_history layout: a date TextView, two plain View dividers, and a
 * LinearLayout named stateContainer, all under a root ConstraintLayout. The four IDs are resolved
 * in a fixed order by bind, which both inflate overloads call. A missing ID stops the sequence and
 * is reported by name in a NullPointerException.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class ItemDoorSensorHistoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Plain View typing means only the ID is checked for the two dividers, not their class.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final View dividerBottom;

    /**
     * Exposed as a LinearLayout, so callers can add and remove children directly, for example
     * views from ItemDoorSensorHistoryStateBinding.
     */
    @NonNull
    public final LinearLayout stateContainer;

    @NonNull
    public final TextView tvDate;

    private ItemDoorSensorHistoryBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final View divider, @NonNull final View dividerBottom,
            @NonNull final LinearLayout stateContainer, @NonNull final TextView tvDate) {
        this.rootView = rootView;
        this.divider = divider;
        this.dividerBottom = dividerBottom;
        this.stateContainer = stateContainer;
        this.tvDate = tvDate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDoorSensorHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDoorSensorHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps root as the layout root; when attachToParent is true, parent
        // must be non-null for the addView below.
        View root = inflater.inflate(R.layout.item_door_sensor_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order of checks is divider, divider_bottom, state_container, tv_date; the first absent one
     * is the one reported.
     */
    @NonNull
    public static ItemDoorSensorHistoryBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to the error below.
        int id;
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.divider_bottom;
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            id = R.id.state_container;
            // The generic lookup casts to LinearLayout, so a view with this ID of another type
            // throws ClassCastException here.
            LinearLayout stateContainer = ViewBindings.findChildViewById(rootView, id);
            if (stateContainer == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            // Built only after all four children resolve; the root must also be a
            // ConstraintLayout.
            return new ItemDoorSensorHistoryBinding((ConstraintLayout) rootView, divider,
                    dividerBottom, stateContainer, tvDate);
        }
        // For a layout missing divider_bottom, id is R.id.divider_bottom here, and its full
        // resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

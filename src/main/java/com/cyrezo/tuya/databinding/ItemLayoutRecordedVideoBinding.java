/*
 * Binds the item_layout_recorded_video layout: a root ConstraintLayout holding a date TextView and
 * a nested RecyclerView. inflate passes the inflated root to bind. bind resolves rv_item_video and
 * then tv_date, and throws with the name of the first missing ID. The binding only exposes the
 * RecyclerView; setting its adapter and layout manager is left to callers.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class ItemLayoutRecordedVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested list inside this layout, reached directly through the binding without a separate
     * lookup.
     */
    @NonNull
    public final RecyclerView rvItemVideo;

    @NonNull
    public final TextView tvDate;

    private ItemLayoutRecordedVideoBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final RecyclerView rvItemVideo, @NonNull final TextView tvDate) {
        this.rootView = rootView;
        this.rvItemVideo = rvItemVideo;
        this.tvDate = tvDate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLayoutRecordedVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLayoutRecordedVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so root is the ConstraintLayout; the optional addView afterwards needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.item_layout_recorded_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The passed view must be a ConstraintLayout that contains both IDs; rv_item_video is checked
     * first.
     */
    @NonNull
    public static ItemLayoutRecordedVideoBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to the error below.
        int id;
        missingId: {
            id = R.id.rv_item_video;
            // The inferred type is RecyclerView, so a view with this ID of another class throws
            // ClassCastException here.
            RecyclerView rvItemVideo = ViewBindings.findChildViewById(rootView, id);
            if (rvItemVideo == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            // Reached only when both children exist; the root cast is the last check.
            return new ItemLayoutRecordedVideoBinding((ConstraintLayout) rootView, rvItemVideo,
                    tvDate);
        }
        // If only tv_date is missing, id is R.id.tv_date at this point, so that name goes into the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

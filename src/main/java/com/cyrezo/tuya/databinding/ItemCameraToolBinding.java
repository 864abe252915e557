/*
 * Binds the item_camera_tool layout, whose root is itself a single ImageView with no children.
 * There are no child lookups, so bind only rejects a null view and casts the root.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyrezo.tuya.R;

public final class ItemCameraToolBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    private ItemCameraToolBinding(@NonNull final ImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCameraToolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCameraToolBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_camera_tool, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCameraToolBinding bind(@NonNull View rootView) {
        // Layouts with children fail on their first lookup instead; with none here, this explicit
        // check is what keeps null from reaching the cast and constructor.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A non-ImageView root throws ClassCastException.
        return new ItemCameraToolBinding((ImageView) rootView);
    }
}

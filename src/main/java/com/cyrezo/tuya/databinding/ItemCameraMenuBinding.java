/*
 * Binds the item_camera_menu layout, whose root is a CardView, to its icon ImageView and name
 * TextView. Both inflate overloads end in bind, which checks iv_icon and then tv_name. It throws
 * with the name of whichever of these is missing first, and otherwise returns the binding.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class ItemCameraMenuBinding implements ViewBinding {
    /**
     * getRoot returns this as a CardView, so callers can use card-specific methods without
     * casting.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvName;

    private ItemCameraMenuBinding(@NonNull final CardView rootView,
            @NonNull final ImageView ivIcon, @NonNull final TextView tvName) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCameraMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCameraMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the CardView itself; if
        // attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.item_camera_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the children before the root cast, so a missing child is reported even if the root
     * type is also wrong.
     */
    @NonNull
    public static ItemCameraMenuBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to the error below.
        int id;
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a CardView.
            return new ItemCameraMenuBinding((CardView) rootView, ivIcon, tvName);
        }
        // If only tv_name is absent, id is R.id.tv_name here and the message carries its resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

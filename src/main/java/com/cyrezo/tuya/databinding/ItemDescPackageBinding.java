/*
 * Binds the item_desc_package layout: a root ConstraintLayout with a plain View named dot and a
 * TextView for the description. inflate always passes the inflated root to bind. bind looks up dot
 * and then tv_item_desc, and throws with the name of the first one it cannot find.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class ItemDescPackageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so any view class in the layout satisfies this lookup; only its
     * presence is required.
     */
    @NonNull
    public final View dot;

    @NonNull
    public final TextView tvItemDesc;

    private ItemDescPackageBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final View dot, @NonNull final TextView tvItemDesc) {
        this.rootView = rootView;
        this.dot = dot;
        this.tvItemDesc = tvItemDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDescPackageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDescPackageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that root is the ConstraintLayout; a true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_desc_package, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The passed view must be a ConstraintLayout containing both IDs.
     */
    @NonNull
    public static ItemDescPackageBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to the error below.
        int id;
        missingId: {
            id = R.id.dot;
            View dot = ViewBindings.findChildViewById(rootView, id);
            if (dot == null) {
                break missingId;
            }

            id = R.id.tv_item_desc;
            TextView tvItemDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvItemDesc == null) {
                break missingId;
            }

            // Reached only when both lookups succeed; the root cast can still throw
            // ClassCastException.
            return new ItemDescPackageBinding((ConstraintLayout) rootView, dot, tvItemDesc);
        }
        // If dot is missing, id is still R.id.dot, so the message names it and tv_item_desc is
        // never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

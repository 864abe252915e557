/*
 * Binds the activity_icode_player_property_child layout, whose ConstraintLayout root holds one
 * required RecyclerView. Both inflate methods go through bind, which fails with a
 * NullPointerException naming rv_property if that view is absent.
 */
package com.cyrezo.icode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.icode.R;

public final class ActivityIcodePlayerPropertyChildBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Non-null once bound; the binding sets neither an adapter nor a layout manager on it.
     */
    @NonNull
    public final RecyclerView rvProperty;

    private ActivityIcodePlayerPropertyChildBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvProperty) {
        this.rootView = rootView;
        this.rvProperty = rvProperty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityIcodePlayerPropertyChildBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it after
     * inflation.
     */
    @NonNull
    public static ActivityIcodePlayerPropertyChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_icode_player_property_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityIcodePlayerPropertyChildBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the labelled block either returns the binding or breaks to the
        // throw with id set to rv_property.
        missingId: {
            id = R.id.rv_property;
            RecyclerView rvProperty = ViewBindings.findChildViewById(rootView, id);
            if (rvProperty == null) {
                break missingId;
            }

            return new ActivityIcodePlayerPropertyChildBinding((ConstraintLayout) rootView,
                    rvProperty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the sub-device search layout, which holds three images and two text views.
 * The inflate overloads inflate the layout and delegate to bind. bind finds the five child views
 * by ID in order and builds an instance only when all are present. If one is missing, the search
 * stops and the exception names it.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

/**
 * A view binding class for the layout file 'R.layout.fragment_tuya_search_sub_device'.
 */
public final class FragmentTuyaSearchSubDeviceBinding implements ViewBinding {
    /**
     * The view given to bind, cast to ConstraintLayout there; another root type throws
     * ClassCastException before an instance exists.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAnimation;

    @NonNull
    public final ImageView ivAnimationBg;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, after confirming all five views exist, so the NonNull fields are
     * satisfied.
     */
    private FragmentTuyaSearchSubDeviceBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivAnimation, @NonNull ImageView ivAnimationBg,
            @NonNull ImageView ivSearch, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivAnimation = ivAnimation;
        this.ivAnimationBg = ivAnimationBg;
        this.ivSearch = ivSearch;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTuyaSearchSubDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent without attaching, so no container layout params are applied to the
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTuyaSearchSubDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself while still taking
        // layout params from parent; adding to the parent is a separate step.
        View root = inflater.inflate(R.layout.fragment_tuya_search_sub_device, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent is not supported here; a parent must be
            // given.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTuyaSearchSubDeviceBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump to the error path with id holding the
        // failing ID. With the order below, missing both iv_animation_bg and tv_title reports
        // iv_animation_bg.
        missingId: {
            id = R.id.iv_animation;
            ImageView ivAnimation = ViewBindings.findChildViewById(rootView, id);
            if (ivAnimation == null) {
                break missingId;
            }

            id = R.id.iv_animation_bg;
            ImageView ivAnimationBg = ViewBindings.findChildViewById(rootView, id);
            if (ivAnimationBg == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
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

            // Runs only when all five lookups returned views; the root cast happens last, after
            // the child checks.
            return new FragmentTuyaSearchSubDeviceBinding((ConstraintLayout) rootView, ivAnimation,
                    ivAnimationBg, ivSearch, tvSubTitle, tvTitle);
        }
        // Converts the ID to its package:type/entry name, e.g. ending in id/iv_search, so the
        // exception says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the schedule-list layout, whose root is a ViewAnimator. The layout holds
 * two LinearLayoutCompat controls, an image and a RecyclerView. Both inflate methods end in bind,
 * which finds the four child views by ID and then exposes the root a second time as viewAnimator.
 * An instance is returned only when all four lookups succeed; otherwise an exception names the
 * first missing ID.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

/**
 * A view binding class for the layout file 'R.layout.fragment_tuya_schedule_list'.
 */
public final class FragmentTuyaScheduleListBinding implements ViewBinding {
    /**
     * Narrowed to ViewAnimator by the cast in bind, so this layout's root must be a ViewAnimator.
     */
    @NonNull
    private final ViewAnimator rootView;

    @NonNull
    public final LinearLayoutCompat btnAdd;

    @NonNull
    public final LinearLayoutCompat btnAddEmpty;

    @NonNull
    public final AppCompatImageView emptyImage;

    @NonNull
    public final RecyclerView rvSchedule;

    /**
     * Refers to the same object as rootView, because bind passes the root for both, so getRoot()
     * and this field are interchangeable.
     */
    @NonNull
    public final ViewAnimator viewAnimator;

    private FragmentTuyaScheduleListBinding(@NonNull ViewAnimator rootView,
            @NonNull LinearLayoutCompat btnAdd, @NonNull LinearLayoutCompat btnAddEmpty,
            @NonNull AppCompatImageView emptyImage, @NonNull RecyclerView rvSchedule,
            @NonNull ViewAnimator viewAnimator) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.btnAddEmpty = btnAddEmpty;
        this.emptyImage = emptyImage;
        this.rvSchedule = rvSchedule;
        this.viewAnimator = viewAnimator;
    }

    @Override
    @NonNull
    public ViewAnimator getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTuyaScheduleListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the root has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTuyaScheduleListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the ViewAnimator root; attachment, if
        // asked for, happens below with addView.
        View root = inflater.inflate(R.layout.fragment_tuya_schedule_list, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTuyaScheduleListBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves the missing view's ID in id; with the order
        // below, missing btn_add_empty and rv_schedule together would report btn_add_empty.
        missingId: {
            id = R.id.btn_add;
            LinearLayoutCompat btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.btn_add_empty;
            LinearLayoutCompat btnAddEmpty = ViewBindings.findChildViewById(rootView, id);
            if (btnAddEmpty == null) {
                break missingId;
            }

            id = R.id.empty_image;
            AppCompatImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
            if (emptyImage == null) {
                break missingId;
            }

            id = R.id.rv_schedule;
            RecyclerView rvSchedule = ViewBindings.findChildViewById(rootView, id);
            if (rvSchedule == null) {
                break missingId;
            }

            // There is no lookup for this field; the root itself is used, so it can never be the
            // missing view and the cast fails only if the root is not a ViewAnimator.
            ViewAnimator viewAnimator = (ViewAnimator) rootView;

            return new FragmentTuyaScheduleListBinding((ViewAnimator) rootView, btnAdd, btnAddEmpty,
                    emptyImage, rvSchedule, viewAnimator);
        }
        // Maps the numeric ID to its package:type/entry name, e.g. ending in id/rv_schedule, for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

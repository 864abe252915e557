/*
 * Gives typed access to the three child views of the schedule-condition layout: two
 * MaterialButtons and a RecyclerView. inflate produces the layout and passes it to bind. bind
 * checks the three IDs in order and either builds the instance or throws for the first one it
 * could not find.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.cyrezo.tuya.R;

/**
 * A view binding class for the layout file 'R.layout.fragment_tuya_schedule_condition'.
 */
public final class FragmentTuyaScheduleConditionBinding implements ViewBinding {
    /**
     * Holds the root view, cast to ConstraintLayout in bind; a root of another type fails there
     * with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnCancel;

    @NonNull
    public final MaterialButton btnOk;

    @NonNull
    public final RecyclerView rvCondition;

    /**
     * Private, so only bind creates instances, and it does so only after all three lookups
     * succeed.
     */
    private FragmentTuyaScheduleConditionBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnOk,
            @NonNull RecyclerView rvCondition) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.rvCondition = rvCondition;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTuyaScheduleConditionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTuyaScheduleConditionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the root, not the parent, is returned; the optional attach
        // follows.
        View root = inflater.inflate(R.layout.fragment_tuya_schedule_condition, parent, false);
        if (attachToParent) {
            // parent must be non-null here when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTuyaScheduleConditionBinding bind(@NonNull View rootView) {
        int id;
        // On the first missing view the block is left with id set to that view's ID. For example,
        // if btn_ok is missing, btn_cancel has already been found, id equals R.id.btn_ok, and that
        // is the ID reported.
        missingId: {
            id = R.id.btn_cancel;
            MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.rv_condition;
            RecyclerView rvCondition = ViewBindings.findChildViewById(rootView, id);
            if (rvCondition == null) {
                break missingId;
            }

            return new FragmentTuyaScheduleConditionBinding((ConstraintLayout) rootView, btnCancel,
                    btnOk, rvCondition);
        }
        // Resolves the failing ID to its package:type/entry name so the exception text names the
        // view rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

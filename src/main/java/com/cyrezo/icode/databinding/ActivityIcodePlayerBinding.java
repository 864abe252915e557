/*
 * Holds typed references to the six child views of the activity_icode_player layout and to its
 * ConstraintLayout root. Both inflate methods end in bind, which looks up each child by id. All
 * six are required, and bind throws a NullPointerException naming the first one it cannot find.
 */
package com.cyrezo.icode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.p2p.core.P2PView;
import com.cyrezo.icode.R;

public final class ActivityIcodePlayerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnRecheck;

    @NonNull
    public final MaterialButton btnSettings;

    /**
     * Typed only as View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View line;

    @NonNull
    public final P2PView p2pview;

    /**
     * svLog and tvLog are separate lookups; bind checks only that each id exists below the root,
     * not that tvLog sits inside svLog.
     */
    @NonNull
    public final ScrollView svLog;

    @NonNull
    public final TextView tvLog;

    /**
     * Private; only bind calls it, after all six lookups have returned non-null.
     */
    private ActivityIcodePlayerBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnRecheck,
            @NonNull MaterialButton btnSettings,
            @NonNull View line,
            @NonNull P2PView p2pview,
            @NonNull ScrollView svLog,
            @NonNull TextView tvLog) {
        this.rootView = rootView;
        this.btnRecheck = btnRecheck;
        this.btnSettings = btnSettings;
        this.line = line;
        this.p2pview = p2pview;
        this.svLog = svLog;
        this.tvLog = tvLog;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityIcodePlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches. When attachToParent is true, the root is added with addView
     * afterwards, so parent must be non-null in that case.
     */
    @NonNull
    public static ActivityIcodePlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_icode_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order and stop at the first null; each one sets id first so that the
     * error path can name it. A root that is not a ConstraintLayout fails at the cast with
     * ClassCastException instead.
     */
    @NonNull
    public static ActivityIcodePlayerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_recheck;
            MaterialButton btnRecheck = ViewBindings.findChildViewById(rootView, id);
            if (btnRecheck == null) {
                break missingId;
            }

            id = R.id.btn_settings;
            MaterialButton btnSettings = ViewBindings.findChildViewById(rootView, id);
            if (btnSettings == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.p2pview;
            P2PView p2pview = ViewBindings.findChildViewById(rootView, id);
            if (p2pview == null) {
                break missingId;
            }

            id = R.id.sv_log;
            ScrollView svLog = ViewBindings.findChildViewById(rootView, id);
            if (svLog == null) {
                break missingId;
            }

            id = R.id.tv_log;
            TextView tvLog = ViewBindings.findChildViewById(rootView, id);
            if (tvLog == null) {
                break missingId;
            }

            return new ActivityIcodePlayerBinding((ConstraintLayout) rootView, btnRecheck,
                    btnSettings, line, p2pview, svLog, tvLog);
        }
        // Turns the remembered id into its resource name and throws. For example, when only tv_log
        // is absent, every earlier lookup passes and the message names tv_log.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

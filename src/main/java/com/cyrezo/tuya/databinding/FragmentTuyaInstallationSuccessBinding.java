/*
 * Gives typed access to the views of the installation-success layout so callers need not look them
 * up one by one. Both inflate methods end in bind, and a caller holding an already inflated root
 * can call bind directly. bind finds nine child views by ID in a fixed order and builds an
 * instance only when every lookup succeeds. Otherwise it throws, naming the first ID it could not
 * find. All fields are final, so an instance never changes after construction.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

/**
 * A view binding class for the layout file 'R.layout.fragment_tuya_installation_success'.
 */
public final class FragmentTuyaInstallationSuccessBinding implements ViewBinding {
    /**
     * Holds the view passed to bind. The cast there throws ClassCastException if that view is not
     * a ConstraintLayout, so a wrong root never reaches this field.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnCompleted;

    @NonNull
    public final AppCompatEditText etDeviceName;

    @NonNull
    public final ImageView ivEdit;

    @NonNull
    public final ImageView ivPairingSuccess;

    @NonNull
    public final TextView referralCta;

    @NonNull
    public final TextView referralQuestion;

    @NonNull
    public final TextView tvDeviceNameLabel;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, which checks each argument for null before
     * calling; that is what makes the NonNull markers on the public fields hold.
     */
    private FragmentTuyaInstallationSuccessBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnCompleted, @NonNull AppCompatEditText etDeviceName,
            @NonNull ImageView ivEdit, @NonNull ImageView ivPairingSuccess,
            @NonNull TextView referralCta, @NonNull TextView referralQuestion,
            @NonNull TextView tvDeviceNameLabel, @NonNull TextView tvSubtitle,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCompleted = btnCompleted;
        this.etDeviceName = etDeviceName;
        this.ivEdit = ivEdit;
        this.ivPairingSuccess = ivPairingSuccess;
        this.referralCta = referralCta;
        this.referralQuestion = referralQuestion;
        this.tvDeviceNameLabel = tvDeviceNameLabel;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTuyaInstallationSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container. Use the
        // three-argument form when the result will sit inside a ViewGroup.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTuyaInstallationSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent supply layout params while the
        // inflater still returns the layout root itself; the attach, if wanted, is done separately
        // below.
        View root = inflater.inflate(R.layout.fragment_tuya_installation_success, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null even though the parameter
            // allows null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTuyaInstallationSuccessBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the ID that
        // failed. The checks run in the order below, so if both et_device_name and tv_title are
        // absent, only et_device_name is reported.
        missingId: {
            id = R.id.btn_completed;
            Button btnCompleted = ViewBindings.findChildViewById(rootView, id);
            if (btnCompleted == null) {
                break missingId;
            }

            id = R.id.et_device_name;
            AppCompatEditText etDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (etDeviceName == null) {
                break missingId;
            }

            id = R.id.iv_edit;
            ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivEdit == null) {
                break missingId;
            }

            id = R.id.iv_pairing_success;
            ImageView ivPairingSuccess = ViewBindings.findChildViewById(rootView, id);
            if (ivPairingSuccess == null) {
                break missingId;
            }

            id = R.id.referral_cta;
            TextView referralCta = ViewBindings.findChildViewById(rootView, id);
            if (referralCta == null) {
                break missingId;
            }

            id = R.id.referral_question;
            TextView referralQuestion = ViewBindings.findChildViewById(rootView, id);
            if (referralQuestion == null) {
                break missingId;
            }

            id = R.id.tv_device_name_label;
            TextView tvDeviceNameLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceNameLabel == null) {
                break missingId;
            }

            id = R.id.tv_subtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new FragmentTuyaInstallationSuccessBinding((ConstraintLayout) rootView,
                    btnCompleted, etDeviceName, ivEdit, ivPairingSuccess, referralCta,
                    referralQuestion, tvDeviceNameLabel, tvSubtitle, tvTitle);
        }
        // Turns the numeric ID into its package:type/entry resource name for a readable message;
        // for example, a missing iv_edit gives a message ending in id/iv_edit.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the update-email layout, whose root is a ScrollView. The layout holds a
 * button, an edit text, a toolbar and three text views. inflate creates the layout and calls bind,
 * and bind can also wrap a root inflated elsewhere. bind resolves the six child views by ID in a
 * fixed order and returns an instance only if every one is found. Otherwise it throws an exception
 * that names the first missing ID.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

/**
 * A view binding class for the layout file 'R.layout.fragment_update_email'.
 */
public final class FragmentUpdateEmailBinding implements ViewBinding {
    /**
     * Narrowed to ScrollView by the cast in bind, so a root of another type fails there with
     * ClassCastException.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * The button is an AppCompatButton and the toolbar below is the appcompat Toolbar; the layout
     * must declare matching types for these fields to hold them.
     */
    @NonNull
    public final AppCompatButton btnVerifyEmail;

    @NonNull
    public final EditText etEmail;

    @NonNull
    public final Toolbar toolbarUpdateEmail;

    @NonNull
    public final TextView tvEmailAddr;

    @NonNull
    public final TextView tvUpdateEmail;

    @NonNull
    public final TextView tvUpdateEmailDesc;

    /**
     * Private and reached only from bind, after each of the six views has been checked for null.
     */
    private FragmentUpdateEmailBinding(@NonNull ScrollView rootView,
            @NonNull AppCompatButton btnVerifyEmail, @NonNull EditText etEmail,
            @NonNull Toolbar toolbarUpdateEmail, @NonNull TextView tvEmailAddr,
            @NonNull TextView tvUpdateEmail, @NonNull TextView tvUpdateEmailDesc) {
        this.rootView = rootView;
        this.btnVerifyEmail = btnVerifyEmail;
        this.etEmail = etEmail;
        this.toolbarUpdateEmail = toolbarUpdateEmail;
        this.tvEmailAddr = tvEmailAddr;
        this.tvUpdateEmail = tvUpdateEmail;
        this.tvUpdateEmailDesc = tvUpdateEmailDesc;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUpdateEmailBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment; the root gets no container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUpdateEmailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the ScrollView root itself; the next step adds
        // it to parent only if requested.
        View root = inflater.inflate(R.layout.fragment_update_email, parent, false);
        if (attachToParent) {
            // parent has to be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUpdateEmailBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so a break leaves the failing ID in it. Given the order
        // below, a layout missing both et_email and tv_update_email_desc reports et_email.
        missingId: {
            id = R.id.btn_verify_email;
            AppCompatButton btnVerifyEmail = ViewBindings.findChildViewById(rootView, id);
            if (btnVerifyEmail == null) {
                break missingId;
            }

            id = R.id.et_email;
            EditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.toolbar_update_email;
            Toolbar toolbarUpdateEmail = ViewBindings.findChildViewById(rootView, id);
            if (toolbarUpdateEmail == null) {
                break missingId;
            }

            id = R.id.tv_email_addr;
            TextView tvEmailAddr = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailAddr == null) {
                break missingId;
            }

            id = R.id.tv_update_email;
            TextView tvUpdateEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateEmail == null) {
                break missingId;
            }

            id = R.id.tv_update_email_desc;
            TextView tvUpdateEmailDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateEmailDesc == null) {
                break missingId;
            }

            // All six children were found before this point; only the root cast can still fail,
            // with ClassCastException.
            return new FragmentUpdateEmailBinding((ScrollView) rootView, btnVerifyEmail, etEmail,
                    toolbarUpdateEmail, tvEmailAddr, tvUpdateEmail, tvUpdateEmailDesc);
        }
        // Looks up the package:type/entry name of the failing ID, e.g. ending in
        // id/toolbar_update_email, and appends it to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the fragment_voucher layout to typed references, so callers reach eleven child views, one
 * nested DialogVoucherBinding and the root ConstraintLayout without further lookups. Both inflate
 * overloads inflate the layout and hand the root to bind. bind resolves the required IDs in a
 * fixed order and builds the binding only when every one is found. Otherwise it throws, naming the
 * first ID it could not find. The included success layout is bound through its own binding class
 * partway through that sequence, so a failure inside it surfaces before the later lookups run.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.cyrezo.tuya.R;

public final class FragmentVoucherBinding implements ViewBinding {
    /**
     * The root view returned by getRoot; it is the same object that was passed to bind, narrowed
     * to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final AppCompatButton btnApply;

    @NonNull
    public final EditText etVoucher;

    @NonNull
    public final ImageView ivVoucher;

    /**
     * Unlike the other fields, this holds a nested binding over an included layout rather than a
     * view, so its views are reached as layoutVoucherSuccess.someField.
     */
    @NonNull
    public final DialogVoucherBinding layoutVoucherSuccess;

    @NonNull
    public final ProgressBar pgVoucher;

    @NonNull
    public final NestedScrollView scVoucher;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvAlertVoucher;

    @NonNull
    public final TextView tvVoucher;

    @NonNull
    public final TextView tvVoucherCode;

    @NonNull
    public final TextView tvVoucherLbl;

    /**
     * Private, so bind is the only way to build an instance, and every field then refers to a view
     * inside the same inflated tree.
     */
    private FragmentVoucherBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final AppBarLayout appBar, @NonNull final AppCompatButton btnApply,
            @NonNull final EditText etVoucher, @NonNull final ImageView ivVoucher,
            @NonNull final DialogVoucherBinding layoutVoucherSuccess,
            @NonNull final ProgressBar pgVoucher, @NonNull final NestedScrollView scVoucher,
            @NonNull final Toolbar toolbar, @NonNull final TextView tvAlertVoucher,
            @NonNull final TextView tvVoucher, @NonNull final TextView tvVoucherCode,
            @NonNull final TextView tvVoucherLbl) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.btnApply = btnApply;
        this.etVoucher = etVoucher;
        this.ivVoucher = ivVoucher;
        this.layoutVoucherSuccess = layoutVoucherSuccess;
        this.pgVoucher = pgVoucher;
        this.scVoucher = scVoucher;
        this.toolbar = toolbar;
        this.tvAlertVoucher = tvAlertVoucher;
        this.tvVoucher = tvVoucher;
        this.tvVoucherCode = tvVoucherCode;
        this.tvVoucherLbl = tvVoucherLbl;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container until something
     * adds it to one.
     */
    @NonNull
    public static FragmentVoucherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it
     * directly.
     */
    @NonNull
    public static FragmentVoucherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned View as the layout's own root,
        // which bind needs to cast; the parent, if any, only supplies layout params here.
        View root = inflater.inflate(R.layout.fragment_voucher, parent, false);
        if (attachToParent) {
            // Attaching after inflation, rather than through the inflater, means root stays the
            // layout root and not the parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can be called on an already inflated view, for example one passed to a fragment; the view
     * must be a ConstraintLayout containing every required ID.
     */
    @NonNull
    public static FragmentVoucherBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to the error below.
        int id;
        // id always holds the ID of the lookup in progress, so after a break it names the view
        // that was missing.
        missingId: {
            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.btn_apply;
            AppCompatButton btnApply = ViewBindings.findChildViewById(rootView, id);
            if (btnApply == null) {
                break missingId;
            }

            id = R.id.et_voucher;
            EditText etVoucher = ViewBindings.findChildViewById(rootView, id);
            if (etVoucher == null) {
                break missingId;
            }

            id = R.id.iv_voucher;
            ImageView ivVoucher = ViewBindings.findChildViewById(rootView, id);
            if (ivVoucher == null) {
                break missingId;
            }

            id = R.id.layout_voucher_success;
            // The included layout is looked up as a plain View because only its ID is known here;
            // its children are resolved by DialogVoucherBinding.bind on the next line.
            View layoutVoucherSuccess = ViewBindings.findChildViewById(rootView, id);
            if (layoutVoucherSuccess == null) {
                break missingId;
            }
            // DialogVoucherBinding.bind may throw its own missing-view error, which then
            // propagates out of this bind before pg_voucher is checked.
            DialogVoucherBinding binding_layoutVoucherSuccess = DialogVoucherBinding.bind(layoutVoucherSuccess);

            id = R.id.pg_voucher;
            ProgressBar pgVoucher = ViewBindings.findChildViewById(rootView, id);
            if (pgVoucher == null) {
                break missingId;
            }

            id = R.id.sc_voucher;
            NestedScrollView scVoucher = ViewBindings.findChildViewById(rootView, id);
            if (scVoucher == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvAlertVoucher;
            TextView tvAlertVoucher = ViewBindings.findChildViewById(rootView, id);
            if (tvAlertVoucher == null) {
                break missingId;
            }

            id = R.id.tv_voucher;
            TextView tvVoucher = ViewBindings.findChildViewById(rootView, id);
            if (tvVoucher == null) {
                break missingId;
            }

            id = R.id.tv_voucher_code;
            TextView tvVoucherCode = ViewBindings.findChildViewById(rootView, id);
            if (tvVoucherCode == null) {
                break missingId;
            }

            id = R.id.tv_voucher_lbl;
            TextView tvVoucherLbl = ViewBindings.findChildViewById(rootView, id);
            if (tvVoucherLbl == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout,
            // even when all children were found.
            return new FragmentVoucherBinding((ConstraintLayout) rootView, appBar, btnApply,
                    etVoucher, ivVoucher, binding_layoutVoucherSuccess, pgVoucher, scVoucher,
                    toolbar, tvAlertVoucher, tvVoucher, tvVoucherCode, tvVoucherLbl);
        }
        // For example, if appBar and btn_apply resolve but et_voucher does not, id is
        // R.id.et_voucher here, and the message ends with its full name, of the form
        // package:id/et_voucher.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

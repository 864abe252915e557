/*
 * Binds the fragment_white_mode layout: a ColorTemperaturePicker, plus a brightness group made of
 * an image, a seek bar, a text view and their enclosing ConstraintLayout. inflate always delegates
 * to bind, which looks up the five required IDs in a fixed order. It returns a binding only when
 * all of them are found, and otherwise throws with the name of the first missing ID.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;
import com.cyrezo.tuya.utils.views.ColorTemperaturePicker;

public final class FragmentWhiteModeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ColorTemperaturePicker cpLampTemperature;

    @NonNull
    public final ImageView ivBrightness;

    @NonNull
    public final AppCompatSeekBar sbBrightness;

    @NonNull
    public final TextView tvBrightness;

    /**
     * A nested ConstraintLayout distinct from rootView; it is looked up as a child, not used as
     * the root.
     */
    @NonNull
    public final ConstraintLayout vBrightness;

    private FragmentWhiteModeBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final ColorTemperaturePicker cpLampTemperature,
            @NonNull final ImageView ivBrightness, @NonNull final AppCompatSeekBar sbBrightness,
            @NonNull final TextView tvBrightness, @NonNull final ConstraintLayout vBrightness) {
        this.rootView = rootView;
        this.cpLampTemperature = cpLampTemperature;
        this.ivBrightness = ivBrightness;
        this.sbBrightness = sbBrightness;
        this.tvBrightness = tvBrightness;
        this.vBrightness = vBrightness;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWhiteModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWhiteModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given, so bind receives the layout root and
        // the optional addView happens afterwards.
        View root = inflater.inflate(R.layout.fragment_white_mode, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The passed view must be a ConstraintLayout that holds all five IDs; the first ID not found
     * is reported.
     */
    @NonNull
    public static FragmentWhiteModeBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to the error below.
        int id;
        missingId: {
            id = R.id.cp_lamp_temperature;
            ColorTemperaturePicker cpLampTemperature = ViewBindings.findChildViewById(rootView, id);
            if (cpLampTemperature == null) {
                break missingId;
            }

            id = R.id.iv_brightness;
            ImageView ivBrightness = ViewBindings.findChildViewById(rootView, id);
            if (ivBrightness == null) {
                break missingId;
            }

            id = R.id.sb_brightness;
            AppCompatSeekBar sbBrightness = ViewBindings.findChildViewById(rootView, id);
            if (sbBrightness == null) {
                break missingId;
            }

            id = R.id.tv_brightness;
            TextView tvBrightness = ViewBindings.findChildViewById(rootView, id);
            if (tvBrightness == null) {
                break missingId;
            }

            id = R.id.v_brightness;
            // findChildViewById is generic, so the target type is inferred from this declaration;
            // a view with this ID but another type fails with ClassCastException here instead of
            // returning null.
            ConstraintLayout vBrightness = ViewBindings.findChildViewById(rootView, id);
            if (vBrightness == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed; rootView itself must also be a
            // ConstraintLayout or the cast throws.
            return new FragmentWhiteModeBinding((ConstraintLayout) rootView, cpLampTemperature,
                    ivBrightness, sbBrightness, tvBrightness, vBrightness);
        }
        // id still holds the last ID tried, for example R.id.sb_brightness when the seek bar is
        // absent, so the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the views of the wall switch chooser screen so callers reach them as typed fields instead
 * of repeated lookups. An instance comes either from inflate, which builds the layout and then
 * passes its root to bind, or from bind on a view tree that already exists. bind looks up five
 * required children by id in a fixed order and builds the object only once all of them are found.
 * Otherwise it throws, naming the first one missing.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

/**
 * Binding for {@code activity_tuya_wall_switch_chooser.xml}.
 */
public final class ActivityTuyaWallSwitchChooserBinding implements ViewBinding {

    /**
     * The layout's root is kept private and exposed only through getRoot, which is what the
     * ViewBinding contract requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardSwitch1;

    @NonNull
    public final CardView cardSwitch2;

    @NonNull
    public final TextView tvChooserTitle;

    @NonNull
    public final TextView tvSwitch1Label;

    @NonNull
    public final TextView tvSwitch2Label;

    private ActivityTuyaWallSwitchChooserBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CardView cardSwitch1,
            @NonNull CardView cardSwitch2,
            @NonNull TextView tvChooserTitle,
            @NonNull TextView tvSwitch1Label,
            @NonNull TextView tvSwitch2Label) {
        this.rootView = rootView;
        this.cardSwitch1 = cardSwitch1;
        this.cardSwitch2 = cardSwitch2;
        this.tvChooserTitle = tvChooserTitle;
        this.tvSwitch1Label = tvSwitch1Label;
        this.tvSwitch2Label = tvSwitch2Label;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTuyaWallSwitchChooserBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container, so use the
        // three-argument form when a parent is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTuyaWallSwitchChooserBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false and adding the view below keeps the inflated root as the value handed to
        // bind, because LayoutInflater returns the parent when it attaches. The parent still
        // supplies the root's layout params.
        View root = inflater.inflate(R.layout.activity_tuya_wall_switch_chooser, parent, false);
        if (attachToParent) {
            // attachToParent set to true needs a non-null parent, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTuyaWallSwitchChooserBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.card_switch_1;
            CardView cardSwitch1 = ViewBindings.findChildViewById(rootView, id);
            // Example: if card_switch_1 is found but card_switch_2 is not, id still holds
            // R.id.card_switch_2 when the block is left, so the message names that view.
            if (cardSwitch1 == null) break missingId;

            id = R.id.card_switch_2;
            CardView cardSwitch2 = ViewBindings.findChildViewById(rootView, id);
            if (cardSwitch2 == null) break missingId;

            id = R.id.tv_chooser_title;
            TextView tvChooserTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvChooserTitle == null) break missingId;

            id = R.id.tv_switch_1_label;
            TextView tvSwitch1Label = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitch1Label == null) break missingId;

            id = R.id.tv_switch_2_label;
            TextView tvSwitch2Label = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitch2Label == null) break missingId;

            // The cast expects the layout's root to be a ConstraintLayout; a root of any other
            // type throws ClassCastException.
            return new ActivityTuyaWallSwitchChooserBinding(
                    (ConstraintLayout) rootView,
                    cardSwitch1, cardSwitch2, tvChooserTitle, tvSwitch1Label, tvSwitch2Label);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the error
        // is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the views of the fragment_realtime_energy layout. Either inflate overload
 * builds the tree and passes its root to bind, which finds eight child views by ID and stores
 * them, with the root, through the private constructor. All eight must be present and the root
 * must be a ConstraintLayout, or bind throws instead of returning.
 */
package com.cyrezo.indihomesmart.databinding;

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

import com.cyrezo.indihomesmart.R;

public final class FragmentRealtimeEnergyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvDetail;

  /**
   * Current, power and voltage each have a separate value TextView and label TextView; this class
   * only holds them and sets no text.
   */
  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvCurrentLabel;

  @NonNull
  public final TextView tvPower;

  @NonNull
  public final TextView tvPowerLabel;

  @NonNull
  public final TextView tvRealtimeTitle;

  @NonNull
  public final TextView tvVoltage;

  @NonNull
  public final TextView tvVoltageLabel;

  /**
   * Called only by bind, after all eight lookups are non-null.
   */
  private FragmentRealtimeEnergyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvDetail, @NonNull TextView tvCurrent, @NonNull TextView tvCurrentLabel,
      @NonNull TextView tvPower, @NonNull TextView tvPowerLabel, @NonNull TextView tvRealtimeTitle,
      @NonNull TextView tvVoltage, @NonNull TextView tvVoltageLabel) {
    this.rootView = rootView;
    this.cvDetail = cvDetail;
    this.tvCurrent = tvCurrent;
    this.tvCurrentLabel = tvCurrentLabel;
    this.tvPower = tvPower;
    this.tvPowerLabel = tvPowerLabel;
    this.tvRealtimeTitle = tvRealtimeTitle;
    this.tvVoltage = tvVoltage;
    this.tvVoltageLabel = tvVoltageLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRealtimeEnergyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRealtimeEnergyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params; inflate is told not to attach, and addView
    // below attaches the root when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_realtime_energy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRealtimeEnergyBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // On a null lookup the break leaves id at the failed ID, for example R.id.tv_power when that
    // view is absent, so the later lookups from tv_power_label through tv_voltage_label are
    // skipped.
    missingId: {
      id = R.id.cv_detail;
      CardView cvDetail = ViewBindings.findChildViewById(rootView, id);
      if (cvDetail == null) {
        break missingId;
      }

      id = R.id.tv_current;
      TextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_current_label;
      TextView tvCurrentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLabel == null) {
        break missingId;
      }

      id = R.id.tv_power;
      TextView tvPower = ViewBindings.findChildViewById(rootView, id);
      if (tvPower == null) {
        break missingId;
      }

      id = R.id.tv_power_label;
      TextView tvPowerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerLabel == null) {
        break missingId;
      }

      id = R.id.tv_realtime_title;
      TextView tvRealtimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRealtimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_voltage;
      TextView tvVoltage = ViewBindings.findChildViewById(rootView, id);
      if (tvVoltage == null) {
        break missingId;
      }

      id = R.id.tv_voltage_label;
      TextView tvVoltageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVoltageLabel == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded; the cast throws ClassCastException for a
      // root of any other type.
      return new FragmentRealtimeEnergyBinding((ConstraintLayout) rootView, cvDetail, tvCurrent,
          tvCurrentLabel, tvPower, tvPowerLabel, tvRealtimeTitle, tvVoltage, tvVoltageLabel);
    }
    // Builds the message from the full resource name of the failed ID rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the activity_sd_card_property layout, whose root is a
 * ScrollView, so callers reach the format button, storage widgets, recording rows and labels
 * without looking them up. Both inflate overloads end in bind. bind finds every required view in a
 * fixed order and calls the private constructor only after all of them are found, so each public
 * field of a returned instance is non-null. If a view is absent, bind throws and names the first
 * missing ID instead of returning a partly filled binding. Each call builds a new, independent
 * object over the views it is given.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.suke.widget.SwitchButton;
import com.cyrezo.tuya.R;

/**
 * All fields are final and set once by the constructor, and the binding keeps a strong reference
 * to its root, so holding the binding keeps the whole view tree reachable.
 */
public final class ActivitySdCardPropertyBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btFormat;

  @NonNull
  public final CircularProgressBar cpbStorage;

  @NonNull
  public final ImageView ivRecordingModeArrowRight;

  @NonNull
  public final ImageView ivScheduleArrowRight;

  @NonNull
  public final ConstraintLayout lLocalRecording;

  @NonNull
  public final ConstraintLayout lRecordingMode;

  @NonNull
  public final ConstraintLayout lSchedule;

  @NonNull
  public final SwitchButton sbLocalRecording;

  @NonNull
  public final TextView tvAvailable;

  @NonNull
  public final TextView tvAvailableLabel;

  @NonNull
  public final TextView tvFormatProgress;

  @NonNull
  public final TextView tvLocalRecordingLabel;

  @NonNull
  public final TextView tvRecordingMode;

  @NonNull
  public final TextView tvRecordingModeLabel;

  @NonNull
  public final TextView tvScheduleLabel;

  @NonNull
  public final TextView tvStoragePercent;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalLabel;

  @NonNull
  public final TextView tvUsed;

  @NonNull
  public final TextView tvUsedLabel;

  /**
   * Declared as a plain View, so only View members can be used on it without a cast.
   */
  @NonNull
  public final View vStorageGraphic;

  @NonNull
  public final ViewAnimator vaFormatStorage;

  /**
   * Private, so bind is the only way to get an instance and every argument has already passed its
   * null check. Many parameters share the TextView type, so swapping two of them in the call in
   * bind would still compile but would wire the wrong views.
   */
  private ActivitySdCardPropertyBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btFormat, @NonNull CircularProgressBar cpbStorage,
      @NonNull ImageView ivRecordingModeArrowRight, @NonNull ImageView ivScheduleArrowRight,
      @NonNull ConstraintLayout lLocalRecording, @NonNull ConstraintLayout lRecordingMode,
      @NonNull ConstraintLayout lSchedule, @NonNull SwitchButton sbLocalRecording,
      @NonNull TextView tvAvailable, @NonNull TextView tvAvailableLabel,
      @NonNull TextView tvFormatProgress, @NonNull TextView tvLocalRecordingLabel,
      @NonNull TextView tvRecordingMode, @NonNull TextView tvRecordingModeLabel,
      @NonNull TextView tvScheduleLabel, @NonNull TextView tvStoragePercent,
      @NonNull TextView tvTotal, @NonNull TextView tvTotalLabel, @NonNull TextView tvUsed,
      @NonNull TextView tvUsedLabel, @NonNull View vStorageGraphic,
      @NonNull ViewAnimator vaFormatStorage) {
    this.rootView = rootView;
    this.btFormat = btFormat;
    this.cpbStorage = cpbStorage;
    this.ivRecordingModeArrowRight = ivRecordingModeArrowRight;
    this.ivScheduleArrowRight = ivScheduleArrowRight;
    this.lLocalRecording = lLocalRecording;
    this.lRecordingMode = lRecordingMode;
    this.lSchedule = lSchedule;
    this.sbLocalRecording = sbLocalRecording;
    this.tvAvailable = tvAvailable;
    this.tvAvailableLabel = tvAvailableLabel;
    this.tvFormatProgress = tvFormatProgress;
    this.tvLocalRecordingLabel = tvLocalRecordingLabel;
    this.tvRecordingMode = tvRecordingMode;
    this.tvRecordingModeLabel = tvRecordingModeLabel;
    this.tvScheduleLabel = tvScheduleLabel;
    this.tvStoragePercent = tvStoragePercent;
    this.tvTotal = tvTotal;
    this.tvTotalLabel = tvTotalLabel;
    this.tvUsed = tvUsed;
    this.tvUsedLabel = tvUsedLabel;
    this.vStorageGraphic = vStorageGraphic;
    this.vaFormatStorage = vaFormatStorage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySdCardPropertyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySdCardPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is still passed so the inflater can build
    // LayoutParams from the root's layout attributes. With attach set to true, inflate would
    // return the parent rather than the inflated root, which bind needs.
    View root = inflater.inflate(R.layout.activity_sd_card_property, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws if the inflated layout lacks any required ID.
    return bind(root);
  }

  @NonNull
  public static ActivitySdCardPropertyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block to the code after it while id still holds the ID
    // that failed. The return inside is reached only when every lookup finds a view.
    missingId: {
      id = R.id.bt_format;
      // findChildViewById returns a generic type inferred from the variable. If a view with this
      // ID exists but is another type, the assignment throws a ClassCastException instead of
      // yielding null.
      AppCompatButton btFormat = ViewBindings.findChildViewById(rootView, id);
      if (btFormat == null) {
        break missingId;
      }

      id = R.id.cpb_storage;
      // CircularProgressBar comes from an external widget library, and the same type check on
      // assignment applies.
      CircularProgressBar cpbStorage = ViewBindings.findChildViewById(rootView, id);
      if (cpbStorage == null) {
        break missingId;
      }

      id = R.id.iv_recording_mode_arrow_right;
      ImageView ivRecordingModeArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordingModeArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_schedule_arrow_right;
      ImageView ivScheduleArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleArrowRight == null) {
        break missingId;
      }

      id = R.id.l_local_recording;
      ConstraintLayout lLocalRecording = ViewBindings.findChildViewById(rootView, id);
      if (lLocalRecording == null) {
        break missingId;
      }

      id = R.id.l_recording_mode;
      ConstraintLayout lRecordingMode = ViewBindings.findChildViewById(rootView, id);
      if (lRecordingMode == null) {
        break missingId;
      }

      id = R.id.l_schedule;
      ConstraintLayout lSchedule = ViewBindings.findChildViewById(rootView, id);
      if (lSchedule == null) {
        break missingId;
      }

      id = R.id.sb_local_recording;
      // SwitchButton is also a library widget, and a view of another type under this ID fails on
      // assignment, not through the null check.
      SwitchButton sbLocalRecording = ViewBindings.findChildViewById(rootView, id);
      if (sbLocalRecording == null) {
        break missingId;
      }

      id = R.id.tv_available;
      TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.tv_available_label;
      TextView tvAvailableLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableLabel == null) {
        break missingId;
      }

      id = R.id.tv_format_progress;
      TextView tvFormatProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvFormatProgress == null) {
        break missingId;
      }

      id = R.id.tv_local_recording_label;
      TextView tvLocalRecordingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalRecordingLabel == null) {
        break missingId;
      }

      id = R.id.tv_recording_mode;
      TextView tvRecordingMode = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingMode == null) {
        break missingId;
      }

      id = R.id.tv_recording_mode_label;
      TextView tvRecordingModeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingModeLabel == null) {
        break missingId;
      }

      id = R.id.tv_schedule_label;
      TextView tvScheduleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleLabel == null) {
        break missingId;
      }

      id = R.id.tv_storage_percent;
      TextView tvStoragePercent = ViewBindings.findChildViewById(rootView, id);
      if (tvStoragePercent == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_label;
      TextView tvTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLabel == null) {
        break missingId;
      }

      id = R.id.tv_used;
      TextView tvUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvUsed == null) {
        break missingId;
      }

      id = R.id.tv_used_label;
      TextView tvUsedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedLabel == null) {
        break missingId;
      }

      id = R.id.v_storage_graphic;
      // Because the variable is a plain View, any view type with this ID passes.
      View vStorageGraphic = ViewBindings.findChildViewById(rootView, id);
      if (vStorageGraphic == null) {
        break missingId;
      }

      id = R.id.va_format_storage;
      // The order of lookups decides which ID is reported. For example, if both tv_used and
      // va_format_storage are absent, the break at tv_used fires first, so only tv_used is named.
      ViewAnimator vaFormatStorage = ViewBindings.findChildViewById(rootView, id);
      if (vaFormatStorage == null) {
        break missingId;
      }

      // rootView is cast only here, after every child was found through the View-typed parameter.
      return new ActivitySdCardPropertyBinding((ScrollView) rootView, btFormat, cpbStorage,
          ivRecordingModeArrowRight, ivScheduleArrowRight, lLocalRecording, lRecordingMode,
          lSchedule, sbLocalRecording, tvAvailable, tvAvailableLabel, tvFormatProgress,
          tvLocalRecordingLabel, tvRecordingMode, tvRecordingModeLabel, tvScheduleLabel,
          tvStoragePercent, tvTotal, tvTotalLabel, tvUsed, tvUsedLabel, vStorageGraphic,
          vaFormatStorage);
    }
    // getResourceName gives the full package:type/entry name. A missing tv_total produces a name
    // ending in ":id/tv_total".
    String missingId = rootView.getResources().getResourceName(id);
    // Being unchecked, the exception needs no throws clause. Callers never receive a binding with
    // null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed references to the views of the storage screen layout so callers need no lookups of
 * their own. Both inflate overloads build the view tree from R.layout.activity_icode_storage and
 * pass its root to bind. bind resolves all thirteen child views by id, stops at the first one it
 * cannot find, and casts the root to ConstraintLayout. Every field is set once, in the private
 * constructor, and never changes afterwards.
 */
package com.cyrezo.icode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.cyrezo.icode.R;

public final class ActivityIcodeStorageBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout; getRoot hands it back unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btFormat;

  @NonNull
  public final CircularProgressBar cpbStorage;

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
  public final TextView tvStoragePercent;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalLabel;

  @NonNull
  public final TextView tvUsed;

  @NonNull
  public final TextView tvUsedLabel;

  @NonNull
  public final ViewAnimator vaFormatStorage;

  private ActivityIcodeStorageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btFormat, @NonNull CircularProgressBar cpbStorage,
      @NonNull SwitchButton sbLocalRecording, @NonNull TextView tvAvailable,
      @NonNull TextView tvAvailableLabel, @NonNull TextView tvFormatProgress,
      @NonNull TextView tvLocalRecordingLabel, @NonNull TextView tvStoragePercent,
      @NonNull TextView tvTotal, @NonNull TextView tvTotalLabel, @NonNull TextView tvUsed,
      @NonNull TextView tvUsedLabel, @NonNull ViewAnimator vaFormatStorage) {
    this.rootView = rootView;
    this.btFormat = btFormat;
    this.cpbStorage = cpbStorage;
    this.sbLocalRecording = sbLocalRecording;
    this.tvAvailable = tvAvailable;
    this.tvAvailableLabel = tvAvailableLabel;
    this.tvFormatProgress = tvFormatProgress;
    this.tvLocalRecordingLabel = tvLocalRecordingLabel;
    this.tvStoragePercent = tvStoragePercent;
    this.tvTotal = tvTotal;
    this.tvTotalLabel = tvTotalLabel;
    this.tvUsed = tvUsed;
    this.tvUsedLabel = tvUsedLabel;
    this.vaFormatStorage = vaFormatStorage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIcodeStorageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root has its layout parameters resolved against no
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIcodeStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call is given attachToParent false and the view is attached afterwards. With
    // true, LayoutInflater would return the parent rather than the inflated root, and bind would
    // then search the wrong view.
    View root = inflater.inflate(R.layout.activity_icode_storage, parent, false);
    if (attachToParent) {
      // The parent is used without a check, so passing attachToParent true with a null parent
      // throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIcodeStorageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried,
    // so the code after the block names exactly that view. If two views are absent, the one
    // earlier in this sequence is reported, for example bt_format before cpb_storage.
    missingId: {
      id = R.id.bt_format;
      AppCompatButton btFormat = ViewBindings.findChildViewById(rootView, id);
      if (btFormat == null) {
        break missingId;
      }

      id = R.id.cpb_storage;
      CircularProgressBar cpbStorage = ViewBindings.findChildViewById(rootView, id);
      if (cpbStorage == null) {
        break missingId;
      }

      id = R.id.sb_local_recording;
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

      id = R.id.va_format_storage;
      ViewAnimator vaFormatStorage = ViewBindings.findChildViewById(rootView, id);
      if (vaFormatStorage == null) {
        break missingId;
      }

      // A ClassCastException is thrown here if rootView is not a ConstraintLayout, for instance
      // when bind is given some inner view instead of the layout's root.
      return new ActivityIcodeStorageBinding((ConstraintLayout) rootView, btFormat, cpbStorage,
          sbLocalRecording, tvAvailable, tvAvailableLabel, tvFormatProgress, tvLocalRecordingLabel,
          tvStoragePercent, tvTotal, tvTotalLabel, tvUsed, tvUsedLabel, vaFormatStorage);
    }
    // getResourceName gives the full name, for example "com.cyrezo.icode:id/bt_format", so the
    // message names the layout entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than a checked exception, so
    // callers that want to recover from it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

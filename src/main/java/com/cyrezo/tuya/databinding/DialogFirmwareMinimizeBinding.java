/*
 * Binds the minimized firmware card: a CardView root holding an OK button, a circular progress bar
 * and two texts, one for a message and one for progress. inflate builds the card and hands its
 * root to bind. bind finds the four children in order and either returns a binding with all of
 * them or throws with the first missing id's name.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.cyrezo.tuya.R;

public final class DialogFirmwareMinimizeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnOk;

  /**
   * The lookup in bind assigns to this class, so the layout must declare a view of that class or a
   * subclass under cpb_progress. Otherwise the assignment throws ClassCastException.
   */
  @NonNull
  public final CircularProgressBar cpbProgress;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvProgress;

  private DialogFirmwareMinimizeBinding(@NonNull CardView rootView, @NonNull MaterialButton btnOk,
      @NonNull CircularProgressBar cpbProgress, @NonNull TextView tvMessage,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.cpbProgress = cpbProgress;
    this.tvMessage = tvMessage;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirmwareMinimizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirmwareMinimizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation so that bind receives the card, not the parent. The parent
    // only contributes layout params.
    View root = inflater.inflate(R.layout.dialog_firmware_minimize, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirmwareMinimizeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. With tv_progress
    // absent, for instance, the loop reaches its last check and reports tv_progress.
    missingId: {
      id = R.id.btn_ok;
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cpb_progress;
      CircularProgressBar cpbProgress = ViewBindings.findChildViewById(rootView, id);
      if (cpbProgress == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Expects the inflated root to be a CardView.
      return new DialogFirmwareMinimizeBinding((CardView) rootView, btnOk, cpbProgress, tvMessage,
          tvProgress);
    }
    // Resolves the numeric id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

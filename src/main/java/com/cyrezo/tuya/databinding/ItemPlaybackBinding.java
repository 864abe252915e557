/*
 * Binds the views of one playback row whose root is a ConstraintLayout: a time label, a clip
 * label, a thumbnail, two clip containers and several plain Views used as markers or dividers.
 * inflate builds the tree and delegates to bind. bind requires all eight children, reports the
 * first missing one by name, and otherwise passes them to the private constructor. The binding
 * holds its references for as long as the caller keeps it.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class ItemPlaybackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clipText;

  @NonNull
  public final View indicator;

  @NonNull
  public final ImageView ivFrontClip;

  @NonNull
  public final View line;

  /**
   * Both clip containers are required, so a layout must include multiple_clip and single_clip even
   * if only one is shown at a time.
   */
  @NonNull
  public final FrameLayout multipleClip;

  @NonNull
  public final FrameLayout singleClip;

  @NonNull
  public final View spacer;

  @NonNull
  public final TextView time;

  private ItemPlaybackBinding(@NonNull ConstraintLayout rootView, @NonNull TextView clipText,
      @NonNull View indicator, @NonNull ImageView ivFrontClip, @NonNull View line,
      @NonNull FrameLayout multipleClip, @NonNull FrameLayout singleClip, @NonNull View spacer,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.clipText = clipText;
    this.indicator = indicator;
    this.ivFrontClip = ivFrontClip;
    this.line = line;
    this.multipleClip = multipleClip;
    this.singleClip = singleClip;
    this.spacer = spacer;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated row has no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; the row is added explicitly below only when
    // requested.
    View root = inflater.inflate(R.layout.item_playback, parent, false);
    // A true attachToParent with a null parent fails in addView, so callers that attach must
    // supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaybackBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // so its ID can be reported.
    int id;
    missingId: {
      // Checks run from clip_text to time in this order. If indicator and spacer are both missing,
      // id still holds indicator when the block is left, so indicator is the one reported.
      id = R.id.clip_text;
      TextView clipText = ViewBindings.findChildViewById(rootView, id);
      if (clipText == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_front_clip;
      ImageView ivFrontClip = ViewBindings.findChildViewById(rootView, id);
      if (ivFrontClip == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.multiple_clip;
      FrameLayout multipleClip = ViewBindings.findChildViewById(rootView, id);
      if (multipleClip == null) {
        break missingId;
      }

      id = R.id.single_clip;
      FrameLayout singleClip = ViewBindings.findChildViewById(rootView, id);
      if (singleClip == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Succeeds only when the passed root is a ConstraintLayout; otherwise the cast throws
      // ClassCastException.
      return new ItemPlaybackBinding((ConstraintLayout) rootView, clipText, indicator, ivFrontClip,
          line, multipleClip, singleClip, spacer, time);
    }
    // id still holds the value that failed, so the message names exactly that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

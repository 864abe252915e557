/*
 * Binds the no-sound camera layout to typed fields for a title text and two numbered text pairs.
 * inflate expands the layout and passes the root to bind. bind finds each text by ID and builds an
 * immutable holder only when all five exist. Otherwise it throws a NullPointerException naming the
 * first missing ID. The root must be a ConstraintLayout, or the cast in bind fails.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class FragmentCameraNoSoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvNo1;

  @NonNull
  public final TextView tvNo1Text;

  @NonNull
  public final TextView tvNo2;

  @NonNull
  public final TextView tvNo2Text;

  @NonNull
  public final TextView tvTitle;

  private FragmentCameraNoSoundBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvNo1,
      @NonNull TextView tvNo1Text, @NonNull TextView tvNo2, @NonNull TextView tvNo2Text,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvNo1 = tvNo1;
    this.tvNo1Text = tvNo1Text;
    this.tvNo2 = tvNo2;
    this.tvNo2Text = tvNo2Text;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraNoSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraNoSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater size the root for that parent
    // without adding it; attaching, when asked, is done on the next lines.
    View root = inflater.inflate(R.layout.fragment_camera_no_sound, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraNoSoundBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that failed; for
    // example, if tv_no_1 and tv_no_1_text exist but tv_no_2 does not, the exception message ends
    // with tv_no_2's resource name.
    missingId: {
      id = R.id.tv_no_1;
      TextView tvNo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNo1 == null) {
        break missingId;
      }

      id = R.id.tv_no_1_text;
      TextView tvNo1Text = ViewBindings.findChildViewById(rootView, id);
      if (tvNo1Text == null) {
        break missingId;
      }

      id = R.id.tv_no_2;
      TextView tvNo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNo2 == null) {
        break missingId;
      }

      id = R.id.tv_no_2_text;
      TextView tvNo2Text = ViewBindings.findChildViewById(rootView, id);
      if (tvNo2Text == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All five fields share the type TextView, so swapping two arguments here would still
      // compile but would bind the wrong texts; the order must match the constructor's parameters.
      return new FragmentCameraNoSoundBinding((ConstraintLayout) rootView, tvNo1, tvNo1Text, tvNo2,
          tvNo2Text, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

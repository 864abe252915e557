/*
 * Inflates fragment_icode_pairing, or wraps a view already inflated from it, and holds its
 * LinearLayout root with one TextView and one ProgressBar. Both inflate overloads route through
 * bind. bind checks tv_progress and progress_bar in that order and builds the binding through the
 * private constructor only when both are found.
 */
package com.cyrezo.icode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.icode.R;

/**
 * Holds the views of fragment_icode_pairing: the pairing progress as text and as a bar.
 */
public final class FragmentIcodePairingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentIcodePairingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvProgress,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.tvProgress = tvProgress;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIcodePairingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout params are not resolved and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIcodePairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching yields layout params while keeping the
    // inflated root as the result. addView below runs only when attachToParent is true and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_icode_pairing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIcodePairingBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id looked up, so after a break it names the missing view.
    missingId: {
      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Reaching this lookup means tv_progress was already found, so a failure from here on names
      // progress_bar.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentIcodePairingBinding((LinearLayout) rootView, tvProgress, progressBar);
    }
    // getResourceName resolves the int id to a name of the form package:id/tv_progress for the
    // failure message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

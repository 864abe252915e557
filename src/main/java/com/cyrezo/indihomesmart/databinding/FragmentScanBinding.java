/*
 * Binds the views of R.layout.fragment_scan, whose root must be a ConstraintLayout, into one
 * holder of typed references, including the CameraX PreviewView. Both inflate overloads create the
 * tree and pass it to bind, which finds each required child by id and calls the private
 * constructor only when all are found. An instance only refers into that one tree.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;

public final class FragmentScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Typed as the CameraX PreviewView, so the view with id preview_view must be of that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextView tvInputSn;

  @NonNull
  public final TextView tvWarn;

  private FragmentScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull PreviewView previewView,
      @NonNull TextView tvInputSn, @NonNull TextView tvWarn) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.previewView = previewView;
    this.tvInputSn = tvInputSn;
    this.tvWarn = tvWarn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; addView does that afterwards, and parent must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    // id is set before each search, so a break leaves it naming the missing view. The checks run
    // in alphabetical order, so with both preview_view and tvWarn absent, preview_view is the one
    // reported.
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.preview_view;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.tvInputSn;
      TextView tvInputSn = ViewBindings.findChildViewById(rootView, id);
      if (tvInputSn == null) {
        break missingId;
      }

      id = R.id.tvWarn;
      TextView tvWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvWarn == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentScanBinding((ConstraintLayout) rootView, linearLayout, previewView,
          tvInputSn, tvWarn);
    }
    // A missing view is reported by its full resource name, such as one ending in id/tvWarn,
    // through a NullPointerException, so no half-filled binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes the icon, title and two progress bars of a ConstraintLayout-rooted layout as final
 * fields. inflate inflates the layout and passes the root to bind. bind looks up each child by id,
 * icon first and title last, and constructs the binding only when all four are found. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class ViewStepperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ProgressBar leftProgress;

  @NonNull
  public final ProgressBar rightProgress;

  @NonNull
  public final TextView tvTitle;

  private ViewStepperBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ProgressBar leftProgress, @NonNull ProgressBar rightProgress,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.leftProgress = leftProgress;
    this.rightProgress = rightProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStepperBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStepperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself. With attach true the inflater
    // would return the parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.view_stepper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStepperBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // These two ids are camelCase (leftProgress, rightProgress) while the others are snake_case.
      // The lookup must use exactly the name the layout declares.
      id = R.id.leftProgress;
      ProgressBar leftProgress = ViewBindings.findChildViewById(rootView, id);
      if (leftProgress == null) {
        break missingId;
      }

      id = R.id.rightProgress;
      ProgressBar rightProgress = ViewBindings.findChildViewById(rootView, id);
      if (rightProgress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four children were found, so the only remaining failure is a ClassCastException if the
      // root is not a ConstraintLayout.
      return new ViewStepperBinding((ConstraintLayout) rootView, ivIcon, leftProgress,
          rightProgress, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

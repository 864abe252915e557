/*
 * Holds the four TextViews of layout_balloon_app_tour under a LinearLayout root: a description, a
 * next label, a page number and a title. inflate and bind form one path: inflate makes the view
 * tree and may add it to parent, then bind resolves the TextViews by id and either returns the
 * binding or throws. The fields are final and set once in the private constructor, so a binding
 * can only be obtained through bind.
 */
package com.cyrezo.indihomesmart.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.common.R;

/**
 * Binds layout_balloon_app_tour: the content of one app-tour balloon.
 */
public final class LayoutBalloonAppTourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDescBalloon;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPageNumber;

  @NonNull
  public final TextView tvTitleBalloon;

  private LayoutBalloonAppTourBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDescBalloon, @NonNull TextView tvNext, @NonNull TextView tvPageNumber,
      @NonNull TextView tvTitleBalloon) {
    this.rootView = rootView;
    this.tvDescBalloon = tvDescBalloon;
    this.tvNext = tvNext;
    this.tvPageNumber = tvPageNumber;
    this.tvTitleBalloon = tvTitleBalloon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBalloonAppTourBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, so the caller must place getRoot in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBalloonAppTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_balloon_app_tour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBalloonAppTourBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Lookups run in field order, and the first null ends the block with id pointing at that
      // view. For example, a layout that lacks only tv_next reports tv_next.
      id = R.id.tv_desc_balloon;
      TextView tvDescBalloon = ViewBindings.findChildViewById(rootView, id);
      if (tvDescBalloon == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_page_number;
      TextView tvPageNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPageNumber == null) {
        break missingId;
      }

      id = R.id.tv_title_balloon;
      TextView tvTitleBalloon = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBalloon == null) {
        break missingId;
      }

      return new LayoutBalloonAppTourBinding((LinearLayout) rootView, tvDescBalloon, tvNext,
          tvPageNumber, tvTitleBalloon);
    }
    // getResourceName gives the package-qualified name used in the message. An id unknown to these
    // resources would make it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the activity_indibox layout into one object holding its root ConstraintLayout and eight
 * child views: a PreviewView, four androidx legacy Space views, one platform Space, a TextView and
 * a plain View. inflate builds the tree and passes it to bind. bind resolves every child by id
 * before it calls the private constructor, so no public field is ever null. A missing id aborts
 * binding with an exception that names it.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;

public final class ActivityIndiboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final Space spaceBorderBottomLeft;

  @NonNull
  public final Space spaceBorderBottomRight;

  @NonNull
  public final Space spaceBorderTopLeft;

  @NonNull
  public final Space spaceBorderTopRight;

  /**
   * Unlike the four border spaces, this field is the platform android.widget.Space, hence the
   * fully qualified name beside the imported androidx.legacy.widget.Space. The two classes are not
   * interchangeable.
   */
  @NonNull
  public final android.widget.Space spaceTop;

  @NonNull
  public final TextView tvMessage;

  /**
   * Typed only as View, so any element with this id binds, and callers get no widget-specific API
   * through this field.
   */
  @NonNull
  public final View vSquare;

  private ActivityIndiboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull PreviewView previewView, @NonNull Space spaceBorderBottomLeft,
      @NonNull Space spaceBorderBottomRight, @NonNull Space spaceBorderTopLeft,
      @NonNull Space spaceBorderTopRight, @NonNull android.widget.Space spaceTop,
      @NonNull TextView tvMessage, @NonNull View vSquare) {
    this.rootView = rootView;
    this.previewView = previewView;
    this.spaceBorderBottomLeft = spaceBorderBottomLeft;
    this.spaceBorderBottomRight = spaceBorderBottomRight;
    this.spaceBorderTopLeft = spaceBorderTopLeft;
    this.spaceBorderTopRight = spaceBorderTopRight;
    this.spaceTop = spaceTop;
    this.tvMessage = tvMessage;
    this.vSquare = vSquare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIndiboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root itself. Attachment happens below only when requested, and
   * then parent must be non-null.
   */
  @NonNull
  public static ActivityIndiboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_indibox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static ActivityIndiboxBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.preview_view;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.space_border_bottom_left;
      // The lookup result is cast to the declared type on assignment. The layout's element at this
      // id must therefore be an androidx legacy Space or a subclass, or a ClassCastException is
      // thrown instead of the missing-view message.
      Space spaceBorderBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (spaceBorderBottomLeft == null) {
        break missingId;
      }

      id = R.id.space_border_bottom_right;
      Space spaceBorderBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (spaceBorderBottomRight == null) {
        break missingId;
      }

      id = R.id.space_border_top_left;
      Space spaceBorderTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (spaceBorderTopLeft == null) {
        break missingId;
      }

      id = R.id.space_border_top_right;
      Space spaceBorderTopRight = ViewBindings.findChildViewById(rootView, id);
      if (spaceBorderTopRight == null) {
        break missingId;
      }

      id = R.id.space_top;
      // Here the declared type switches to the platform Space, so a layout that used the androidx
      // legacy Space under space_top would fail this cast.
      android.widget.Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.v_square;
      View vSquare = ViewBindings.findChildViewById(rootView, id);
      if (vSquare == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view. The root cast then requires the layout's
      // top element to be a ConstraintLayout.
      return new ActivityIndiboxBinding((ConstraintLayout) rootView, previewView,
          spaceBorderBottomLeft, spaceBorderBottomRight, spaceBorderTopLeft, spaceBorderTopRight,
          spaceTop, tvMessage, vSquare);
    }
    // Turns the numeric id left over from the failed lookup into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

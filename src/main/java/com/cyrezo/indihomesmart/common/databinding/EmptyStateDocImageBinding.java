/*
 * Wraps the empty_state_doc_image layout so callers get typed references to its image and its
 * description text instead of looking them up by ID. Either inflate overload builds the view tree
 * and passes it to bind. bind looks up each child once and stops at the first ID it cannot find,
 * throwing with that ID's resource name.
 */
package com.cyrezo.indihomesmart.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.common.R;

public final class EmptyStateDocImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmptyDoc;

  @NonNull
  public final TextView tvEmptyDesc;

  /**
   * Private, so every instance comes from bind, which has already checked that both children
   * exist.
   */
  private EmptyStateDocImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEmptyDoc, @NonNull TextView tvEmptyDesc) {
    this.rootView = rootView;
    this.ivEmptyDoc = ivEmptyDoc;
    this.tvEmptyDesc = tvEmptyDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateDocImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyStateDocImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout's own root; attaching is done
    // by hand below. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.empty_state_doc_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateDocImageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the error path while id still holds
    // the ID that failed. For example, if iv_empty_doc is found but tv_empty_desc is not, id
    // equals R.id.tv_empty_desc when the message is built.
    missingId: {
      id = R.id.iv_empty_doc;
      ImageView ivEmptyDoc = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyDoc == null) {
        break missingId;
      }

      id = R.id.tv_empty_desc;
      TextView tvEmptyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDesc == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new EmptyStateDocImageBinding((ConstraintLayout) rootView, ivEmptyDoc, tvEmptyDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

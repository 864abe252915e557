/*
 * Inflates the content_zoom layout, or wraps a view already inflated from it, and exposes its
 * LinearLayout root and three ImageViews as final fields. Both inflate overloads end in bind. bind
 * looks up each child by id in a fixed order and either builds the binding or throws. The
 * constructor is private and only bind calls it, so an instance always holds three non-null views.
 */
package com.cyrezo.icode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.icode.R;

/**
 * Holds the views of content_zoom, the zoom popup of the legacy player: zoom out, zoom in and
 * close.
 */
public final class ContentZoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btZoomOut;

  @NonNull
  public final ImageView btZoomIn;

  @NonNull
  public final ImageView btClose;

  private ContentZoomBinding(@NonNull LinearLayout rootView, @NonNull ImageView btZoomOut,
      @NonNull ImageView btZoomIn, @NonNull ImageView btClose) {
    this.rootView = rootView;
    this.btZoomOut = btZoomOut;
    this.btZoomIn = btZoomIn;
    this.btClose = btClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentZoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the layout's root layout_ attributes get no parent to resolve
    // against, and the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false lets the parent supply layout params while
    // still returning the inflated root itself. attachToParent true needs a non-null parent,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.content_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentZoomBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id looked up, so after a break it names the missing view.
    missingId: {
      id = R.id.bt_zoom_out;
      ImageView btZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (btZoomOut == null) {
        break missingId;
      }

      id = R.id.bt_zoom_in;
      ImageView btZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (btZoomIn == null) {
        break missingId;
      }

      id = R.id.bt_close;
      ImageView btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new ContentZoomBinding((LinearLayout) rootView, btZoomOut, btZoomIn, btClose);
    }
    // If bt_zoom_out is found but bt_zoom_in is not, id is R.id.bt_zoom_in here and the message
    // ends with its resource name, of the form package:id/bt_zoom_in.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

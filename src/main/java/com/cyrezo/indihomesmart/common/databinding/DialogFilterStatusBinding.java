/*
 * Binds dialog_filter_status and exposes its single RecyclerView of statuses so a dialog can fill
 * it. inflate passes the new root to bind, which throws, naming rv_status, if that list is
 * missing.
 */
package com.cyrezo.indihomesmart.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.common.R;

/**
 * Binds dialog_filter_status: the list of transaction statuses to filter by.
 */
public final class DialogFilterStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvStatus;

  private DialogFilterStatusBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvStatus) {
    this.rootView = rootView;
    this.rvStatus = rvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the parent, if any, only shapes the root's layout parameters here.
    View root = inflater.inflate(R.layout.dialog_filter_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // rv_status is the only required child, so any missing-view error reports it.
      id = R.id.rv_status;
      RecyclerView rvStatus = ViewBindings.findChildViewById(rootView, id);
      if (rvStatus == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new DialogFilterStatusBinding((LinearLayout) rootView, rvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

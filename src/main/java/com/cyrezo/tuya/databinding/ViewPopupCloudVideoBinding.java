/*
 * Binds a ConstraintLayout-rooted popup layout containing a close ImageButton, a RecyclerView and
 * a date text. inflate builds the view tree and delegates to bind, which resolves the three
 * children by id in a fixed order. bind throws a NullPointerException naming the first absent
 * child. The RecyclerView is only exposed here, and nothing in this binding sets an adapter on it.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class ViewPopupCloudVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ivClose;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvDate;

  private ViewPopupCloudVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ivClose, @NonNull RecyclerView rvContent, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvContent = rvContent;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupCloudVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root element's layout width and height attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupCloudVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. Attachment, when requested, is done by addView so that
    // bind receives the inflated root: with true, the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.view_popup_cloud_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupCloudVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageButton ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Built only when ivClose, rvContent and tvDate were all found, so each field refers to a
      // descendant of the same root.
      return new ViewPopupCloudVideoBinding((ConstraintLayout) rootView, ivClose, rvContent, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

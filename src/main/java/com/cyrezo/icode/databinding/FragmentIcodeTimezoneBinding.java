/*
 * Inflates fragment_icode_timezone, or wraps a view already inflated from it, and holds its
 * FrameLayout root with a RecyclerView and a ProgressBar. Both inflate overloads lead to bind.
 * bind looks up recycler_view and then progressbar, and builds the binding through the private
 * constructor only when both exist. Otherwise it throws with the missing id's name.
 */
package com.cyrezo.icode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.icode.R;

/**
 * Holds the views of fragment_icode_timezone: the zone list and the progress shown while the
 * camera takes the new zone.
 */
public final class FragmentIcodeTimezoneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar progressbar;

  private FragmentIcodeTimezoneBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ProgressBar progressbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.progressbar = progressbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIcodeTimezoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is returned detached and its layout params are not
    // resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIcodeTimezoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. addView below attaches when asked, which keeps the
    // inflated root as the bound view and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_icode_timezone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIcodeTimezoneBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id looked up, so after a break it names the missing view.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Searching only under rootView keeps this lookup from matching the progressbar id of other
      // layouts that share R.id.progressbar.
      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      // This root is cast to FrameLayout, not LinearLayout, so the layout's top element must be a
      // FrameLayout or a ClassCastException follows.
      return new FragmentIcodeTimezoneBinding((FrameLayout) rootView, recyclerView, progressbar);
    }
    // With recycler_view absent the exception names recycler_view, and progressbar is not looked
    // up at all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates fragment_icode_connection, or wraps a view already inflated from it, and holds its
 * LinearLayout root and one RecyclerView. The inflate overloads hand the root to bind, which finds
 * rv_connection and then calls the private constructor, or throws.
 */
package com.cyrezo.icode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.icode.R;

/**
 * Holds the views of fragment_icode_connection: the list to pick the camera's network from.
 */
public final class FragmentIcodeConnectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvConnection;

  private FragmentIcodeConnectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvConnection) {
    this.rootView = rootView;
    this.rvConnection = rvConnection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIcodeConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attach false returns a detached root whose layout params come
    // from no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIcodeConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below so that bind receives
    // the inflated root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_icode_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIcodeConnectionBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id looked up, so after a break it names the missing view.
    missingId: {
      // The search covers the views under rootView, so a RecyclerView with this id elsewhere in
      // the window is not picked up.
      id = R.id.rv_connection;
      RecyclerView rvConnection = ViewBindings.findChildViewById(rootView, id);
      if (rvConnection == null) {
        break missingId;
      }

      // The root view must be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentIcodeConnectionBinding((LinearLayout) rootView, rvConnection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the item_time_zone layout so callers avoid repeated id
 * lookups. Either inflate overload creates the view tree and hands it to bind, which resolves four
 * required children by id and wraps them with the root. Bind can also be called directly on an
 * already inflated view. Every reference is fixed at construction, so an instance stays tied to
 * the one view tree it was built from.
 */
package com.cyrezo.icode.databinding;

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

import com.cyrezo.icode.R;

public final class ItemTimeZoneBinding implements ViewBinding {
  /**
   * Root of the layout. Bind casts the given view to ConstraintLayout, so a root of any other type
   * fails at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTimezone;

  @NonNull
  public final View viewSeparator;

  private ItemTimeZoneBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSelected,
      @NonNull TextView tvLocation, @NonNull TextView tvTimezone, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.tvLocation = tvLocation;
    this.tvTimezone = tvTimezone;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent supply layout params without adding the view, so addView
    // below runs only when asked. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_time_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeZoneBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so after a break id still names the first missing
    // child. For example, a layout lacking tv_location stops there and never checks tv_timezone.
    missingId: {
      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_timezone;
      TextView tvTimezone = ViewBindings.findChildViewById(rootView, id);
      if (tvTimezone == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      return new ItemTimeZoneBinding((ConstraintLayout) rootView, ivSelected, tvLocation,
          tvTimezone, viewSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

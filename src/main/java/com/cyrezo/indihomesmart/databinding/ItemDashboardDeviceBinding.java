/*
 * Wraps a layout whose root is itself a single TextView, so the binding does no child lookups and
 * keeps only that root. Both inflate overloads end in bind, which only casts the inflated view.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyrezo.indihomesmart.R;

/**
 * View binding for R.layout.item_dashboard_device.
 */
public final class ItemDashboardDeviceBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemDashboardDeviceBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only for layout parameters; attaching is done by hand
   * afterwards. A null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static ItemDashboardDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dashboard_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardDeviceBinding bind(@NonNull View rootView) {
    // Throws ClassCastException when the view passed in is not a TextView.
    return new ItemDashboardDeviceBinding((TextView) rootView);
  }
}

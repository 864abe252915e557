/*
 * Binds the activity_property_value_picker layout, whose root is itself the RecyclerView, so the
 * binding's root and rvPropertyValues are one object. inflate builds the tree and passes it to
 * bind, which only checks for null and casts.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyrezo.tuya.R;

public final class ActivityPropertyValuePickerBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvPropertyValues;

  private ActivityPropertyValuePickerBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvPropertyValues) {
    this.rootView = rootView;
    this.rvPropertyValues = rvPropertyValues;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPropertyValuePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPropertyValuePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_property_value_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPropertyValuePickerBinding bind(@NonNull View rootView) {
    // Explicit null check, because there is no child lookup here; casting null does not throw, so
    // a null root would otherwise pass through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is done; the root is cast, which throws ClassCastException if the layout root
    // is not a RecyclerView.
    RecyclerView rvPropertyValues = (RecyclerView) rootView;

    return new ActivityPropertyValuePickerBinding((RecyclerView) rootView, rvPropertyValues);
  }
}

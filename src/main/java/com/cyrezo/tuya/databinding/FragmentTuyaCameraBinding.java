/*
 * Wraps the camera layout, whose only bound view is its root, a TuyaCameraView, so no child
 * lookups are done. inflate creates the view; bind only checks that it is non-null and casts it.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyrezo.tuya.R;
import com.tuya.smart.camera.middleware.widget.TuyaCameraView;

/**
 * A view binding for the fragment_tuya_camera layout
 */
public final class FragmentTuyaCameraBinding implements ViewBinding {
  /**
   * The layout's root and the binding's only field; getRoot returns it typed as TuyaCameraView.
   */
  @NonNull
  private final TuyaCameraView rootView;

  private FragmentTuyaCameraBinding(@NonNull TuyaCameraView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TuyaCameraView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTuyaCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTuyaCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tuya_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTuyaCameraBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only validation, so a null view
    // fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a TuyaCameraView.
    return new FragmentTuyaCameraBinding((TuyaCameraView) rootView);
  }
}

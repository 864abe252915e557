/*
 * Inflates fragment_icode_camera, or wraps a view already inflated from it, and holds its
 * FrameLayout root and its single P2PView child. Both inflate overloads go through bind. bind
 * builds the binding only when the p2p_view child is found, and throws otherwise.
 */
package com.cyrezo.icode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.p2p.core.P2PView;

import com.cyrezo.icode.R;

/**
 * Holds the views of fragment_icode_camera: the P2P video surface of the live camera.
 */
public final class FragmentIcodeCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final P2PView p2pView;

  private FragmentIcodeCameraBinding(@NonNull FrameLayout rootView, @NonNull P2PView p2pView) {
    this.rootView = rootView;
    this.p2pView = p2pView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIcodeCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIcodeCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root its layout params. addView
    // below then attaches only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_icode_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIcodeCameraBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id looked up, so after a break it names the missing view.
    missingId: {
      // With a single lookup, p2p_view is the only id the exception below can name.
      id = R.id.p2p_view;
      P2PView p2pView = ViewBindings.findChildViewById(rootView, id);
      if (p2pView == null) {
        break missingId;
      }

      // Unlike most layouts here, this root is cast to FrameLayout, so the layout's root element
      // must be a FrameLayout.
      return new FragmentIcodeCameraBinding((FrameLayout) rootView, p2pView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

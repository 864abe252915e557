/*
 * Gives typed access to eight child views of mixed types in the camera multiview layout, under a
 * ConstraintLayout root. The inflate overloads build the tree and defer to bind. bind resolves the
 * children one by one in a fixed order and stops at the first that is absent, naming it in the
 * thrown exception. Once built, the holder keeps final references, so it reflects the tree as it
 * was when bound.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class ActivityCameraMultiviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View margin;

  @NonNull
  public final SwipeRefreshLayout srlMultiview;

  @NonNull
  public final ImageView toggle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout vCameras;

  @NonNull
  public final LinearLayout vCamerasGrid1;

  @NonNull
  public final LinearLayout vCamerasGrid2;

  @NonNull
  public final ViewAnimator viewAnimator;

  private ActivityCameraMultiviewBinding(@NonNull ConstraintLayout rootView, @NonNull View margin,
      @NonNull SwipeRefreshLayout srlMultiview, @NonNull ImageView toggle,
      @NonNull Toolbar toolbar, @NonNull LinearLayout vCameras, @NonNull LinearLayout vCamerasGrid1,
      @NonNull LinearLayout vCamerasGrid2, @NonNull ViewAnimator viewAnimator) {
    this.rootView = rootView;
    this.margin = margin;
    this.srlMultiview = srlMultiview;
    this.toggle = toggle;
    this.toolbar = toolbar;
    this.vCameras = vCameras;
    this.vCamerasGrid1 = vCamerasGrid1;
    this.vCamerasGrid2 = vCamerasGrid2;
    this.viewAnimator = viewAnimator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraMultiviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraMultiviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so a given parent only shapes the root's layout params; attaching is a
    // separate step.
    View root = inflater.inflate(R.layout.activity_camera_multiview, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraMultiviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // id always holds the ID of the lookup in progress, so after a break it names exactly the view
    // that was absent.
    missingId: {
      id = R.id.margin;
      View margin = ViewBindings.findChildViewById(rootView, id);
      if (margin == null) {
        break missingId;
      }

      id = R.id.srl_multiview;
      SwipeRefreshLayout srlMultiview = ViewBindings.findChildViewById(rootView, id);
      if (srlMultiview == null) {
        break missingId;
      }

      // For example, if margin and srl_multiview resolve but toggle does not, id is R.id.toggle at
      // the break and the message ends with that resource name. The remaining five views are never
      // searched.
      id = R.id.toggle;
      ImageView toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.v_cameras;
      LinearLayout vCameras = ViewBindings.findChildViewById(rootView, id);
      if (vCameras == null) {
        break missingId;
      }

      id = R.id.v_cameras_grid_1;
      LinearLayout vCamerasGrid1 = ViewBindings.findChildViewById(rootView, id);
      if (vCamerasGrid1 == null) {
        break missingId;
      }

      id = R.id.v_cameras_grid_2;
      LinearLayout vCamerasGrid2 = ViewBindings.findChildViewById(rootView, id);
      if (vCamerasGrid2 == null) {
        break missingId;
      }

      id = R.id.view_animator;
      ViewAnimator viewAnimator = ViewBindings.findChildViewById(rootView, id);
      if (viewAnimator == null) {
        break missingId;
      }

      // Three arguments are LinearLayouts, so swapping vCameras, vCamerasGrid1 or vCamerasGrid2
      // here would still compile but bind the wrong views. The order must match the constructor's
      // parameters.
      return new ActivityCameraMultiviewBinding((ConstraintLayout) rootView, margin, srlMultiview,
          toggle, toolbar, vCameras, vCamerasGrid1, vCamerasGrid2, viewAnimator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

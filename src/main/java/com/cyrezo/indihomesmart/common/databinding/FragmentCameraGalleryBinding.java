/*
 * Maps the fragment_camera_gallery layout to typed fields: two cards, one for photos and one for
 * videos, plus a close icon. Inflating and binding share one path. The inflate overloads create
 * the view tree and call bind, which finds each child by ID. bind either returns a complete
 * binding or throws naming the first absent view.
 */
package com.cyrezo.indihomesmart.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.common.R;

public final class FragmentCameraGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvPhoto;

  @NonNull
  public final CardView cvVideo;

  @NonNull
  public final ImageView ivClose;

  /**
   * Private, so the three child fields are set only after bind has confirmed each one.
   */
  private FragmentCameraGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvPhoto, @NonNull CardView cvVideo, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.cvPhoto = cvPhoto;
    this.cvVideo = cvVideo;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so inflate returns this layout's root,
    // which bind needs.
    View root = inflater.inflate(R.layout.fragment_camera_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraGalleryBinding bind(@NonNull View rootView) {
    int id;
    // The two cards use the camelCase IDs cvPhoto and cvVideo, while the close icon uses iv_close.
    // The field names follow these IDs as written.
    missingId: {
      id = R.id.cvPhoto;
      CardView cvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cvPhoto == null) {
        break missingId;
      }

      id = R.id.cvVideo;
      CardView cvVideo = ViewBindings.findChildViewById(rootView, id);
      if (cvVideo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Order of arguments matches the constructor: photo card, video card, close icon.
      return new FragmentCameraGalleryBinding((ConstraintLayout) rootView, cvPhoto, cvVideo,
          ivClose);
    }
    // getResourceName turns the numeric ID into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

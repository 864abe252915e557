/*
 * Holds typed references to a ConstraintLayout-rooted layout with a button, an image and two text
 * views. inflate produces the root, and bind resolves the four children by id in a fixed order,
 * returning a binding only if all exist. A missing child ends binding with a NullPointerException
 * naming that id.
 */
package com.cyrezo.tuya.databinding;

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

import com.google.android.material.button.MaterialButton;
import com.cyrezo.tuya.R;

public final class ViewSdCardNotFoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as MaterialButton here. The failed-voucher binding also looks up an R.id.btn_ok but
   * types it as AppCompatButton, because each binding casts according to its own layout.
   */
  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private ViewSdCardNotFoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnOk, @NonNull TextView description, @NonNull ImageView image,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.description = description;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSdCardNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSdCardNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_sd_card_not_found, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSdCardNotFoundBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_ok;
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewSdCardNotFoundBinding((ConstraintLayout) rootView, btnOk, description, image,
          title);
    }
    // Example: a layout lacking image reaches here with id = R.id.image. title was never checked,
    // so a second missing view stays unreported until the first is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

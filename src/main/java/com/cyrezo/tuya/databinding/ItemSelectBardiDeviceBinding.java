/*
 * Binds one device-choice item whose root is a ConstraintLayout wrapping a separate inner
 * CardView, an icon and a name label. inflate builds the layout and passes it to bind. bind
 * requires each of the three children and names the first missing one in its exception, otherwise
 * handing them to the private constructor.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class ItemSelectBardiDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This inner card is a child found by ID, distinct from rootView, which is the outer
   * ConstraintLayout.
   */
  @NonNull
  public final CardView cvRoot;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  private ItemSelectBardiDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvRoot, @NonNull ImageView ivIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cvRoot = cvRoot;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectBardiDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the item is returned detached, without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectBardiDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done only by the explicit addView below.
    View root = inflater.inflate(R.layout.item_select_bardi_device, parent, false);
    // Callers passing attachToParent as true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectBardiDeviceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // so its ID can be reported.
    int id;
    missingId: {
      // Checked in the order cv_root, iv_icon, tv_name, so with iv_icon and tv_name both missing,
      // iv_icon is reported.
      id = R.id.cv_root;
      CardView cvRoot = ViewBindings.findChildViewById(rootView, id);
      if (cvRoot == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException unless the passed root is a ConstraintLayout.
      return new ItemSelectBardiDeviceBinding((ConstraintLayout) rootView, cvRoot, ivIcon, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

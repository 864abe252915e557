/*
 * Gives typed, non-null references to the views of the fragment_eazy_cam_cloud_service layout: an
 * empty-state group with its image and two texts, and a RecyclerView. Both inflate overloads build
 * the view tree and pass its root to bind. bind looks up each required child in a fixed order and
 * only then calls the private constructor. If any child is absent it throws, so a binding never
 * exists with an unset field.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;

public final class FragmentEazyCamCloudServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, not to a
   * container.
   */
  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final ImageView ivEmptyDevice;

  @NonNull
  public final RecyclerView rvCloudInvoice;

  @NonNull
  public final TextView tvEmptyDesc;

  @NonNull
  public final TextView tvEmptyTitle;

  private FragmentEazyCamCloudServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupEmpty, @NonNull ImageView ivEmptyDevice,
      @NonNull RecyclerView rvCloudInvoice, @NonNull TextView tvEmptyDesc,
      @NonNull TextView tvEmptyTitle) {
    this.rootView = rootView;
    this.groupEmpty = groupEmpty;
    this.ivEmptyDevice = ivEmptyDevice;
    this.rvCloudInvoice = rvCloudInvoice;
    this.tvEmptyDesc = tvEmptyDesc;
    this.tvEmptyTitle = tvEmptyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEazyCamCloudServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEazyCamCloudServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so any parent only supplies layout params; attaching is left to
    // addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_eazy_cam_cloud_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEazyCamCloudServiceBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.group_empty;
      Group groupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupEmpty == null) {
        break missingId;
      }

      id = R.id.iv_empty_device;
      ImageView ivEmptyDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyDevice == null) {
        break missingId;
      }

      id = R.id.rv_cloud_invoice;
      RecyclerView rvCloudInvoice = ViewBindings.findChildViewById(rootView, id);
      if (rvCloudInvoice == null) {
        break missingId;
      }

      id = R.id.tv_empty_desc;
      TextView tvEmptyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDesc == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new FragmentEazyCamCloudServiceBinding((ConstraintLayout) rootView, groupEmpty,
          ivEmptyDevice, rvCloudInvoice, tvEmptyDesc, tvEmptyTitle);
    }
    // Example: with rv_cloud_invoice absent, id still holds R.id.rv_cloud_invoice from the step
    // that broke out, and the message ends in id/rv_cloud_invoice. The two views found before it
    // are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

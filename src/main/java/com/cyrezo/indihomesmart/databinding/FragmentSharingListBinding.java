/*
 * Gives typed access to the views of the fragment_sharing_list layout, so callers avoid repeated
 * id lookups. Both inflate methods build the view tree and pass its root to bind. bind finds each
 * required child by id and hands them all to the private constructor. If a child is missing, bind
 * throws a NullPointerException that names the id, and no object is built. Every reference is
 * final and set once, so a holder always matches the tree it was bound to.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.cyrezo.indihomesmart.R;

public final class FragmentSharingListBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so a layout whose root is another type fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout cvAddAkunSharing;

  @NonNull
  public final ImageView ivArrowAdd;

  @NonNull
  public final RecyclerView rvAccount;

  @NonNull
  public final Toolbar toolbar;

  private FragmentSharingListBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout cvAddAkunSharing,
      @NonNull ImageView ivArrowAdd, @NonNull RecyclerView rvAccount,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cvAddAkunSharing = cvAddAkunSharing;
    this.ivArrowAdd = ivArrowAdd;
    this.rvAccount = rvAccount;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSharingListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSharingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching is false lets the inflater build layout params for that
    // parent. Attaching then happens below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_sharing_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSharingListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // On each failed lookup the code breaks out of this labelled block with id still set to the
    // missing id. When several views are missing, only the first one in this order is reported.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cv_add_akun_sharing;
      ConstraintLayout cvAddAkunSharing = ViewBindings.findChildViewById(rootView, id);
      if (cvAddAkunSharing == null) {
        break missingId;
      }

      id = R.id.iv_arrow_add;
      ImageView ivArrowAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowAdd == null) {
        break missingId;
      }

      id = R.id.rv_account;
      RecyclerView rvAccount = ViewBindings.findChildViewById(rootView, id);
      if (rvAccount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentSharingListBinding((LinearLayout) rootView, appBar, cvAddAkunSharing,
          ivArrowAdd, rvAccount, toolbar);
    }
    // getResourceName turns the numeric id into its full resource name for the message. For
    // example, a missing toolbar gives a name ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

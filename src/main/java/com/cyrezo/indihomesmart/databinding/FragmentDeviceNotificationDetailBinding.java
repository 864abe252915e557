/*
 * Holds typed references to the ten required child views of the
 * fragment_device_notification_detail layout. The inflate overloads inflate that layout and pass
 * its root to bind. Bind looks up each id in a fixed order from backButton to title and calls the
 * private constructor only when all of them are present. A missing view stops the search at the
 * first gap and is reported by resource name in a NullPointerException.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;

public final class FragmentDeviceNotificationDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  /**
   * Typed as TextView even though named as a button, so only TextView methods are available
   * without a cast; deleteButton is typed the same way.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final AppCompatImageView copyButton;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final AppCompatImageView deleteMessageButton;

  @NonNull
  public final View divider;

  /**
   * A FragmentContainerView, a host in which a FragmentManager can place a fragment by this
   * container's id.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ConstraintLayout messageActionView;

  /**
   * A ViewAnimator shows one child at a time, chosen by the caller through setDisplayedChild.
   */
  @NonNull
  public final ViewAnimator messageActionViewAnimator;

  @NonNull
  public final TextView title;

  private FragmentDeviceNotificationDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull TextView cancelButton,
      @NonNull AppCompatImageView copyButton, @NonNull TextView deleteButton,
      @NonNull AppCompatImageView deleteMessageButton, @NonNull View divider,
      @NonNull FragmentContainerView fragmentContainer,
      @NonNull ConstraintLayout messageActionView,
      @NonNull ViewAnimator messageActionViewAnimator, @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cancelButton = cancelButton;
    this.copyButton = copyButton;
    this.deleteButton = deleteButton;
    this.deleteMessageButton = deleteMessageButton;
    this.divider = divider;
    this.fragmentContainer = fragmentContainer;
    this.messageActionView = messageActionView;
    this.messageActionViewAnimator = messageActionViewAnimator;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceNotificationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceNotificationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than parent, which
    // is the tree bind must inspect; attaching is done afterwards by hand and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_device_notification_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceNotificationDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, which is reported below.
    int id;
    // Lookup order decides the reported id: if both copyButton and title are absent, the error
    // names copyButton because the search stops at the first gap.
    missingId: {
      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.copyButton;
      AppCompatImageView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.deleteMessageButton;
      AppCompatImageView deleteMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteMessageButton == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is typed as plain View, so a view of any class with this id passes the lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.messageActionView;
      ConstraintLayout messageActionView = ViewBindings.findChildViewById(rootView, id);
      if (messageActionView == null) {
        break missingId;
      }

      id = R.id.messageActionViewAnimator;
      ViewAnimator messageActionViewAnimator = ViewBindings.findChildViewById(rootView, id);
      if (messageActionViewAnimator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new FragmentDeviceNotificationDetailBinding((ConstraintLayout) rootView, backButton,
          cancelButton, copyButton, deleteButton, deleteMessageButton, divider, fragmentContainer,
          messageActionView, messageActionViewAnimator, title);
    }
    // getResourceName converts the failing numeric id into its full resource name for the message;
    // the unchecked exception then leaves bind and either inflate overload.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

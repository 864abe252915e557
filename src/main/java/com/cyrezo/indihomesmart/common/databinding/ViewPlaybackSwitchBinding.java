/*
 * Wraps the inflated playback switch layout: its root ConstraintLayout plus two image views found
 * by ID and kept as final fields. Both inflate overloads end in bind, which looks up each child
 * and throws if one is absent. As a result, any instance that gets built holds non-null references
 * to both views.
 */
package com.cyrezo.indihomesmart.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.common.R;

public final class ViewPlaybackSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView resourceCloud;

  @NonNull
  public final AppCompatImageView resourceSdCard;

  private ViewPlaybackSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView resourceCloud, @NonNull AppCompatImageView resourceSdCard) {
    this.rootView = rootView;
    this.resourceCloud = resourceCloud;
    this.resourceSdCard = resourceSdCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static ViewPlaybackSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToRoot false, so parent only supplies layout params,
   * and the root is then added by hand when attachToParent is true. A null parent with
   * attachToParent true fails with a NullPointerException at addView.
   */
  @NonNull
  public static ViewPlaybackSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_playback_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlaybackSwitchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // missing view. For example, if resource_cloud is found but resource_sd_card is not, the
    // message ends with a name such as package:id/resource_sd_card.
    missingId: {
      id = R.id.resource_cloud;
      AppCompatImageView resourceCloud = ViewBindings.findChildViewById(rootView, id);
      if (resourceCloud == null) {
        break missingId;
      }

      id = R.id.resource_sd_card;
      AppCompatImageView resourceSdCard = ViewBindings.findChildViewById(rootView, id);
      if (resourceSdCard == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new ViewPlaybackSwitchBinding((ConstraintLayout) rootView, resourceCloud,
          resourceSdCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives a screen typed access to the views of the installation layout: a cancel button, three
 * image views, three StepperView instances and two text views. Both inflate overloads end in bind,
 * which looks up all nine children by id. Only when every lookup succeeds does bind pass them,
 * with the root cast to ConstraintLayout, to the private constructor. All references are then held
 * in final fields.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;
import com.cyrezo.tuya.presentation.adddevice.installation.view.StepperView;

public final class FragmentTuyaInstallationBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts it to ConstraintLayout only after all nine lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView ivAnimation;

  @NonNull
  public final ImageView ivAnimationBg;

  @NonNull
  public final ImageView ivSearch;

  /**
   * step1, step2 and step3 are separate StepperView instances, each found by its own id. The
   * lookup's generic cast requires each of those ids to be declared with that type or a subclass.
   */
  @NonNull
  public final StepperView step1;

  @NonNull
  public final StepperView step2;

  @NonNull
  public final StepperView step3;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTimer;

  /**
   * Private, so an instance can only come from bind, which has already checked every argument for
   * null.
   */
  private FragmentTuyaInstallationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull ImageView ivAnimation, @NonNull ImageView ivAnimationBg,
      @NonNull ImageView ivSearch, @NonNull StepperView step1, @NonNull StepperView step2,
      @NonNull StepperView step3, @NonNull TextView tvSubtitle, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.ivAnimation = ivAnimation;
    this.ivAnimationBg = ivAnimationBg;
    this.ivSearch = ivSearch;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
    this.tvSubtitle = tvSubtitle;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTuyaInstallationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTuyaInstallationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it. attachToRoot is
    // always false, so the layout's own root is returned.
    View root = inflater.inflate(R.layout.fragment_tuya_installation, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTuyaInstallationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block to the exception below, with id still
    // holding the id that was being looked up.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.iv_animation;
      ImageView ivAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimation == null) {
        break missingId;
      }

      id = R.id.iv_animation_bg;
      ImageView ivAnimationBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimationBg == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.step_1;
      StepperView step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step_2;
      StepperView step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step_3;
      StepperView step3 = ViewBindings.findChildViewById(rootView, id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views.
      return new FragmentTuyaInstallationBinding((ConstraintLayout) rootView, btnCancel,
          ivAnimation, ivAnimationBg, ivSearch, step1, step2, step3, tvSubtitle, tvTimer);
    }
    // For example, if step_2 is missing, the lookups for btn_cancel through step_1 have already
    // succeeded. id holds R.id.step_2, and the message ends with a name of the form
    // package:id/step_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

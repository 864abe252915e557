/*
 * Binds the views of R.layout.fragment_register_google_failed, whose root must be a
 * ConstraintLayout, into one holder of typed references. Both inflate overloads produce the root
 * and pass it to bind, which finds each required child by id. Only when all are present does bind
 * call the private constructor that fills the public final fields. Nothing is shared between
 * instances.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;

public final class FragmentRegisterGoogleFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both buttons are AppCompatButton, so views with these ids must be that class or a subclass, or
   * the typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatButton bMasuk;

  @NonNull
  public final AppCompatButton bTryAgain;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Held as plain View, so any view class with the id vIndicator satisfies the lookup.
   */
  @NonNull
  public final View vIndicator;

  private FragmentRegisterGoogleFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton bMasuk, @NonNull AppCompatButton bTryAgain,
      @NonNull ImageView ivIcon, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull View vIndicator) {
    this.rootView = rootView;
    this.bMasuk = bMasuk;
    this.bTryAgain = bTryAgain;
    this.ivIcon = ivIcon;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vIndicator = vIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root gets no parent layout params and the caller attaches it.
   */
  @NonNull
  public static FragmentRegisterGoogleFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment happens through addView after inflation, never inside inflate, and needs a non-null
   * parent when attachToParent is true.
   */
  @NonNull
  public static FragmentRegisterGoogleFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_register_google_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterGoogleFailedBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    // id is updated before each lookup, so the first null breaks out with id naming that view. The
    // order is alphabetical by id, so if both bTryAgain and tvTitle are missing, bTryAgain is
    // reported.
    missingId: {
      id = R.id.bMasuk;
      AppCompatButton bMasuk = ViewBindings.findChildViewById(rootView, id);
      if (bMasuk == null) {
        break missingId;
      }

      id = R.id.bTryAgain;
      AppCompatButton bTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (bTryAgain == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vIndicator;
      View vIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vIndicator == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentRegisterGoogleFailedBinding((ConstraintLayout) rootView, bMasuk,
          bTryAgain, ivIcon, tvSubtitle, tvTitle, vIndicator);
    }
    // The resource name of the missing id, such as one ending in id/ivIcon, goes into a
    // NullPointerException; no partial binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives a screen typed access to the views of the installation-failed layout: a help view, a retry
 * button, a warning image, a list and a title. Both inflate overloads end in bind, which requires
 * all five children. Only when every lookup succeeds does bind build the binding with the root
 * cast to ConstraintLayout. All references are held in final fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class FragmentTuyaInstallationFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, so only TextView members are available through this field.
   */
  @NonNull
  public final TextView btnHelp;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ImageView ivWarning;

  /**
   * Only the view is bound. Nothing here sets an adapter or a layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  private FragmentTuyaInstallationFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnHelp, @NonNull Button btnRetry, @NonNull ImageView ivWarning,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnHelp = btnHelp;
    this.btnRetry = btnRetry;
    this.ivWarning = ivWarning;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTuyaInstallationFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTuyaInstallationFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout's own root is returned even when parent is given
    // for layout params.
    View root = inflater.inflate(R.layout.fragment_tuya_installation_failed, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTuyaInstallationFailedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block to the exception below, with id still
    // holding the id that was being looked up.
    missingId: {
      id = R.id.btn_help;
      TextView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views. The cast assumes the layout's root is a
      // ConstraintLayout.
      return new FragmentTuyaInstallationFailedBinding((ConstraintLayout) rootView, btnHelp,
          btnRetry, ivWarning, recyclerView, tvTitle);
    }
    // For example, if recycler_view is missing, id holds R.id.recycler_view and the message ends
    // with a name of the form package:id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

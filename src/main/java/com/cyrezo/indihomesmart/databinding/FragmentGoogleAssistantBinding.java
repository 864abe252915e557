/*
 * Binds the fragment_google_assistant layout to six required child views under a ConstraintLayout
 * root: app bar, toolbar, a button, an icon and two TextViews. The static inflate methods create
 * the view tree and route it through bind. bind checks each child in turn and creates the instance
 * only when all are found. Otherwise it throws a NullPointerException carrying the resource name
 * of the first missing view.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.cyrezo.indihomesmart.R;

public final class FragmentGoogleAssistantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * A plain android.widget.Button, so the layout's btn_see_instruction view must be a Button or a
   * subclass.
   */
  @NonNull
  public final Button btnSeeInstruction;

  @NonNull
  public final ImageView ivIcon;

  /**
   * textView2 and textView3 mirror the IDs textView2 and textView3 exactly; a change to either ID
   * changes which view these fields refer to.
   */
  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final Toolbar toolbar;

  private FragmentGoogleAssistantBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull Button btnSeeInstruction, @NonNull ImageView ivIcon,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnSeeInstruction = btnSeeInstruction;
    this.ivIcon = ivIcon;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoogleAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so no layout params come from a container and the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoogleAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach; when attachToParent is true the view is added below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_google_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoogleAssistantBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // app_bar and toolbar are IDs shared with other bindings here, but each lookup only searches
      // under this rootView.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_see_instruction;
      Button btnSeeInstruction = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeInstruction == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All six lookups succeeded at this point; a root of another class than ConstraintLayout
      // throws ClassCastException on the cast.
      return new FragmentGoogleAssistantBinding((ConstraintLayout) rootView, appBar,
          btnSeeInstruction, ivIcon, textView2, textView3, toolbar);
    }
    // Example: if iv_icon is absent, id still holds R.id.iv_icon from the step that broke out, and
    // the message ends in id/iv_icon; app_bar and btn_see_instruction were already found and are
    // dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the fragment_voice_control layout: an app bar, a toolbar and a list, under
 * a ConstraintLayout root. inflate builds the tree and passes it to bind. bind finds the three
 * children in a fixed order and builds the holder through the private constructor. If any child is
 * missing, no holder is built and a NullPointerException names that child's id.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.cyrezo.indihomesmart.R;

public final class FragmentVoiceControlBinding implements ViewBinding {
  /**
   * The root type comes from the cast in bind, so the layout root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView rvVoiceControl;

  @NonNull
  public final Toolbar toolbar;

  private FragmentVoiceControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RecyclerView rvVoiceControl,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.rvVoiceControl = rvVoiceControl;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoiceControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoiceControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then adding by hand means a null parent is accepted only
    // while attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_voice_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoiceControlBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Order app_bar, rv_voice_control, toolbar decides which id is reported when more than one is
    // missing. For example, a tree lacking both rv_voice_control and toolbar names
    // rv_voice_control.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.rv_voice_control;
      RecyclerView rvVoiceControl = ViewBindings.findChildViewById(rootView, id);
      if (rvVoiceControl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed, so the constructor never receives null.
      return new FragmentVoiceControlBinding((ConstraintLayout) rootView, appBar, rvVoiceControl,
          toolbar);
    }
    // id still holds the last id tried, which is the missing one, because each step assigns id
    // before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_icon_picker layout, with a ConstraintLayout root, to a holder that has one title
 * text, one cancel text view and twelve image buttons. The inflate overloads inflate the layout
 * and pass its root to bind. bind resolves each child by id in declaration order and hands them
 * all to the private constructor. If any child is absent, bind throws a NullPointerException
 * carrying that id's resource name, and no binding is created.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;

public final class ViewIconPickerBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  /**
   * ivScene01 through ivScene12 are twelve separate fields, not an array, so code that treats them
   * as a group must list each one.
   */
  @NonNull
  public final ImageButton ivScene01;

  @NonNull
  public final ImageButton ivScene02;

  @NonNull
  public final ImageButton ivScene03;

  @NonNull
  public final ImageButton ivScene04;

  @NonNull
  public final ImageButton ivScene05;

  @NonNull
  public final ImageButton ivScene06;

  @NonNull
  public final ImageButton ivScene07;

  @NonNull
  public final ImageButton ivScene08;

  @NonNull
  public final ImageButton ivScene09;

  @NonNull
  public final ImageButton ivScene10;

  @NonNull
  public final ImageButton ivScene11;

  @NonNull
  public final ImageButton ivScene12;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, after all fourteen child lookups have succeeded.
   */
  private ViewIconPickerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull ImageButton ivScene01, @NonNull ImageButton ivScene02,
      @NonNull ImageButton ivScene03, @NonNull ImageButton ivScene04,
      @NonNull ImageButton ivScene05, @NonNull ImageButton ivScene06,
      @NonNull ImageButton ivScene07, @NonNull ImageButton ivScene08,
      @NonNull ImageButton ivScene09, @NonNull ImageButton ivScene10,
      @NonNull ImageButton ivScene11, @NonNull ImageButton ivScene12, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.ivScene01 = ivScene01;
    this.ivScene02 = ivScene02;
    this.ivScene03 = ivScene03;
    this.ivScene04 = ivScene04;
    this.ivScene05 = ivScene05;
    this.ivScene06 = ivScene06;
    this.ivScene07 = ivScene07;
    this.ivScene08 = ivScene08;
    this.ivScene09 = ivScene09;
    this.ivScene10 = ivScene10;
    this.ivScene11 = ivScene11;
    this.ivScene12 = ivScene12;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIconPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's XML layout params are ignored until it is added to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIconPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here so the inflater returns the new root itself. With true it would return
    // the parent, and bind would be given the wrong view. The parent still supplies the layout
    // params for the root.
    View root = inflater.inflate(R.layout.view_icon_picker, parent, false);
    // A null parent together with attachToParent true fails at this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIconPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup has its type fixed by the variable it is assigned to. A view with a matching id
    // but a different class, such as a plain ImageView under iv_scene_05, throws
    // ClassCastException here rather than the missing-view error.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.iv_scene_01;
      ImageButton ivScene01 = ViewBindings.findChildViewById(rootView, id);
      if (ivScene01 == null) {
        break missingId;
      }

      id = R.id.iv_scene_02;
      ImageButton ivScene02 = ViewBindings.findChildViewById(rootView, id);
      if (ivScene02 == null) {
        break missingId;
      }

      id = R.id.iv_scene_03;
      ImageButton ivScene03 = ViewBindings.findChildViewById(rootView, id);
      if (ivScene03 == null) {
        break missingId;
      }

      id = R.id.iv_scene_04;
      ImageButton ivScene04 = ViewBindings.findChildViewById(rootView, id);
      if (ivScene04 == null) {
        break missingId;
      }

      id = R.id.iv_scene_05;
      ImageButton ivScene05 = ViewBindings.findChildViewById(rootView, id);
      if (ivScene05 == null) {
        break missingId;
      }

      id = R.id.iv_scene_06;
      ImageButton ivScene06 = ViewBindings.findChildViewById(rootView, id);
      if (ivScene06 == null) {
        break missingId;
      }

      id = R.id.iv_scene_07;
      ImageButton ivScene07 = ViewBindings.findChildViewById(rootView, id);
      if (ivScene07 == null) {
        break missingId;
      }

      id = R.id.iv_scene_08;
      ImageButton ivScene08 = ViewBindings.findChildViewById(rootView, id);
      if (ivScene08 == null) {
        break missingId;
      }

      id = R.id.iv_scene_09;
      ImageButton ivScene09 = ViewBindings.findChildViewById(rootView, id);
      if (ivScene09 == null) {
        break missingId;
      }

      id = R.id.iv_scene_10;
      ImageButton ivScene10 = ViewBindings.findChildViewById(rootView, id);
      if (ivScene10 == null) {
        break missingId;
      }

      id = R.id.iv_scene_11;
      ImageButton ivScene11 = ViewBindings.findChildViewById(rootView, id);
      if (ivScene11 == null) {
        break missingId;
      }

      id = R.id.iv_scene_12;
      ImageButton ivScene12 = ViewBindings.findChildViewById(rootView, id);
      if (ivScene12 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast is checked last. A root that is not a ConstraintLayout throws
      // ClassCastException, but only once all children have been found.
      return new ViewIconPickerBinding((ConstraintLayout) rootView, btnCancel, ivScene01, ivScene02,
          ivScene03, ivScene04, ivScene05, ivScene06, ivScene07, ivScene08, ivScene09, ivScene10,
          ivScene11, ivScene12, tvTitle);
    }
    // The message uses the id's resource name, such as ...:id/iv_scene_07, rather than its integer
    // value. Because of the fixed lookup order, the name is always the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

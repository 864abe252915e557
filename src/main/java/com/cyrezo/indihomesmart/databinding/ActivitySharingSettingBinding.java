/*
 * Gives typed access to the activity_sharing_setting layout: twenty public view fields under a
 * ConstraintLayout root returned by getRoot. Both inflate overloads inflate that layout and hand
 * the root to bind, which looks up the twenty ids in a fixed order and calls the private
 * constructor only when every one is found. A missing id ends the lookups at once and becomes a
 * NullPointerException whose message carries that id's resource name. Instances share no state,
 * and each binding holds references to the views of the single tree it was bound from.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.cyrezo.indihomesmart.R;

/**
 * All fields are final and set once in the constructor, so a binding cannot later be pointed at a
 * different tree.
 */
public final class ActivitySharingSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the same R.id.btn_save constant as the set-password binding, but here the view must be a
   * MaterialButton, because the generic lookup result is cast to the field's type when bind
   * assigns it.
   */
  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final CardView cvCreateAkunSharing;

  @NonNull
  public final AppCompatEditText editPassword;

  /**
   * Declared as TextView rather than as an edit text class like editPassword and editUsername, so
   * only TextView members are reachable through it.
   */
  @NonNull
  public final TextView editRelasi;

  @NonNull
  public final AppCompatEditText editUsername;

  @NonNull
  public final TextView errorPassword;

  @NonNull
  public final TextView errorUsername;

  /**
   * A ConstraintLayout Group draws no content of its own and controls the visibility of the views
   * it references; bind still finds it by id and requires it like any other view.
   */
  @NonNull
  public final Group groupErrorPassword;

  @NonNull
  public final Group groupErrorUsername;

  @NonNull
  public final ImageView icErrorPassword;

  @NonNull
  public final ImageView icErrorUsername;

  @NonNull
  public final ImageView imgPass;

  @NonNull
  public final ImageView imgUsername;

  @NonNull
  public final ImageView ivRelasi;

  @NonNull
  public final ProgressBar progressBarSpacer;

  @NonNull
  public final RecyclerView rvDevices;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View separatorPassword;

  @NonNull
  public final View separatorUsername;

  @NonNull
  public final ImageView showHideBtn;

  @NonNull
  public final TextView tvPerangkat;

  /**
   * The twenty-one parameters follow field order, and bind passes them by position, so two views
   * of the same type placed in swapped positions would still compile.
   */
  private ActivitySharingSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSave, @NonNull CardView cvCreateAkunSharing,
      @NonNull AppCompatEditText editPassword, @NonNull TextView editRelasi,
      @NonNull AppCompatEditText editUsername, @NonNull TextView errorPassword,
      @NonNull TextView errorUsername, @NonNull Group groupErrorPassword,
      @NonNull Group groupErrorUsername, @NonNull ImageView icErrorPassword,
      @NonNull ImageView icErrorUsername, @NonNull ImageView imgPass,
      @NonNull ImageView imgUsername, @NonNull ImageView ivRelasi,
      @NonNull ProgressBar progressBarSpacer, @NonNull RecyclerView rvDevices,
      @NonNull View separatorPassword, @NonNull View separatorUsername,
      @NonNull ImageView showHideBtn, @NonNull TextView tvPerangkat) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.cvCreateAkunSharing = cvCreateAkunSharing;
    this.editPassword = editPassword;
    this.editRelasi = editRelasi;
    this.editUsername = editUsername;
    this.errorPassword = errorPassword;
    this.errorUsername = errorUsername;
    this.groupErrorPassword = groupErrorPassword;
    this.groupErrorUsername = groupErrorUsername;
    this.icErrorPassword = icErrorPassword;
    this.icErrorUsername = icErrorUsername;
    this.imgPass = imgPass;
    this.imgUsername = imgUsername;
    this.ivRelasi = ivRelasi;
    this.progressBarSpacer = progressBarSpacer;
    this.rvDevices = rvDevices;
    this.separatorPassword = separatorPassword;
    this.separatorUsername = separatorUsername;
    this.showHideBtn = showHideBtn;
    this.tvPerangkat = tvPerangkat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view passed to bind, already narrowed to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivitySharingSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which gives a detached tree without
    // parent-supplied LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharingSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout root itself rather than the parent, even
    // when a parent is given.
    View root = inflater.inflate(R.layout.activity_sharing_setting, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharingSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in field order, from btn_save to tv_perangkat; for example, if edit_password and
    // error_username are both absent, the block exits at edit_password and error_username is never
    // checked.
    missingId: {
      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cv_create_akun_sharing;
      CardView cvCreateAkunSharing = ViewBindings.findChildViewById(rootView, id);
      if (cvCreateAkunSharing == null) {
        break missingId;
      }

      id = R.id.edit_password;
      AppCompatEditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.edit_relasi;
      TextView editRelasi = ViewBindings.findChildViewById(rootView, id);
      if (editRelasi == null) {
        break missingId;
      }

      id = R.id.edit_username;
      AppCompatEditText editUsername = ViewBindings.findChildViewById(rootView, id);
      if (editUsername == null) {
        break missingId;
      }

      id = R.id.error_password;
      TextView errorPassword = ViewBindings.findChildViewById(rootView, id);
      if (errorPassword == null) {
        break missingId;
      }

      id = R.id.error_username;
      TextView errorUsername = ViewBindings.findChildViewById(rootView, id);
      if (errorUsername == null) {
        break missingId;
      }

      id = R.id.group_error_password;
      // The Group goes through the same null check as the real views, so a Group absent from the
      // tree stops binding like any other view.
      Group groupErrorPassword = ViewBindings.findChildViewById(rootView, id);
      if (groupErrorPassword == null) {
        break missingId;
      }

      id = R.id.group_error_username;
      Group groupErrorUsername = ViewBindings.findChildViewById(rootView, id);
      if (groupErrorUsername == null) {
        break missingId;
      }

      id = R.id.ic_error_password;
      ImageView icErrorPassword = ViewBindings.findChildViewById(rootView, id);
      if (icErrorPassword == null) {
        break missingId;
      }

      id = R.id.ic_error_username;
      ImageView icErrorUsername = ViewBindings.findChildViewById(rootView, id);
      if (icErrorUsername == null) {
        break missingId;
      }

      id = R.id.imgPass;
      ImageView imgPass = ViewBindings.findChildViewById(rootView, id);
      if (imgPass == null) {
        break missingId;
      }

      id = R.id.imgUsername;
      ImageView imgUsername = ViewBindings.findChildViewById(rootView, id);
      if (imgUsername == null) {
        break missingId;
      }

      id = R.id.iv_relasi;
      ImageView ivRelasi = ViewBindings.findChildViewById(rootView, id);
      if (ivRelasi == null) {
        break missingId;
      }

      id = R.id.progress_bar_spacer;
      ProgressBar progressBarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSpacer == null) {
        break missingId;
      }

      id = R.id.rv_devices;
      // Only the RecyclerView itself is found here; the binding sets no adapter or layout manager
      // on it.
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      id = R.id.separator_password;
      View separatorPassword = ViewBindings.findChildViewById(rootView, id);
      if (separatorPassword == null) {
        break missingId;
      }

      id = R.id.separator_username;
      View separatorUsername = ViewBindings.findChildViewById(rootView, id);
      if (separatorUsername == null) {
        break missingId;
      }

      id = R.id.showHideBtn;
      ImageView showHideBtn = ViewBindings.findChildViewById(rootView, id);
      if (showHideBtn == null) {
        break missingId;
      }

      id = R.id.tv_perangkat;
      TextView tvPerangkat = ViewBindings.findChildViewById(rootView, id);
      if (tvPerangkat == null) {
        break missingId;
      }

      // Every argument has passed its null check by this point, so the constructor receives twenty
      // non-null views; the cast requires the root to be a ConstraintLayout.
      return new ActivitySharingSettingBinding((ConstraintLayout) rootView, btnSave,
          cvCreateAkunSharing, editPassword, editRelasi, editUsername, errorPassword,
          errorUsername, groupErrorPassword, groupErrorUsername, icErrorPassword, icErrorUsername,
          imgPass, imgUsername, ivRelasi, progressBarSpacer, rvDevices, separatorPassword,
          separatorUsername, showHideBtn, tvPerangkat);
    }
    // getResourceName returns the full package:type/entry form, so a missing tv_perangkat is
    // reported as com.cyrezo.indihomesmart:id/tv_perangkat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

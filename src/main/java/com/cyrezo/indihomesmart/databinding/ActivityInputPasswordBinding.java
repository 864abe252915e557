/*
 * Turns the activity_input_password layout into one object holding its root ConstraintLayout and
 * eight child views: a button, an EditText, two ImageViews and four TextViews. inflate creates the
 * view tree and passes it to bind. bind looks up every child by id before constructing the object,
 * so all public fields are non-null. If an id is missing, bind throws with that id's resource name
 * instead.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;

public final class ActivityInputPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView eyePassword;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvNoHp;

  @NonNull
  public final TextView tvPageTitle;

  /**
   * Private, which leaves bind as the only route to an instance and so keeps every field non-null.
   */
  private ActivityInputPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull EditText etPassword,
      @NonNull ImageView eyePassword, @NonNull ImageView ivBack, @NonNull TextView tvAlert,
      @NonNull TextView tvForgetPassword, @NonNull TextView tvNoHp,
      @NonNull TextView tvPageTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etPassword = etPassword;
    this.eyePassword = eyePassword;
    this.ivBack = ivBack;
    this.tvAlert = tvAlert;
    this.tvForgetPassword = tvForgetPassword;
    this.tvNoHp = tvNoHp;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Never lets the inflater attach; the root is added to parent only when attachToParent is true,
   * and parent must then be non-null.
   */
  @NonNull
  public static ActivityInputPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_input_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static ActivityInputPasswordBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.eye_password;
      // The ImageView declared here must match the element type at eye_password in the layout,
      // because the lookup result is cast on assignment.
      ImageView eyePassword = ViewBindings.findChildViewById(rootView, id);
      if (eyePassword == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_alert;
      TextView tvAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvAlert == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_no_hp;
      TextView tvNoHp = ViewBindings.findChildViewById(rootView, id);
      if (tvNoHp == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // Reached only when all eight views were found. The root cast then assumes the layout's top
      // element is a ConstraintLayout.
      return new ActivityInputPasswordBinding((ConstraintLayout) rootView, btnNext, etPassword,
          eyePassword, ivBack, tvAlert, tvForgetPassword, tvNoHp, tvPageTitle);
    }
    // Resolves the numeric id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

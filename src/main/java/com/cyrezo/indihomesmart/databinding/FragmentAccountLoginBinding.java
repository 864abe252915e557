/*
 * Maps the fragment_account_login layout, a ConstraintLayout root, onto final fields for a login
 * button, two text fields, two image views, an input LinearLayout and six text views. Both inflate
 * overloads inflate without attaching and pass the root to bind. bind looks up the twelve child
 * IDs in a fixed order and throws on the first one it cannot find. A returned binding therefore
 * always has every field set, and callers read or modify the views directly through these fields.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.cyrezo.indihomesmart.R;

public final class FragmentAccountLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnLogin;

  /**
   * The field holds a reference to the EditText, not a copy of its text. Call getText whenever the
   * current value is needed, because it changes as the user types.
   */
  @NonNull
  public final EditText etLoginPassword;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout lytInput;

  @NonNull
  public final ImageView showHideBtn;

  /**
   * This and tvAlertUsername are plain TextView references. The binding never changes their text
   * or visibility, so the caller controls both.
   */
  @NonNull
  public final TextView tvAlertPassword;

  @NonNull
  public final TextView tvAlertUsername;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvUsername;

  /**
   * The constructor is private, so an instance only comes from bind after all twelve lookups
   * succeed.
   */
  private FragmentAccountLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnLogin, @NonNull EditText etLoginPassword,
      @NonNull EditText etUsername, @NonNull ImageView ivBack, @NonNull LinearLayout lytInput,
      @NonNull ImageView showHideBtn, @NonNull TextView tvAlertPassword,
      @NonNull TextView tvAlertUsername, @NonNull TextView tvInfo, @NonNull TextView tvPageTitle,
      @NonNull TextView tvPassword, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etLoginPassword = etLoginPassword;
    this.etUsername = etUsername;
    this.ivBack = ivBack;
    this.lytInput = lytInput;
    this.showHideBtn = showHideBtn;
    this.tvAlertPassword = tvAlertPassword;
    this.tvAlertUsername = tvAlertUsername;
    this.tvInfo = tvInfo;
    this.tvPageTitle = tvPageTitle;
    this.tvPassword = tvPassword;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the ConstraintLayout root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the parent only supplies layout
    // parameters and addView below does the attaching. A true attachToParent with a null parent
    // dereferences null.
    View root = inflater.inflate(R.layout.fragment_account_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountLoginBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.btn_login;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_login_password;
      // The generic result is cast to EditText on assignment, so a view with this ID of another
      // class throws ClassCastException rather than breaking out.
      EditText etLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (etLoginPassword == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lyt_input;
      LinearLayout lytInput = ViewBindings.findChildViewById(rootView, id);
      if (lytInput == null) {
        break missingId;
      }

      id = R.id.showHideBtn;
      ImageView showHideBtn = ViewBindings.findChildViewById(rootView, id);
      if (showHideBtn == null) {
        break missingId;
      }

      id = R.id.tv_alert_password;
      TextView tvAlertPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertPassword == null) {
        break missingId;
      }

      id = R.id.tv_alert_username;
      TextView tvAlertUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertUsername == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast requires the inflated root to be
      // a ConstraintLayout.
      return new FragmentAccountLoginBinding((ConstraintLayout) rootView, btnLogin, etLoginPassword,
          etUsername, ivBack, lytInput, showHideBtn, tvAlertPassword, tvAlertUsername, tvInfo,
          tvPageTitle, tvPassword, tvUsername);
    }
    // Example: if tv_alert_password is missing, the six lookups before it succeed, id holds
    // R.id.tv_alert_password at the break, and the message carries that ID's package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

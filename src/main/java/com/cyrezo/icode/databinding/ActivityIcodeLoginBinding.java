/*
 * Binds the activity_icode_login layout, rooted at a LinearLayout, to a holder of twelve views.
 * These are three TextInputEditText fields, one AutoCompleteTextView, three Buttons, a
 * ContentLoadingProgressBar, three TextInputLayout wrappers and the tv_log TextView. bind finds
 * each view by ID and only then calls the private constructor, and both inflate overloads finish
 * in bind. Any missing view makes bind throw a NullPointerException naming the first ID that was
 * not found.
 */
package com.cyrezo.icode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cyrezo.icode.R;

public final class ActivityIcodeLoginBinding implements ViewBinding {
  /**
   * Unlike the other holders in this package, the root here is a LinearLayout, so getRoot returns
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Although it shares a prefix with actUsername, this field is a TextInputEditText; only
   * actUsername is an AutoCompleteTextView.
   */
  @NonNull
  public final TextInputEditText actPassword;

  @NonNull
  public final AutoCompleteTextView actUsername;

  @NonNull
  public final Button btnCheck;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnSetting;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etSerial;

  /**
   * ContentLoadingProgressBar delays show and keeps the bar visible for a minimum time on hide, so
   * a short login may never display it.
   */
  @NonNull
  public final ContentLoadingProgressBar pgLogin;

  /**
   * The three TextInputLayout fields are held apart from the TextInputEditText fields. Which edit
   * field each one wraps is decided by the layout, not by this class.
   */
  @NonNull
  public final TextInputLayout tilCusPass;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextInputLayout tilSerial;

  @NonNull
  public final TextView tvLog;

  /**
   * Private, so every instance comes from bind with all twelve views present. Several parameters
   * share a type (three Buttons, three TextInputEditText, three TextInputLayout), so argument
   * order in bind must match this list exactly.
   */
  private ActivityIcodeLoginBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText actPassword, @NonNull AutoCompleteTextView actUsername,
      @NonNull Button btnCheck, @NonNull Button btnLogin, @NonNull Button btnSetting,
      @NonNull TextInputEditText etPassword, @NonNull TextInputEditText etSerial,
      @NonNull ContentLoadingProgressBar pgLogin, @NonNull TextInputLayout tilCusPass,
      @NonNull TextInputLayout tilPassword, @NonNull TextInputLayout tilSerial,
      @NonNull TextView tvLog) {
    this.rootView = rootView;
    this.actPassword = actPassword;
    this.actUsername = actUsername;
    this.btnCheck = btnCheck;
    this.btnLogin = btnLogin;
    this.btnSetting = btnSetting;
    this.etPassword = etPassword;
    this.etSerial = etSerial;
    this.pgLogin = pgLogin;
    this.tilCusPass = tilCusPass;
    this.tilPassword = tilPassword;
    this.tilSerial = tilSerial;
    this.tvLog = tvLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIcodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the root are not applied and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIcodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_icode_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIcodeLoginBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being searched, so a break leaves it naming the missing
    // view for the message below.
    int id;
    missingId: {
      // Lookups stop at the first miss. For example, if btn_login is absent, the exception names
      // btn_login and et_password onward are never searched.
      id = R.id.act_password;
      TextInputEditText actPassword = ViewBindings.findChildViewById(rootView, id);
      if (actPassword == null) {
        break missingId;
      }

      id = R.id.act_username;
      AutoCompleteTextView actUsername = ViewBindings.findChildViewById(rootView, id);
      if (actUsername == null) {
        break missingId;
      }

      id = R.id.btn_check;
      Button btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      Button btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.et_password;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_serial;
      TextInputEditText etSerial = ViewBindings.findChildViewById(rootView, id);
      if (etSerial == null) {
        break missingId;
      }

      id = R.id.pg_login;
      ContentLoadingProgressBar pgLogin = ViewBindings.findChildViewById(rootView, id);
      if (pgLogin == null) {
        break missingId;
      }

      id = R.id.til_cus_pass;
      TextInputLayout tilCusPass = ViewBindings.findChildViewById(rootView, id);
      if (tilCusPass == null) {
        break missingId;
      }

      id = R.id.til_password;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.til_serial;
      TextInputLayout tilSerial = ViewBindings.findChildViewById(rootView, id);
      if (tilSerial == null) {
        break missingId;
      }

      id = R.id.tv_log;
      TextView tvLog = ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here, even though every child lookup
      // has already succeeded.
      return new ActivityIcodeLoginBinding((LinearLayout) rootView, actPassword, actUsername,
          btnCheck, btnLogin, btnSetting, etPassword, etSerial, pgLogin, tilCusPass, tilPassword,
          tilSerial, tvLog);
    }
    // The resource name, rather than the raw integer, makes the failure readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

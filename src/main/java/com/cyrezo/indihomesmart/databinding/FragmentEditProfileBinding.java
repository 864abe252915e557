/*
 * Exposes every view of the fragment_edit_profile layout as a public final, non-null field: app
 * bar and toolbar, five buttons, four EditTexts, a verification layout with its image, and nine
 * TextViews. inflate builds the hierarchy from the layout and hands its root to bind. bind
 * resolves the 22 children one by one in a fixed order. Only when all are present does it pass
 * them, with the root, to the private constructor. A single missing child aborts the whole binding
 * with a NullPointerException that names it, so code holding an instance can use any field without
 * null checks.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.cyrezo.indihomesmart.R;

public final class FragmentEditProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatButton btnChangeMsisdn;

  @NonNull
  public final AppCompatButton btnChangeName;

  /**
   * Typed as MaterialButton while the other four buttons are AppCompatButton; the layout must
   * declare btn_save with a compatible class.
   */
  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final AppCompatButton btnVerifyEmail;

  @NonNull
  public final AppCompatButton btnVerifyNdmain;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etFullname;

  @NonNull
  public final EditText etMobileNumber;

  @NonNull
  public final EditText etNumberIndihome;

  @NonNull
  public final ImageView ivVerified;

  @NonNull
  public final LinearLayout layoutVerified;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAlertEmail;

  @NonNull
  public final TextView tvAlertMobileNumber;

  @NonNull
  public final TextView tvAlertName;

  @NonNull
  public final TextView tvFullname;

  @NonNull
  public final TextView tvMobileNumber;

  @NonNull
  public final TextView tvNumberIndihome;

  @NonNull
  public final TextView tvResendValue;

  @NonNull
  public final TextView tvVerified;

  @NonNull
  public final TextView tvVerify;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed its
   * null check there.
   */
  private FragmentEditProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppCompatButton btnChangeMsisdn,
      @NonNull AppCompatButton btnChangeName, @NonNull MaterialButton btnSave,
      @NonNull AppCompatButton btnVerifyEmail, @NonNull AppCompatButton btnVerifyNdmain,
      @NonNull EditText etEmail, @NonNull EditText etFullname, @NonNull EditText etMobileNumber,
      @NonNull EditText etNumberIndihome, @NonNull ImageView ivVerified,
      @NonNull LinearLayout layoutVerified, @NonNull Toolbar toolbar,
      @NonNull TextView tvAlertEmail, @NonNull TextView tvAlertMobileNumber,
      @NonNull TextView tvAlertName, @NonNull TextView tvFullname, @NonNull TextView tvMobileNumber,
      @NonNull TextView tvNumberIndihome, @NonNull TextView tvResendValue,
      @NonNull TextView tvVerified, @NonNull TextView tvVerify) {
    // Each field is assigned once here and is final, so the references cannot be repointed later,
    // although the views themselves remain mutable.
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnChangeMsisdn = btnChangeMsisdn;
    this.btnChangeName = btnChangeName;
    this.btnSave = btnSave;
    this.btnVerifyEmail = btnVerifyEmail;
    this.btnVerifyNdmain = btnVerifyNdmain;
    this.etEmail = etEmail;
    this.etFullname = etFullname;
    this.etMobileNumber = etMobileNumber;
    this.etNumberIndihome = etNumberIndihome;
    this.ivVerified = ivVerified;
    this.layoutVerified = layoutVerified;
    this.toolbar = toolbar;
    this.tvAlertEmail = tvAlertEmail;
    this.tvAlertMobileNumber = tvAlertMobileNumber;
    this.tvAlertName = tvAlertName;
    this.tvFullname = tvFullname;
    this.tvMobileNumber = tvMobileNumber;
    this.tvNumberIndihome = tvNumberIndihome;
    this.tvResendValue = tvResendValue;
    this.tvVerified = tvVerified;
    this.tvVerify = tvVerify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; a supplied parent only provides layout params, and
    // attaching is done by the addView call below.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // app_bar and toolbar are also looked up by FragmentGoogleAssistantBinding and
      // FragmentGoogleAssistantInstructionBinding; each lookup is scoped to its own rootView, so a
      // shared ID does not clash.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_change_msisdn;
      AppCompatButton btnChangeMsisdn = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeMsisdn == null) {
        break missingId;
      }

      id = R.id.btn_change_name;
      AppCompatButton btnChangeName = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeName == null) {
        break missingId;
      }

      // The local's declared type is checked on assignment, so a view of another class under
      // btn_save throws ClassCastException rather than the missing-view NullPointerException.
      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_verify_email;
      AppCompatButton btnVerifyEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyEmail == null) {
        break missingId;
      }

      id = R.id.btn_verify_ndmain;
      AppCompatButton btnVerifyNdmain = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyNdmain == null) {
        break missingId;
      }

      // The four EditText lookups that follow share one type, so their order matters only for
      // which ID is reported when one is missing.
      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_fullname;
      EditText etFullname = ViewBindings.findChildViewById(rootView, id);
      if (etFullname == null) {
        break missingId;
      }

      id = R.id.et_mobile_number;
      EditText etMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNumber == null) {
        break missingId;
      }

      id = R.id.et_number_indihome;
      EditText etNumberIndihome = ViewBindings.findChildViewById(rootView, id);
      if (etNumberIndihome == null) {
        break missingId;
      }

      id = R.id.iv_verified;
      ImageView ivVerified = ViewBindings.findChildViewById(rootView, id);
      if (ivVerified == null) {
        break missingId;
      }

      id = R.id.layout_verified;
      LinearLayout layoutVerified = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerified == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // From here the lookups are TextViews in alphabetical order by ID, continuing the order used
      // throughout this method.
      id = R.id.tv_alert_email;
      TextView tvAlertEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertEmail == null) {
        break missingId;
      }

      id = R.id.tv_alert_mobile_number;
      TextView tvAlertMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertMobileNumber == null) {
        break missingId;
      }

      id = R.id.tv_alert_name;
      TextView tvAlertName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertName == null) {
        break missingId;
      }

      id = R.id.tv_fullname;
      TextView tvFullname = ViewBindings.findChildViewById(rootView, id);
      if (tvFullname == null) {
        break missingId;
      }

      id = R.id.tv_mobile_number;
      TextView tvMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileNumber == null) {
        break missingId;
      }

      id = R.id.tv_number_indihome;
      TextView tvNumberIndihome = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberIndihome == null) {
        break missingId;
      }

      id = R.id.tv_resend_value;
      TextView tvResendValue = ViewBindings.findChildViewById(rootView, id);
      if (tvResendValue == null) {
        break missingId;
      }

      id = R.id.tv_verified;
      TextView tvVerified = ViewBindings.findChildViewById(rootView, id);
      if (tvVerified == null) {
        break missingId;
      }

      id = R.id.tv_verify;
      TextView tvVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvVerify == null) {
        break missingId;
      }

      // The constructor has 23 parameters, many of the same type (four EditText, nine TextView),
      // so swapping two arguments of one type would still compile but bind the wrong views; keep
      // this list aligned with the parameter order.
      return new FragmentEditProfileBinding((ConstraintLayout) rootView, appBar, btnChangeMsisdn,
          btnChangeName, btnSave, btnVerifyEmail, btnVerifyNdmain, etEmail, etFullname,
          etMobileNumber, etNumberIndihome, ivVerified, layoutVerified, toolbar, tvAlertEmail,
          tvAlertMobileNumber, tvAlertName, tvFullname, tvMobileNumber, tvNumberIndihome,
          tvResendValue, tvVerified, tvVerify);
    }
    // Example: if only tv_verify is absent, the 21 earlier lookups succeed and are discarded, id
    // keeps R.id.tv_verify, and the message ends in id/tv_verify.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

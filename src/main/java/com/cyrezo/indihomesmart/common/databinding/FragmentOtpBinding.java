/*
 * Turns the fragment_otp layout into a typed holder for twelve required views: the verify button,
 * six code fields, the back icon, the info and error texts and the two resend texts. bind checks
 * each id in declaration order and throws on the first missing one, so a returned binding always
 * has every field set. The binding only holds references; it adds no listeners and does not link
 * the code fields to each other.
 */
package com.cyrezo.indihomesmart.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.cyrezo.indihomesmart.common.R;

/**
 * Binds the views of fragment_otp that the shared OTP screen uses: six code fields, the verify
 * button, back, the info and error texts and the resend button and timer.
 */
public final class FragmentOtpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnVerifikasi;

  /**
   * The six code fields are separate views; this class does no grouping, focus movement or joining
   * of their text into one code.
   */
  @NonNull
  public final EditText etOtp1;

  @NonNull
  public final EditText etOtp2;

  @NonNull
  public final EditText etOtp3;

  @NonNull
  public final EditText etOtp4;

  @NonNull
  public final EditText etOtp5;

  @NonNull
  public final EditText etOtp6;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvOtpError;

  @NonNull
  public final TextView tvResendButton;

  @NonNull
  public final TextView tvResendTimer;

  /**
   * Private, so the only way to get an instance is through bind, which supplies all twelve views
   * non-null.
   */
  private FragmentOtpBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnVerifikasi, @NonNull EditText etOtp1, @NonNull EditText etOtp2,
      @NonNull EditText etOtp3, @NonNull EditText etOtp4, @NonNull EditText etOtp5,
      @NonNull EditText etOtp6, @NonNull ImageView ivBack, @NonNull TextView tvInfo,
      @NonNull TextView tvOtpError, @NonNull TextView tvResendButton,
      @NonNull TextView tvResendTimer) {
    this.rootView = rootView;
    this.btnVerifikasi = btnVerifikasi;
    this.etOtp1 = etOtp1;
    this.etOtp2 = etOtp2;
    this.etOtp3 = etOtp3;
    this.etOtp4 = etOtp4;
    this.etOtp5 = etOtp5;
    this.etOtp6 = etOtp6;
    this.ivBack = ivBack;
    this.tvInfo = tvInfo;
    this.tvOtpError = tvOtpError;
    this.tvResendButton = tvResendButton;
    this.tvResendTimer = tvResendTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root then has no layout params from a container until the
    // caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but attachToRoot false keeps the returned view the layout root itself, which
    // bind needs for its ConstraintLayout cast.
    View root = inflater.inflate(R.layout.fragment_otp, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.btn_verifikasi;
      MaterialButton btnVerifikasi = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifikasi == null) {
        break missingId;
      }

      // The code fields are checked one through six, so if fields 3 and 5 are both absent the
      // error names et_otp_3.
      id = R.id.et_otp_1;
      EditText etOtp1 = ViewBindings.findChildViewById(rootView, id);
      if (etOtp1 == null) {
        break missingId;
      }

      id = R.id.et_otp_2;
      EditText etOtp2 = ViewBindings.findChildViewById(rootView, id);
      if (etOtp2 == null) {
        break missingId;
      }

      id = R.id.et_otp_3;
      EditText etOtp3 = ViewBindings.findChildViewById(rootView, id);
      if (etOtp3 == null) {
        break missingId;
      }

      id = R.id.et_otp_4;
      EditText etOtp4 = ViewBindings.findChildViewById(rootView, id);
      if (etOtp4 == null) {
        break missingId;
      }

      id = R.id.et_otp_5;
      EditText etOtp5 = ViewBindings.findChildViewById(rootView, id);
      if (etOtp5 == null) {
        break missingId;
      }

      id = R.id.et_otp_6;
      EditText etOtp6 = ViewBindings.findChildViewById(rootView, id);
      if (etOtp6 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_otp_error;
      TextView tvOtpError = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpError == null) {
        break missingId;
      }

      id = R.id.tv_resend_button;
      TextView tvResendButton = ViewBindings.findChildViewById(rootView, id);
      if (tvResendButton == null) {
        break missingId;
      }

      id = R.id.tv_resend_timer;
      TextView tvResendTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvResendTimer == null) {
        break missingId;
      }

      // All twelve lookups have succeeded by this point; the root cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new FragmentOtpBinding((ConstraintLayout) rootView, btnVerifikasi, etOtp1, etOtp2,
          etOtp3, etOtp4, etOtp5, etOtp6, ivBack, tvInfo, tvOtpError, tvResendButton,
          tvResendTimer);
    }
    // id holds the last id assigned before the break, which is the missing view's id, and it is
    // turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the fragment_otp layout. Either inflate overload builds the
 * view tree and hands its root to bind, and a caller that already holds an inflated tree can call
 * bind directly. bind looks up twenty child views by ID, then passes them with the root to the
 * private constructor, so every binding holds all twenty final references and none of them change
 * afterwards. The root must be a ConstraintLayout and each ID must exist below it, or bind throws
 * before any object is made.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.cyrezo.indihomesmart.R;

public final class FragmentOtpBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the very view bind received, narrowed to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CardView to match the lookup in bind; a view of another type under
   * btn_change_send_otp would make that assignment throw ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final CardView btnChangeSendOtp;

  @NonNull
  public final Button btnResendToWa;

  @NonNull
  public final MaterialButton btnVerifikasi;

  /**
   * The six etOtp EditTexts are separate fields, not an array, so code that walks them must name
   * each one; bind fills them in ID order from et_otp_1 to et_otp_6.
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
  public final LinearLayout lytInputOtp;

  @NonNull
  public final LinearLayout lytResendOtp;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvOtpError;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvResendButton;

  @NonNull
  public final TextView tvResendInfo;

  @NonNull
  public final TextView tvResendLabel;

  @NonNull
  public final TextView tvResendTimer;

  @NonNull
  public final TextView tvResendValue;

  /**
   * Private, so instances come only from bind after every lookup has returned non-null; the
   * constructor only stores its arguments.
   */
  private FragmentOtpBinding(@NonNull ConstraintLayout rootView, @NonNull CardView btnChangeSendOtp,
      @NonNull Button btnResendToWa, @NonNull MaterialButton btnVerifikasi, @NonNull EditText etOtp1,
      @NonNull EditText etOtp2, @NonNull EditText etOtp3, @NonNull EditText etOtp4,
      @NonNull EditText etOtp5, @NonNull EditText etOtp6, @NonNull ImageView ivBack,
      @NonNull LinearLayout lytInputOtp, @NonNull LinearLayout lytResendOtp, @NonNull TextView tvInfo,
      @NonNull TextView tvOtpError, @NonNull TextView tvPageTitle,
      @NonNull TextView tvResendButton, @NonNull TextView tvResendInfo,
      @NonNull TextView tvResendLabel, @NonNull TextView tvResendTimer,
      @NonNull TextView tvResendValue) {
    this.rootView = rootView;
    this.btnChangeSendOtp = btnChangeSendOtp;
    this.btnResendToWa = btnResendToWa;
    this.btnVerifikasi = btnVerifikasi;
    this.etOtp1 = etOtp1;
    this.etOtp2 = etOtp2;
    this.etOtp3 = etOtp3;
    this.etOtp4 = etOtp4;
    this.etOtp5 = etOtp5;
    this.etOtp6 = etOtp6;
    this.ivBack = ivBack;
    this.lytInputOtp = lytInputOtp;
    this.lytResendOtp = lytResendOtp;
    this.tvInfo = tvInfo;
    this.tvOtpError = tvOtpError;
    this.tvPageTitle = tvPageTitle;
    this.tvResendButton = tvResendButton;
    this.tvResendInfo = tvResendInfo;
    this.tvResendLabel = tvResendLabel;
    this.tvResendTimer = tvResendTimer;
    this.tvResendValue = tvResendValue;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use layout methods
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes are not resolved
   * against any container, and the caller must add the returned root itself.
   */
  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params of the parent's type; attachToRoot is
    // always false, so inflate returns the inflated root itself rather than parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.fragment_otp, parent, false);
    // A non-null parent is required when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated fragment_otp tree; all twenty lookups must succeed before the
   * constructor runs, so a binding is never built with only some of its views.
   */
  @NonNull
  public static FragmentOtpBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block to the single error path below, and id
    // still holds the ID that failed; for example, if et_otp_3 is absent, the lookups for et_otp_4
    // onward never run and id equals R.id.et_otp_3.
    missingId: {
      id = R.id.btn_change_send_otp;
      CardView btnChangeSendOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeSendOtp == null) {
        break missingId;
      }

      id = R.id.btn_resend_to_wa;
      Button btnResendToWa = ViewBindings.findChildViewById(rootView, id);
      if (btnResendToWa == null) {
        break missingId;
      }

      id = R.id.btn_verifikasi;
      MaterialButton btnVerifikasi = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifikasi == null) {
        break missingId;
      }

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

      id = R.id.lyt_input_otp;
      LinearLayout lytInputOtp = ViewBindings.findChildViewById(rootView, id);
      if (lytInputOtp == null) {
        break missingId;
      }

      id = R.id.lyt_resend_otp;
      LinearLayout lytResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (lytResendOtp == null) {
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

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tv_resend_button;
      TextView tvResendButton = ViewBindings.findChildViewById(rootView, id);
      if (tvResendButton == null) {
        break missingId;
      }

      id = R.id.tv_resend_info;
      TextView tvResendInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvResendInfo == null) {
        break missingId;
      }

      id = R.id.tv_resend_label;
      TextView tvResendLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvResendLabel == null) {
        break missingId;
      }

      id = R.id.tv_resend_timer;
      TextView tvResendTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvResendTimer == null) {
        break missingId;
      }

      id = R.id.tv_resend_value;
      TextView tvResendValue = ViewBindings.findChildViewById(rootView, id);
      if (tvResendValue == null) {
        break missingId;
      }

      // The cast is checked only at runtime, so a root of any other type throws ClassCastException
      // here, after every lookup has already passed.
      return new FragmentOtpBinding((ConstraintLayout) rootView, btnChangeSendOtp, btnResendToWa,
          btnVerifikasi, etOtp1, etOtp2, etOtp3, etOtp4, etOtp5, etOtp6, ivBack, lytInputOtp,
          lytResendOtp, tvInfo, tvOtpError, tvPageTitle, tvResendButton, tvResendInfo, tvResendLabel,
          tvResendTimer, tvResendValue);
    }
    // getResourceName turns the numeric ID into its full name of the form package:type/entry, so
    // the message names the view instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    // If the two-argument inflate was called with attachToParent true, the root has already been
    // added to parent by the time this is thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

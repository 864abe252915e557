/*
 * Binds the views of R.layout.fragment_register, whose root must be a ScrollView, into one holder
 * of typed references. Either inflate overload builds the view tree and passes its root to bind.
 * bind finds each required child by id, and only when every lookup succeeds does it call the
 * private constructor, which stores the views in public final fields. A caller that already has
 * the inflated tree can call bind directly. An instance keeps no state beyond references into that
 * one tree, and getRoot returns the tree's top view.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;

public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * Typed as ScrollView, not View, because bind casts the root to ScrollView before constructing;
   * getRoot can then return this narrower type and callers need no cast of their own.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public view field is final and set once by the private constructor. Only bind calls it,
   * after checking every lookup against null, so no field of a constructed instance is null.
   */
  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final CardView cvRegisterWithGoogle;

  @NonNull
  public final EditText etNamaLengkap;

  @NonNull
  public final EditText etNoHp;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etRepeatPassword;

  @NonNull
  public final ImageView eyePassword;

  @NonNull
  public final ImageView eyeRepeatPassword;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCheckCapital;

  @NonNull
  public final ImageView ivCheckCharacter;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout lytBantuan;

  @NonNull
  public final LinearLayout lytInputPhone;

  @NonNull
  public final LinearLayout lytLogin;

  @NonNull
  public final TextView tvAlertName;

  @NonNull
  public final TextView tvAlertRepeatPassword;

  @NonNull
  public final TextView tvAtau;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvNamaLengkap;

  @NonNull
  public final TextView tvNoHp;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvPasswordLbl;

  @NonNull
  public final TextView tvPhoneError;

  @NonNull
  public final TextView tvPwdCapital;

  @NonNull
  public final TextView tvPwdCharacter;

  @NonNull
  public final TextView tvRepeatPassword;

  private FragmentRegisterBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton btnNext,
      @NonNull CardView cvRegisterWithGoogle, @NonNull EditText etNamaLengkap,
      @NonNull EditText etNoHp, @NonNull EditText etPassword, @NonNull EditText etRepeatPassword,
      @NonNull ImageView eyePassword, @NonNull ImageView eyeRepeatPassword,
      @NonNull ImageView ivBack, @NonNull ImageView ivCheckCapital,
      @NonNull ImageView ivCheckCharacter, @NonNull View line1, @NonNull View line2,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout lytBantuan,
      @NonNull LinearLayout lytInputPhone, @NonNull LinearLayout lytLogin,
      @NonNull TextView tvAlertName, @NonNull TextView tvAlertRepeatPassword,
      @NonNull TextView tvAtau, @NonNull TextView tvInfo, @NonNull TextView tvLogin,
      @NonNull TextView tvNamaLengkap, @NonNull TextView tvNoHp, @NonNull TextView tvPageTitle,
      @NonNull TextView tvPasswordLbl, @NonNull TextView tvPhoneError,
      @NonNull TextView tvPwdCapital, @NonNull TextView tvPwdCharacter,
      @NonNull TextView tvRepeatPassword) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cvRegisterWithGoogle = cvRegisterWithGoogle;
    this.etNamaLengkap = etNamaLengkap;
    this.etNoHp = etNoHp;
    this.etPassword = etPassword;
    this.etRepeatPassword = etRepeatPassword;
    this.eyePassword = eyePassword;
    this.eyeRepeatPassword = eyeRepeatPassword;
    this.ivBack = ivBack;
    this.ivCheckCapital = ivCheckCapital;
    this.ivCheckCharacter = ivCheckCharacter;
    this.line1 = line1;
    this.line2 = line2;
    this.linearLayout2 = linearLayout2;
    this.lytBantuan = lytBantuan;
    this.lytInputPhone = lytInputPhone;
    this.lytLogin = lytLogin;
    this.tvAlertName = tvAlertName;
    this.tvAlertRepeatPassword = tvAlertRepeatPassword;
    this.tvAtau = tvAtau;
    this.tvInfo = tvInfo;
    this.tvLogin = tvLogin;
    this.tvNamaLengkap = tvNamaLengkap;
    this.tvNoHp = tvNoHp;
    this.tvPageTitle = tvPageTitle;
    this.tvPasswordLbl = tvPasswordLbl;
    this.tvPhoneError = tvPhoneError;
    this.tvPwdCapital = tvPwdCapital;
    this.tvPwdCharacter = tvPwdCharacter;
    this.tvRepeatPassword = tvRepeatPassword;
  }

  /**
   * Returns the root that was passed to bind; every public field refers to a view inside this
   * tree.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent and
   * the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater even when attachToParent is true, so parent only supplies layout
   * params and the attachment is done afterwards by addView. When attachToParent is true, parent
   * must be non-null, because addView is called on it with no null check.
   */
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception is thrown while the root
    // is already inside parent.
    return bind(root);
  }

  /**
   * Uses ViewBindings.findChildViewById, which searches the descendants of rootView, and stops at
   * the first id it cannot find; that id goes into the thrown exception.
   */
  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    // Each step sets id before it searches, so a break out of this labeled block leaves id naming
    // the view that was not found, and the code after the block reports it. The checks run in
    // alphabetical order of field name, so with both et_password and tv_login absent the message
    // names et_password, since the break skips every later check.
    missingId: {
      id = R.id.btn_next;
      // findChildViewById is generic and its result is assigned to the declared type here, so a
      // view with this id but another class fails with ClassCastException, not with the
      // missing-view message.
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cv_register_with_google;
      CardView cvRegisterWithGoogle = ViewBindings.findChildViewById(rootView, id);
      if (cvRegisterWithGoogle == null) {
        break missingId;
      }

      id = R.id.et_nama_lengkap;
      EditText etNamaLengkap = ViewBindings.findChildViewById(rootView, id);
      if (etNamaLengkap == null) {
        break missingId;
      }

      id = R.id.et_no_hp;
      EditText etNoHp = ViewBindings.findChildViewById(rootView, id);
      if (etNoHp == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_repeat_password;
      EditText etRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (etRepeatPassword == null) {
        break missingId;
      }

      id = R.id.eye_password;
      ImageView eyePassword = ViewBindings.findChildViewById(rootView, id);
      if (eyePassword == null) {
        break missingId;
      }

      id = R.id.eye_repeat_password;
      ImageView eyeRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (eyeRepeatPassword == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_check_capital;
      ImageView ivCheckCapital = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckCapital == null) {
        break missingId;
      }

      id = R.id.iv_check_character;
      ImageView ivCheckCharacter = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckCharacter == null) {
        break missingId;
      }

      // line1 and line2 are taken as plain View, so any view class carrying these ids passes the
      // lookup.
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.lyt_bantuan;
      LinearLayout lytBantuan = ViewBindings.findChildViewById(rootView, id);
      if (lytBantuan == null) {
        break missingId;
      }

      id = R.id.lyt_input_phone;
      LinearLayout lytInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (lytInputPhone == null) {
        break missingId;
      }

      id = R.id.lyt_login;
      LinearLayout lytLogin = ViewBindings.findChildViewById(rootView, id);
      if (lytLogin == null) {
        break missingId;
      }

      id = R.id.tv_alert_name;
      TextView tvAlertName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertName == null) {
        break missingId;
      }

      id = R.id.tv_alert_repeat_password;
      TextView tvAlertRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertRepeatPassword == null) {
        break missingId;
      }

      id = R.id.tv_atau;
      TextView tvAtau = ViewBindings.findChildViewById(rootView, id);
      if (tvAtau == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_nama_lengkap;
      TextView tvNamaLengkap = ViewBindings.findChildViewById(rootView, id);
      if (tvNamaLengkap == null) {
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

      id = R.id.tv_password_lbl;
      TextView tvPasswordLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordLbl == null) {
        break missingId;
      }

      id = R.id.tv_phone_error;
      TextView tvPhoneError = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneError == null) {
        break missingId;
      }

      id = R.id.tv_pwd_capital;
      TextView tvPwdCapital = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdCapital == null) {
        break missingId;
      }

      id = R.id.tv_pwd_character;
      TextView tvPwdCharacter = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdCharacter == null) {
        break missingId;
      }

      id = R.id.tv_repeat_password;
      TextView tvRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatPassword == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast still throws ClassCastException if the
      // root is not a ScrollView, so the layout's top element must stay a ScrollView.
      return new FragmentRegisterBinding((ScrollView) rootView, btnNext, cvRegisterWithGoogle,
          etNamaLengkap, etNoHp, etPassword, etRepeatPassword, eyePassword, eyeRepeatPassword,
          ivBack, ivCheckCapital, ivCheckCharacter, line1, line2, linearLayout2, lytBantuan,
          lytInputPhone, lytLogin, tvAlertName, tvAlertRepeatPassword, tvAtau, tvInfo, tvLogin,
          tvNamaLengkap, tvNoHp, tvPageTitle, tvPasswordLbl, tvPhoneError, tvPwdCapital,
          tvPwdCharacter, tvRepeatPassword);
    }
    // getResourceName returns the full name in the form package:id/entry, so a missing tv_info
    // gives a message ending in id/tv_info.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in NullPointerException instead of a null return, so callers never get a
    // partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

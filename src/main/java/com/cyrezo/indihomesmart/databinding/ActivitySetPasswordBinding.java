/*
 * Gives typed access to the views of the activity_set_password layout: fifteen public view fields
 * plus the ScrollView root returned by getRoot. Control runs one way, from either inflate overload
 * through bind to the private constructor, so every instance is built by bind after all fifteen
 * lookups succeed. The one-argument inflate builds a detached tree, and the three-argument one can
 * also add it to a parent. If any required view is absent, bind throws a NullPointerException
 * naming that id rather than returning an object with empty fields.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;

/**
 * Every view field is final and assigned once in the private constructor, so a binding keeps
 * pointing at the same tree it was made from.
 */
public final class ActivitySetPasswordBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose return type is ScrollView rather than
   * View, so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Like the other public view fields, this is never null after construction, because bind does
   * not call the constructor if its lookup fails; the view in the layout must be this class, or
   * the generic lookup result fails to cast when bind assigns it.
   */
  @NonNull
  public final AppCompatButton btnSave;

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
  public final TextView tvAlertRepeatPassword;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvNoHp;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvPwdCapital;

  @NonNull
  public final TextView tvPwdCharacter;

  @NonNull
  public final TextView tvRepeatPassword;

  /**
   * Private so that bind is the only way in; it stores the references and does no checks of its
   * own.
   */
  private ActivitySetPasswordBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton btnSave,
      @NonNull EditText etPassword, @NonNull EditText etRepeatPassword,
      @NonNull ImageView eyePassword, @NonNull ImageView eyeRepeatPassword,
      @NonNull ImageView ivBack, @NonNull ImageView ivCheckCapital,
      @NonNull ImageView ivCheckCharacter, @NonNull TextView tvAlertRepeatPassword,
      @NonNull TextView tvInfo, @NonNull TextView tvNoHp, @NonNull TextView tvPageTitle,
      @NonNull TextView tvPwdCapital, @NonNull TextView tvPwdCharacter,
      @NonNull TextView tvRepeatPassword) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etPassword = etPassword;
    this.etRepeatPassword = etRepeatPassword;
    this.eyePassword = eyePassword;
    this.eyeRepeatPassword = eyeRepeatPassword;
    this.ivBack = ivBack;
    this.ivCheckCapital = ivCheckCapital;
    this.ivCheckCharacter = ivCheckCharacter;
    this.tvAlertRepeatPassword = tvAlertRepeatPassword;
    this.tvInfo = tvInfo;
    this.tvNoHp = tvNoHp;
    this.tvPageTitle = tvPageTitle;
    this.tvPwdCapital = tvPwdCapital;
    this.tvPwdCharacter = tvPwdCharacter;
    this.tvRepeatPassword = tvRepeatPassword;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the view that bind received, so bind(view).getRoot() == view.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so LayoutInflater returns the layout's own root instead of
    // the parent, while a non-null parent still supplies LayoutParams for the root; the addView
    // below then does the attaching.
    View root = inflater.inflate(R.layout.activity_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws with the root already added to the
    // parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree of this layout, not only on trees built by inflate;
   * rootView must be the ScrollView root itself, because it is cast in the return.
   */
  @NonNull
  public static ActivitySetPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step writes its id into id before searching, so on break id holds exactly the id that
    // failed, and the code after the block can name it.
    missingId: {
      id = R.id.btn_save;
      // A null result means no view with this id was found under the root, and the first such miss
      // ends the checks.
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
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

      id = R.id.tv_alert_repeat_password;
      TextView tvAlertRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertRepeatPassword == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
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

      // Reached only when all fifteen lookups found a view; the cast throws ClassCastException if
      // rootView is not a ScrollView.
      return new ActivitySetPasswordBinding((ScrollView) rootView, btnSave, etPassword,
          etRepeatPassword, eyePassword, eyeRepeatPassword, ivBack, ivCheckCapital,
          ivCheckCharacter, tvAlertRepeatPassword, tvInfo, tvNoHp, tvPageTitle, tvPwdCapital,
          tvPwdCharacter, tvRepeatPassword);
    }
    // For example, a missing save button gives "Missing required view with ID:
    // com.cyrezo.indihomesmart:id/btn_save". The checks run in field order, so when several views
    // are missing only the first one is named.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a layout that lost a required view fail at binding time instead of at the
    // first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

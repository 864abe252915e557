/*
 * Binds the views of R.layout.fragment_register_google, whose root must be a ConstraintLayout,
 * into one holder of typed references. Both inflate overloads build the tree and pass it to bind;
 * bind finds each required child by id and hands them to the private constructor only when none is
 * missing. Each instance refers only to the tree it was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;

public final class FragmentRegisterGoogleBinding implements ViewBinding {
  /**
   * ConstraintLayout because bind casts the root to it; getRoot returns this type so callers need
   * no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as Button, so the view with id btn_next in this layout must be a Button or subclass
   * of it, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etNoHp;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout lytInputPhone;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvNoHp;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvPhoneError;

  private FragmentRegisterGoogleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull EditText etNoHp, @NonNull ImageView ivBack,
      @NonNull LinearLayout lytInputPhone, @NonNull TextView tvInfo, @NonNull TextView tvNoHp,
      @NonNull TextView tvPageTitle, @NonNull TextView tvPhoneError) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etNoHp = etNoHp;
    this.ivBack = ivBack;
    this.lytInputPhone = lytInputPhone;
    this.tvInfo = tvInfo;
    this.tvNoHp = tvNoHp;
    this.tvPageTitle = tvPageTitle;
    this.tvPhoneError = tvPhoneError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from one and must be attached by the
   * caller.
   */
  @NonNull
  public static FragmentRegisterGoogleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; addView does, after inflation, and it needs a non-null parent
   * whenever attachToParent is true.
   */
  @NonNull
  public static FragmentRegisterGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_register_google, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterGoogleBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    // id is set before each lookup, so after a break it holds the missing view's id. Lookups run
    // alphabetically by field name, so when tv_info and tv_phone_error are both absent, tv_info is
    // reported.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_no_hp;
      EditText etNoHp = ViewBindings.findChildViewById(rootView, id);
      if (etNoHp == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lyt_input_phone;
      LinearLayout lytInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (lytInputPhone == null) {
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

      id = R.id.tv_phone_error;
      TextView tvPhoneError = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneError == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even though
      // every child was found.
      return new FragmentRegisterGoogleBinding((ConstraintLayout) rootView, btnNext, etNoHp, ivBack,
          lytInputPhone, tvInfo, tvNoHp, tvPageTitle, tvPhoneError);
    }
    // The message carries the full resource name, such as one ending in id/et_no_hp, and the
    // exception is thrown, never a null binding returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

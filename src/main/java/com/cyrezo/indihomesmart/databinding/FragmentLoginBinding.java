/*
 * Ties ten required child views to typed fields on a LinearLayout root: an ImageView, a
 * LinearLayout row holding an EditText, a TextView, a Button, three CardViews, another TextView
 * and another LinearLayout. inflate creates the layout and always hands its root to bind. bind
 * looks the views up in a fixed order and stops at the first absent one, throwing with that view's
 * resource name. As a result, any binding that is returned has all ten fields set, and a layout
 * that lost one of these ids fails as soon as it is bound rather than later on use.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;

/**
 * Binds fragment_login: the phone field with its error line, the login button and the other sign-in options.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout lytInputPhone;

  @NonNull
  public final EditText etNoHp;

  @NonNull
  public final TextView tvPhoneError;

  @NonNull
  public final Button btnMasuk;

  @NonNull
  public final CardView cvLoginWithGoogle;

  @NonNull
  public final CardView cvLoginWithMyih;

  @NonNull
  public final CardView cvLoginAccount;

  @NonNull
  public final TextView tvDaftar;

  @NonNull
  public final LinearLayout lytBantuan;

  /**
   * Called only from bind, with each view already checked for null, in the same order as the
   * fields.
   */
  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull LinearLayout lytInputPhone, @NonNull EditText etNoHp, @NonNull TextView tvPhoneError, @NonNull Button btnMasuk, @NonNull CardView cvLoginWithGoogle, @NonNull CardView cvLoginWithMyih, @NonNull CardView cvLoginAccount, @NonNull TextView tvDaftar, @NonNull LinearLayout lytBantuan) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.lytInputPhone = lytInputPhone;
    this.etNoHp = etNoHp;
    this.tvPhoneError = tvPhoneError;
    this.btnMasuk = btnMasuk;
    this.cvLoginWithGoogle = cvLoginWithGoogle;
    this.cvLoginWithMyih = cvLoginWithMyih;
    this.cvLoginAccount = cvLoginAccount;
    this.tvDaftar = tvDaftar;
    this.lytBantuan = lytBantuan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout params have no container to apply to until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with false: the parent only shapes the root's layout params, and the
    // add below attaches it when the caller asks.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookup order matches field order. For example, with iv_back and et_no_hp both absent, the
      // message names iv_back.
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

      // et_no_hp is looked up from rootView, not from lytInputPhone, so it only has to lie
      // somewhere beneath the root.
      id = R.id.et_no_hp;
      EditText etNoHp = ViewBindings.findChildViewById(rootView, id);
      if (etNoHp == null) {
        break missingId;
      }

      id = R.id.tv_phone_error;
      TextView tvPhoneError = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneError == null) {
        break missingId;
      }

      id = R.id.btn_masuk;
      Button btnMasuk = ViewBindings.findChildViewById(rootView, id);
      if (btnMasuk == null) {
        break missingId;
      }

      id = R.id.cv_login_with_google;
      CardView cvLoginWithGoogle = ViewBindings.findChildViewById(rootView, id);
      if (cvLoginWithGoogle == null) {
        break missingId;
      }

      id = R.id.cv_login_with_myih;
      CardView cvLoginWithMyih = ViewBindings.findChildViewById(rootView, id);
      if (cvLoginWithMyih == null) {
        break missingId;
      }

      id = R.id.cv_login_account;
      CardView cvLoginAccount = ViewBindings.findChildViewById(rootView, id);
      if (cvLoginAccount == null) {
        break missingId;
      }

      id = R.id.tv_daftar;
      TextView tvDaftar = ViewBindings.findChildViewById(rootView, id);
      if (tvDaftar == null) {
        break missingId;
      }

      id = R.id.lyt_bantuan;
      LinearLayout lytBantuan = ViewBindings.findChildViewById(rootView, id);
      if (lytBantuan == null) {
        break missingId;
      }

      // This line is reached only when all ten lookups succeeded. The root must be a LinearLayout,
      // or the cast throws ClassCastException.
      return new FragmentLoginBinding((LinearLayout) rootView, ivBack, lytInputPhone, etNoHp, tvPhoneError, btnMasuk, cvLoginWithGoogle, cvLoginWithMyih, cvLoginAccount, tvDaftar, lytBantuan);
    }
    // id holds the failed lookup's value, which getResourceName renders as text such as
    // com.cyrezo.indihomesmart:id/btn_masuk.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding is ever returned with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

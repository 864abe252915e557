/*
 * Wraps the dialog_login_google_error layout and exposes its LinearLayout root plus eight child
 * views. The children are an OK Button, an alert ImageView, a nested LinearLayout, a TextView
 * beside it, three message TextViews and a title. Both inflate overloads end in bind, which looks
 * the children up one by one and throws on the first one absent, so every public field is non-null
 * once a binding exists.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;

public final class DialogLoginGoogleErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView ivAlert;

  /**
   * A LinearLayout found inside the root, distinct from rootView, which is the root itself.
   */
  @NonNull
  public final LinearLayout lytDaftar;

  @NonNull
  public final TextView tvDaftar;

  @NonNull
  public final TextView tvMessage1;

  @NonNull
  public final TextView tvMessage2;

  @NonNull
  public final TextView tvMessage3;

  @NonNull
  public final TextView tvTitle;

  private DialogLoginGoogleErrorBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull ImageView ivAlert, @NonNull LinearLayout lytDaftar, @NonNull TextView tvDaftar,
      @NonNull TextView tvMessage1, @NonNull TextView tvMessage2, @NonNull TextView tvMessage3,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivAlert = ivAlert;
    this.lytDaftar = lytDaftar;
    this.tvDaftar = tvDaftar;
    this.tvMessage1 = tvMessage1;
    this.tvMessage2 = tvMessage2;
    this.tvMessage3 = tvMessage3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginGoogleErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginGoogleErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets a given parent supply layout parameters; attaching is done
    // below only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_login_google_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginGoogleErrorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the field order btn_ok, iv_alert, lyt_daftar, tv_daftar, tv_message_1,
    // tv_message_2, tv_message_3, tv_title. If tv_message_2 and tv_title are both absent, the
    // break leaves id at R.id.tv_message_2, so that is the name reported.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_alert;
      ImageView ivAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.lyt_daftar;
      LinearLayout lytDaftar = ViewBindings.findChildViewById(rootView, id);
      if (lytDaftar == null) {
        break missingId;
      }

      id = R.id.tv_daftar;
      TextView tvDaftar = ViewBindings.findChildViewById(rootView, id);
      if (tvDaftar == null) {
        break missingId;
      }

      // The three message views differ only by the digit in their ids, and each maps to the field
      // with the same digit.
      id = R.id.tv_message_1;
      TextView tvMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage1 == null) {
        break missingId;
      }

      id = R.id.tv_message_2;
      TextView tvMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage2 == null) {
        break missingId;
      }

      id = R.id.tv_message_3;
      TextView tvMessage3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // tvDaftar, the three message views and tvTitle are all TextViews, so this argument order
      // must match the constructor's parameter order; a swap compiles but binds text to the wrong
      // field.
      return new DialogLoginGoogleErrorBinding((LinearLayout) rootView, btnOk, ivAlert, lytDaftar,
          tvDaftar, tvMessage1, tvMessage2, tvMessage3, tvTitle);
    }
    // id names the failed lookup, and getResourceName turns it into a readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the popup_error_login_exceeded layout, a ConstraintLayout holding an OK button, an error
 * image, a title and a description. inflate builds the layout and passes it to bind. bind looks up
 * the four children in order and constructs the binding, or throws naming the first absent one.
 * Callers set the texts and the button's click handling through the public fields.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;

public final class PopupErrorLoginExceededBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposed so callers can attach a click listener; nothing in this class sets one.
   */
  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final TextView tvErrorDesc;

  @NonNull
  public final TextView tvErrorTitle;

  /**
   * Called only from bind after all four lookups succeed.
   */
  private PopupErrorLoginExceededBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnOk, @NonNull ImageView ivError, @NonNull TextView tvErrorDesc,
      @NonNull TextView tvErrorTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivError = ivError;
    this.tvErrorDesc = tvErrorDesc;
    this.tvErrorTitle = tvErrorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupErrorLoginExceededBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupErrorLoginExceededBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params because attachment is false. When attachToParent is
    // true, the view is added afterwards with addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_error_login_exceeded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupErrorLoginExceededBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is btn_ok, iv_error, tv_error_desc, tv_error_title. A break carries the current
    // id out, so a layout missing only the title reports tv_error_title after the first three
    // succeed.
    missingId: {
      id = R.id.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.tv_error_desc;
      TextView tvErrorDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDesc == null) {
        break missingId;
      }

      id = R.id.tv_error_title;
      TextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and throws ClassCastException for any other type.
      return new PopupErrorLoginExceededBinding((ConstraintLayout) rootView, btnOk, ivError,
          tvErrorDesc, tvErrorTitle);
    }
    // The resource name, not the raw integer, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

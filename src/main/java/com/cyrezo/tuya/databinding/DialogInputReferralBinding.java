/*
 * Binds the referral code dialog: a CardView root with a close button, a field for entering the
 * code, a use button, and an icon plus text for showing a result. inflate builds the dialog's card
 * and passes its root to bind. bind resolves the five children in a fixed order and throws naming
 * the first id it cannot find, so a returned binding has every view in place.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

public final class DialogInputReferralBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final AppCompatButton btnUse;

  @NonNull
  public final EditText etReferralCode;

  @NonNull
  public final ImageView iconResult;

  @NonNull
  public final TextView tvResult;

  private DialogInputReferralBinding(@NonNull CardView rootView, @NonNull ImageButton btnClose,
      @NonNull AppCompatButton btnUse, @NonNull EditText etReferralCode,
      @NonNull ImageView iconResult, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnUse = btnUse;
    this.etReferralCode = etReferralCode;
    this.iconResult = iconResult;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputReferralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only. Adding the view separately keeps the card
    // as the view that bind receives.
    View root = inflater.inflate(R.layout.dialog_input_referral, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputReferralBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: a layout holding btn_close and btn_use but lacking et_referral_code breaks out on
    // the third check, so id is R.id.et_referral_code when the message is built. Views after it,
    // such as icon_result, are never looked up.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_use;
      AppCompatButton btnUse = ViewBindings.findChildViewById(rootView, id);
      if (btnUse == null) {
        break missingId;
      }

      id = R.id.et_referral_code;
      EditText etReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (etReferralCode == null) {
        break missingId;
      }

      id = R.id.icon_result;
      ImageView iconResult = ViewBindings.findChildViewById(rootView, id);
      if (iconResult == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // The cast requires the dialog's root to be a CardView; any other root type throws here.
      return new DialogInputReferralBinding((CardView) rootView, btnClose, btnUse, etReferralCode,
          iconResult, tvResult);
    }
    // getResourceName gives the readable name of the id that failed, which is appended to the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

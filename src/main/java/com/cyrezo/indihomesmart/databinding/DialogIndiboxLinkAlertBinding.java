/*
 * Wraps the dialog_indibox_link_alert layout and exposes its CardView root, one positive
 * AppCompatButton and a message TextView. inflate builds the tree and hands it to bind, which
 * fails fast if either child is missing.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;

public final class DialogIndiboxLinkAlertBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btPositive;

  @NonNull
  public final TextView tvMessage;

  private DialogIndiboxLinkAlertBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton btPositive, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btPositive = btPositive;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIndiboxLinkAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIndiboxLinkAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; attaching waits for the check below, and a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_indibox_link_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIndiboxLinkAlertBinding bind(@NonNull View rootView) {
    int id;
    // bt_positive is looked up before tv_message, so when both are absent the error names
    // bt_positive.
    missingId: {
      id = R.id.bt_positive;
      AppCompatButton btPositive = ViewBindings.findChildViewById(rootView, id);
      if (btPositive == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new DialogIndiboxLinkAlertBinding((CardView) rootView, btPositive, tvMessage);
    }
    // The id left over from the failed lookup is turned into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the popup's layout, a CardView root holding a progress bar and a message text view, and
 * exposes both children as fields once bind has found them by id. Both inflate overloads route
 * through bind, which throws NullPointerException naming the first id it cannot find.
 */
package com.cyrezo.indihomesmart.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.common.R;

public final class PopupDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ProgressBar pbVerifyLoading;

  @NonNull
  public final TextView tvLoadingMessage;

  private PopupDialogBinding(@NonNull CardView rootView, @NonNull ProgressBar pbVerifyLoading,
      @NonNull TextView tvLoadingMessage) {
    this.rootView = rootView;
    this.pbVerifyLoading = pbVerifyLoading;
    this.tvLoadingMessage = tvLoadingMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent the root stays detached, and the caller is responsible for adding getRoot()
   * somewhere.
   */
  @NonNull
  public static PopupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added with
   * parent.addView after inflation.
   */
  @NonNull
  public static PopupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up pb_verify_loading before tv_loading_message, so if both are absent the message names
   * pb_verify_loading. The root must be a CardView for the final cast.
   */
  @NonNull
  public static PopupDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.pb_verify_loading;
      ProgressBar pbVerifyLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbVerifyLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading_message;
      TextView tvLoadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingMessage == null) {
        break missingId;
      }

      return new PopupDialogBinding((CardView) rootView, pbVerifyLoading, tvLoadingMessage);
    }
    // id holds whichever lookup failed last, and that id is turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflated dialog_progress_verify_ih layout, a LinearLayout holding one image view and
 * two text views, in an object with direct references to them. Both inflate overloads end in bind,
 * and bind resolves every view before the private constructor runs, so a returned binding never
 * holds a null view.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;

public final class DialogProgressVerifyIhBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvProgressMessage;

  @NonNull
  public final TextView tvProgressMessage2;

  /**
   * The constructor is private, so an instance only comes from bind, after all three lookups have
   * succeeded.
   */
  private DialogProgressVerifyIhBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLoading,
      @NonNull TextView tvProgressMessage, @NonNull TextView tvProgressMessage2) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.tvProgressMessage = tvProgressMessage;
    this.tvProgressMessage2 = tvProgressMessage2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressVerifyIhBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressVerifyIhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so the parent only supplies layout parameters, and
    // the root is attached separately below. When attachToParent is true, parent must be non-null
    // or addView dereferences null.
    View root = inflater.inflate(R.layout.dialog_progress_verify_ih, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressVerifyIhBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tv_progress_message;
      TextView tvProgressMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressMessage == null) {
        break missingId;
      }

      id = R.id.tv_progress_message_2;
      TextView tvProgressMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressMessage2 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogProgressVerifyIhBinding((LinearLayout) rootView, ivLoading, tvProgressMessage,
          tvProgressMessage2);
    }
    // Example: if tv_progress_message is absent, id still holds R.id.tv_progress_message at the
    // break, and getResourceName turns it into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the bottomsheet_share_account_success layout and exposes its LinearLayout root, a dismiss
 * Button and one TextView. Both inflate overloads end in bind, so an instance exists only when
 * both children were found.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;

public final class BottomsheetShareAccountSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button idBtnDismiss;

  @NonNull
  public final TextView idTVCourseName;

  private BottomsheetShareAccountSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull Button idBtnDismiss, @NonNull TextView idTVCourseName) {
    this.rootView = rootView;
    this.idBtnDismiss = idBtnDismiss;
    this.idTVCourseName = idTVCourseName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetShareAccountSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetShareAccountSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view; a given parent only supplies
    // layout parameters, and the attach happens below so one path serves both cases.
    View root = inflater.inflate(R.layout.bottomsheet_share_account_success, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetShareAccountSuccessBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the view just tried. If the
    // Button is found but idTVCourseName is not, the error names idTVCourseName.
    missingId: {
      id = R.id.idBtnDismiss;
      Button idBtnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (idBtnDismiss == null) {
        break missingId;
      }

      id = R.id.idTVCourseName;
      TextView idTVCourseName = ViewBindings.findChildViewById(rootView, id);
      if (idTVCourseName == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new BottomsheetShareAccountSuccessBinding((LinearLayout) rootView, idBtnDismiss,
          idTVCourseName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

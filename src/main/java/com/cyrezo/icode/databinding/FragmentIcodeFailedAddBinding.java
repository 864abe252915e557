/*
 * Inflates fragment_icode_failed_add, or wraps a view already inflated from it, and holds its
 * LinearLayout root and five children. The children are an ImageView, three TextViews and a
 * Button. Both inflate overloads finish in bind, which looks the children up in declaration order
 * and builds the binding through the private constructor only when all five are present. Otherwise
 * it throws a NullPointerException carrying the name of the first missing id.
 */
package com.cyrezo.icode.databinding;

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

import com.cyrezo.icode.R;

/**
 * Holds the views of fragment_icode_failed_add: the failure image, title and message, and the two
 * ways back.
 */
public final class FragmentIcodeFailedAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFailed;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView tvRetry;

  private FragmentIcodeFailedAddBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFailed, @NonNull TextView tvTitle, @NonNull TextView tvMessage,
      @NonNull Button btnOk, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.ivFailed = ivFailed;
    this.tvTitle = tvTitle;
    this.tvMessage = tvMessage;
    this.btnOk = btnOk;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIcodeFailedAddBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflated root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIcodeFailedAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. That keeps the returned root as the inflated
    // layout; attachToParent true still needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_icode_failed_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIcodeFailedAddBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id looked up, so after a break it names the missing view.
    missingId: {
      // The order here decides which id is reported: with both tv_title and btn_ok absent,
      // tv_title is the one named.
      id = R.id.iv_failed;
      ImageView ivFailed = ViewBindings.findChildViewById(rootView, id);
      if (ivFailed == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a layout with any other root type throws
      // ClassCastException at this cast.
      return new FragmentIcodeFailedAddBinding((LinearLayout) rootView, ivFailed, tvTitle,
          tvMessage, btnOk, tvRetry);
    }
    // getResourceName turns the int id back into a readable name such as package:id/tv_retry, so
    // the failure message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

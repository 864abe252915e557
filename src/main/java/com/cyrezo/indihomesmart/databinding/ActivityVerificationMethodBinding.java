/*
 * Gives typed access to the activity_verification_method layout: ten public view fields and the
 * ConstraintLayout root returned by getRoot. Both inflate overloads funnel into bind, which finds
 * the ten ids in order and constructs the binding only if all of them are present. The first
 * missing id is reported in a NullPointerException, and no binding is returned. clMail and
 * clMessage have the same class as the root but are separate views, each found by its own id.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;

/**
 * Final fields, each set once, keep every binding tied to one inflated tree.
 */
public final class ActivityVerificationMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view with this id must be a ConstraintLayout; any other class fails the cast when bind
   * assigns the lookup result.
   */
  @NonNull
  public final ConstraintLayout clMail;

  @NonNull
  public final ConstraintLayout clMessage;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMail;

  @NonNull
  public final ImageView ivRightSms;

  @NonNull
  public final ImageView ivSms;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvSms;

  @NonNull
  public final TextView tvVerificationTo;

  /**
   * Private, and called only by bind, which passes views it has already checked for null.
   */
  private ActivityVerificationMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMail, @NonNull ConstraintLayout clMessage,
      @NonNull ImageView ivBack, @NonNull ImageView ivMail, @NonNull ImageView ivRightSms,
      @NonNull ImageView ivSms, @NonNull TextView tvInfo, @NonNull TextView tvPageTitle,
      @NonNull TextView tvSms, @NonNull TextView tvVerificationTo) {
    this.rootView = rootView;
    this.clMail = clMail;
    this.clMessage = clMessage;
    this.ivBack = ivBack;
    this.ivMail = ivMail;
    this.ivRightSms = ivRightSms;
    this.ivSms = ivSms;
    this.tvInfo = tvInfo;
    this.tvPageTitle = tvPageTitle;
    this.tvSms = tvSms;
    this.tvVerificationTo = tvVerificationTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerificationMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the result is a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificationMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root, while a non-null parent still supplies
    // LayoutParams for it.
    View root = inflater.inflate(R.layout.activity_verification_method, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerificationMethodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The checks run from cl_mail to tv_verification_to in field order; adding a field means
    // adding a step here and an argument to the constructor call, in the same position.
    missingId: {
      id = R.id.cl_mail;
      ConstraintLayout clMail = ViewBindings.findChildViewById(rootView, id);
      if (clMail == null) {
        break missingId;
      }

      id = R.id.cl_message;
      ConstraintLayout clMessage = ViewBindings.findChildViewById(rootView, id);
      if (clMessage == null) {
        break missingId;
      }

      // iv_back, tv_info and tv_page_title use the same R.id constants as the set-password
      // binding; each bind searches only the rootView it is given, so the shared ids find
      // different views in different trees.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_mail;
      ImageView ivMail = ViewBindings.findChildViewById(rootView, id);
      if (ivMail == null) {
        break missingId;
      }

      id = R.id.iv_right_sms;
      ImageView ivRightSms = ViewBindings.findChildViewById(rootView, id);
      if (ivRightSms == null) {
        break missingId;
      }

      id = R.id.iv_sms;
      ImageView ivSms = ViewBindings.findChildViewById(rootView, id);
      if (ivSms == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tv_sms;
      TextView tvSms = ViewBindings.findChildViewById(rootView, id);
      if (tvSms == null) {
        break missingId;
      }

      id = R.id.tv_verification_to;
      TextView tvVerificationTo = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationTo == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast fails with ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityVerificationMethodBinding((ConstraintLayout) rootView, clMail, clMessage,
          ivBack, ivMail, ivRightSms, ivSms, tvInfo, tvPageTitle, tvSms, tvVerificationTo);
    }
    // Names the first missing id in check order, starting from cl_mail; for example, "Missing
    // required view with ID: com.cyrezo.indihomesmart:id/cl_mail".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates fragment_icode_reset_add, or wraps a view already inflated from it, and holds its
 * LinearLayout root and five children: two TextViews, a CheckBox, an ImageView and a Button. Both
 * inflate overloads hand the view to bind. bind looks the children up in the order
 * tv_contoh_suara, cb_hear, iv_illustration, tv_message, btn_next. The first id it cannot find
 * stops the search and is named in a NullPointerException, so a returned binding always has all
 * five views.
 */
package com.cyrezo.icode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.icode.R;

/**
 * Holds the views of fragment_icode_reset_add: the reset illustration, its instructions, the
 * sample-sound link, the "heard it" check box and the next button.
 */
public final class FragmentIcodeResetAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContohSuara;

  @NonNull
  public final CheckBox cbHear;

  @NonNull
  public final ImageView ivIllustration;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final Button btnNext;

  private FragmentIcodeResetAddBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContohSuara, @NonNull CheckBox cbHear, @NonNull ImageView ivIllustration,
      @NonNull TextView tvMessage, @NonNull Button btnNext) {
    this.rootView = rootView;
    this.tvContohSuara = tvContohSuara;
    this.cbHear = cbHear;
    this.ivIllustration = ivIllustration;
    this.tvMessage = tvMessage;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIcodeResetAddBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no parent-derived layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIcodeResetAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the method's result is the inflated root; the
    // explicit addView below handles attachment and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_icode_reset_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIcodeResetAddBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id looked up, so after a break it names the missing view.
    missingId: {
      // The lookup order does not follow the constructor's parameter order, so with both cb_hear
      // and btn_next missing, cb_hear is the id reported.
      id = R.id.tv_contoh_suara;
      TextView tvContohSuara = ViewBindings.findChildViewById(rootView, id);
      if (tvContohSuara == null) {
        break missingId;
      }

      id = R.id.cb_hear;
      CheckBox cbHear = ViewBindings.findChildViewById(rootView, id);
      if (cbHear == null) {
        break missingId;
      }

      id = R.id.iv_illustration;
      ImageView ivIllustration = ViewBindings.findChildViewById(rootView, id);
      if (ivIllustration == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // Even when all five children are found, this cast throws ClassCastException unless the
      // layout's root is a LinearLayout.
      return new FragmentIcodeResetAddBinding((LinearLayout) rootView, tvContohSuara, cbHear,
          ivIllustration, tvMessage, btnNext);
    }
    // For example, if only btn_next is missing, the earlier four lookups succeed and the message
    // names btn_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

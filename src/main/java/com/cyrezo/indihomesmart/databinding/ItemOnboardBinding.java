/*
 * Binds an item_onboard page whose root is a LinearLayout with one image and three text views.
 * inflate builds the page and passes it to bind. bind looks up iv_onboard, tv_title, tv_info and
 * tv_buy in that order and returns a binding only if all four are present.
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

/**
 * Binds item_onboard, one onboarding page: picture, title, description and the buy link.
 */
public final class ItemOnboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOnboard;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvBuy;

  private ItemOnboardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivOnboard, @NonNull TextView tvTitle, @NonNull TextView tvInfo, @NonNull TextView tvBuy) {
    this.rootView = rootView;
    this.ivOnboard = ivOnboard;
    this.tvTitle = tvTitle;
    this.tvInfo = tvInfo;
    this.tvBuy = tvBuy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout parameters are applied, and the page is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; when requested, the page is added to the parent by hand so bind
    // always gets the page root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_onboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Stops at the first missing view; with tv_title and tv_buy both absent the error names
    // tv_title only.
    missingId: {
      id = R.id.iv_onboard;
      ImageView ivOnboard = ViewBindings.findChildViewById(rootView, id);
      if (ivOnboard == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      // The cast assumes the page's root element is a LinearLayout.
      return new ItemOnboardBinding((LinearLayout) rootView, ivOnboard, tvTitle, tvInfo, tvBuy);
    }
    // getResourceName turns the integer id into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

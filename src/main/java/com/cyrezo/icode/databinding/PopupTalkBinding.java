/*
 * Binds the popup_talk layout: close and talk buttons, a title card, an animation image and two
 * text views under a ConstraintLayout root. Inflate creates the tree and delegates to bind, which
 * looks up all six children by id in declaration order and throws on the first absent one. It then
 * stores them in final fields.
 */
package com.cyrezo.icode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.icode.R;

public final class PopupTalkBinding implements ViewBinding {
  /**
   * Returned by getRoot as the ConstraintLayout type, so callers can use its layout API without a
   * cast. Bind casts the incoming view to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageButton btnTalk;

  @NonNull
  public final CardView cvTitle;

  @NonNull
  public final ImageView talkbackAnimation;

  @NonNull
  public final TextView tvTalkback;

  @NonNull
  public final TextView tvTitle;

  private PopupTalkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnClose,
      @NonNull ImageButton btnTalk, @NonNull CardView cvTitle,
      @NonNull ImageView talkbackAnimation, @NonNull TextView tvTalkback,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnTalk = btnTalk;
    this.cvTitle = cvTitle;
    this.talkbackAnimation = talkbackAnimation;
    this.tvTalkback = tvTalkback;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false and a null parent, the view is built with no parent and no
    // parent-derived layout params. A true value requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.popup_talk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTalkBinding bind(@NonNull View rootView) {
    int id;
    // Id tracks the current lookup, so the message after the block names whichever child was
    // missing, for example talkback_animation if btn_close, btn_talk and cv_title resolve.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_talk;
      ImageButton btnTalk = ViewBindings.findChildViewById(rootView, id);
      if (btnTalk == null) {
        break missingId;
      }

      id = R.id.cv_title;
      CardView cvTitle = ViewBindings.findChildViewById(rootView, id);
      if (cvTitle == null) {
        break missingId;
      }

      id = R.id.talkback_animation;
      ImageView talkbackAnimation = ViewBindings.findChildViewById(rootView, id);
      if (talkbackAnimation == null) {
        break missingId;
      }

      id = R.id.tv_talkback;
      TextView tvTalkback = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkback == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PopupTalkBinding((ConstraintLayout) rootView, btnClose, btnTalk, cvTitle,
          talkbackAnimation, tvTalkback, tvTitle);
    }
    // The resource name, not the raw integer, goes into the message. A binding is never returned
    // with any of the six references null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

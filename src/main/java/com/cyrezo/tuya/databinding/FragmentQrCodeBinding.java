/*
 * Binds the fragment_qr_code layout to eight typed references: a button, three images and four
 * text views. Either inflate method builds the tree and passes its root to bind. bind finds each
 * id in a fixed order and builds the object only if all are present. Otherwise it throws, naming
 * the first id it could not find.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.tuya.R;

/**
 * Holds references to live views under rootView, not copies, so changes made through a field show
 * on screen.
 */
public final class FragmentQrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btHeardPrompt;

  @NonNull
  public final ImageView ivInstruction;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final TextView tvInstruction;

  @NonNull
  public final TextView tvNoPrompt;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind calls it, after every argument has already been checked for null.
   */
  private FragmentQrCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btHeardPrompt, @NonNull ImageView ivInstruction,
      @NonNull ImageView ivLine, @NonNull ImageView ivQrcode, @NonNull TextView tvInstruction,
      @NonNull TextView tvNoPrompt, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btHeardPrompt = btHeardPrompt;
    this.ivInstruction = ivInstruction;
    this.ivLine = ivLine;
    this.ivQrcode = ivQrcode;
    this.tvInstruction = tvInstruction;
    this.tvNoPrompt = tvNoPrompt;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params from XML are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching afterwards keeps the returned view the layout root rather
    // than parent, which is what bind needs to search and cast.
    View root = inflater.inflate(R.layout.fragment_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attaching was requested, a missing id still throws, but only after the root has been
    // added to parent.
    return bind(root);
  }

  /**
   * A view that exists but is not the declared class throws ClassCastException at its assignment
   * rather than taking the missing-id path.
   */
  @NonNull
  public static FragmentQrCodeBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with id holding the view that was not found.
    int id;
    // A break skips the return and falls through to the throw below, so an object is only built
    // once all eight lookups have succeeded.
    missingId: {
      // The checks stop at the first miss: if both iv_line and tv_title are absent, only iv_line
      // is reported, because its check is third and tv_title's is eighth.
      id = R.id.bt_heard_prompt;
      AppCompatButton btHeardPrompt = ViewBindings.findChildViewById(rootView, id);
      if (btHeardPrompt == null) {
        break missingId;
      }

      id = R.id.iv_instruction;
      ImageView ivInstruction = ViewBindings.findChildViewById(rootView, id);
      if (ivInstruction == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.tv_instruction;
      TextView tvInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvInstruction == null) {
        break missingId;
      }

      id = R.id.tv_no_prompt;
      TextView tvNoPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPrompt == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; argument order must
      // match the constructor, since three ImageViews and four TextViews share types.
      return new FragmentQrCodeBinding((ConstraintLayout) rootView, btHeardPrompt, ivInstruction,
          ivLine, ivQrcode, tvInstruction, tvNoPrompt, tvSubtitle, tvTitle);
    }
    // id holds the lookup that just failed, and getResourceName turns it into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

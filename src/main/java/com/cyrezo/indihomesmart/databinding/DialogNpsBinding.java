/*
 * Wraps the dialog_nps layout and exposes its CardView root and twenty child views. The children
 * are a close ImageView, a MaterialButton, an EditText, two Flow helpers, eleven rating TextViews
 * numbered 0 to 10 and five other TextViews. inflate builds the tree and always ends in bind. bind
 * fetches each child in a fixed order and throws on the first one missing, so a returned binding
 * has every field set and non-null.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.cyrezo.indihomesmart.R;

public final class DialogNpsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * An ImageView, not a Button, despite the field name; it is looked up as an ImageView in bind.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final EditText etFeedback;

  /**
   * Flow is a ConstraintLayout helper view; both flows are required children here, like the
   * others.
   */
  @NonNull
  public final Flow flow1;

  @NonNull
  public final Flow flow2;

  @NonNull
  public final TextView tvCommentScore;

  @NonNull
  public final TextView tvNotRecommended;

  /**
   * One of eleven rating TextViews, tvRating0 to tvRating10, each bound from tv_rating_N with the
   * same N.
   */
  @NonNull
  public final TextView tvRating0;

  @NonNull
  public final TextView tvRating1;

  /**
   * Declared, passed and assigned between tvRating1 and tvRating2, matching the order bind looks
   * the ids up.
   */
  @NonNull
  public final TextView tvRating10;

  @NonNull
  public final TextView tvRating2;

  @NonNull
  public final TextView tvRating3;

  @NonNull
  public final TextView tvRating4;

  @NonNull
  public final TextView tvRating5;

  @NonNull
  public final TextView tvRating6;

  @NonNull
  public final TextView tvRating7;

  @NonNull
  public final TextView tvRating8;

  @NonNull
  public final TextView tvRating9;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVeryRecommended;

  /**
   * Sixteen of the parameters are TextViews, so callers must pass them in exactly this order; a
   * swapped pair compiles but binds each view to the wrong field.
   */
  private DialogNpsBinding(@NonNull CardView rootView, @NonNull ImageView btnClose,
      @NonNull MaterialButton btnSend, @NonNull EditText etFeedback, @NonNull Flow flow1,
      @NonNull Flow flow2, @NonNull TextView tvCommentScore, @NonNull TextView tvNotRecommended,
      @NonNull TextView tvRating0, @NonNull TextView tvRating1, @NonNull TextView tvRating10,
      @NonNull TextView tvRating2, @NonNull TextView tvRating3, @NonNull TextView tvRating4,
      @NonNull TextView tvRating5, @NonNull TextView tvRating6, @NonNull TextView tvRating7,
      @NonNull TextView tvRating8, @NonNull TextView tvRating9, @NonNull TextView tvTitle,
      @NonNull TextView tvVeryRecommended) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSend = btnSend;
    this.etFeedback = etFeedback;
    this.flow1 = flow1;
    this.flow2 = flow2;
    this.tvCommentScore = tvCommentScore;
    this.tvNotRecommended = tvNotRecommended;
    this.tvRating0 = tvRating0;
    this.tvRating1 = tvRating1;
    this.tvRating10 = tvRating10;
    this.tvRating2 = tvRating2;
    this.tvRating3 = tvRating3;
    this.tvRating4 = tvRating4;
    this.tvRating5 = tvRating5;
    this.tvRating6 = tvRating6;
    this.tvRating7 = tvRating7;
    this.tvRating8 = tvRating8;
    this.tvRating9 = tvRating9;
    this.tvTitle = tvTitle;
    this.tvVeryRecommended = tvVeryRecommended;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNpsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A given parent only supplies layout parameters because attach is false; the view is added
    // below only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_nps, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNpsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id left at the view just tried, so the error
    // below names the first missing child in lookup order.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_send;
      MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_feedback;
      EditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.flow1;
      Flow flow1 = ViewBindings.findChildViewById(rootView, id);
      if (flow1 == null) {
        break missingId;
      }

      id = R.id.flow2;
      Flow flow2 = ViewBindings.findChildViewById(rootView, id);
      if (flow2 == null) {
        break missingId;
      }

      id = R.id.tv_comment_score;
      TextView tvCommentScore = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentScore == null) {
        break missingId;
      }

      id = R.id.tv_not_recommended;
      TextView tvNotRecommended = ViewBindings.findChildViewById(rootView, id);
      if (tvNotRecommended == null) {
        break missingId;
      }

      // The ratings are fetched in the order 0, 1, 10, 2 through 9, not in numeric order. If
      // tv_rating_10 and tv_rating_2 are both missing, the break happens at tv_rating_10, and that
      // is the name reported.
      id = R.id.tv_rating_0;
      TextView tvRating0 = ViewBindings.findChildViewById(rootView, id);
      if (tvRating0 == null) {
        break missingId;
      }

      id = R.id.tv_rating_1;
      TextView tvRating1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRating1 == null) {
        break missingId;
      }

      // Fetching tv_rating_10 here keeps its position equal to its position in the constructor
      // call below.
      id = R.id.tv_rating_10;
      TextView tvRating10 = ViewBindings.findChildViewById(rootView, id);
      if (tvRating10 == null) {
        break missingId;
      }

      id = R.id.tv_rating_2;
      TextView tvRating2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRating2 == null) {
        break missingId;
      }

      id = R.id.tv_rating_3;
      TextView tvRating3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRating3 == null) {
        break missingId;
      }

      id = R.id.tv_rating_4;
      TextView tvRating4 = ViewBindings.findChildViewById(rootView, id);
      if (tvRating4 == null) {
        break missingId;
      }

      id = R.id.tv_rating_5;
      TextView tvRating5 = ViewBindings.findChildViewById(rootView, id);
      if (tvRating5 == null) {
        break missingId;
      }

      id = R.id.tv_rating_6;
      TextView tvRating6 = ViewBindings.findChildViewById(rootView, id);
      if (tvRating6 == null) {
        break missingId;
      }

      id = R.id.tv_rating_7;
      TextView tvRating7 = ViewBindings.findChildViewById(rootView, id);
      if (tvRating7 == null) {
        break missingId;
      }

      id = R.id.tv_rating_8;
      TextView tvRating8 = ViewBindings.findChildViewById(rootView, id);
      if (tvRating8 == null) {
        break missingId;
      }

      id = R.id.tv_rating_9;
      TextView tvRating9 = ViewBindings.findChildViewById(rootView, id);
      if (tvRating9 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return means all twenty children were found.
      id = R.id.tv_very_recommended;
      TextView tvVeryRecommended = ViewBindings.findChildViewById(rootView, id);
      if (tvVeryRecommended == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException before any binding is
      // built.
      return new DialogNpsBinding((CardView) rootView, btnClose, btnSend, etFeedback, flow1, flow2,
          tvCommentScore, tvNotRecommended, tvRating0, tvRating1, tvRating10, tvRating2, tvRating3,
          tvRating4, tvRating5, tvRating6, tvRating7, tvRating8, tvRating9, tvTitle,
          tvVeryRecommended);
    }
    // Reached only through a break; getResourceName turns the failed id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

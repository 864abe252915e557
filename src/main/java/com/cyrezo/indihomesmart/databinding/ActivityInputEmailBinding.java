/*
 * Turns the activity_input_email layout into one object holding its root ConstraintLayout and nine
 * child views: a button, an EditText, an ImageView and six TextViews. inflate creates the tree and
 * delegates to bind. bind finds every child by id and calls the private constructor only when none
 * is missing, so the final public fields are never null. A layout lacking any of these ids fails
 * at binding time, not later when the field is first used.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;

public final class ActivityInputEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHelpdesk;

  @NonNull
  public final TextView tvKendala;

  @NonNull
  public final TextView tvNoHp;

  @NonNull
  public final TextView tvPageTitle;

  /**
   * Only bind calls this, after checking every view, so the fields need no null checks of their
   * own.
   */
  private ActivityInputEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull EditText etEmail, @NonNull ImageView ivBack,
      @NonNull TextView tvAlert, @NonNull TextView tvDesc, @NonNull TextView tvHelpdesk,
      @NonNull TextView tvKendala, @NonNull TextView tvNoHp, @NonNull TextView tvPageTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etEmail = etEmail;
    this.ivBack = ivBack;
    this.tvAlert = tvAlert;
    this.tvDesc = tvDesc;
    this.tvHelpdesk = tvHelpdesk;
    this.tvKendala = tvKendala;
    this.tvNoHp = tvNoHp;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone: there is no parent to size the root against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false, so attachment is decided only by the attachToParent
    // flag below. A true flag with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.activity_input_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static ActivityInputEmailBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_alert;
      TextView tvAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvAlert == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_helpdesk;
      TextView tvHelpdesk = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpdesk == null) {
        break missingId;
      }

      id = R.id.tv_kendala;
      TextView tvKendala = ViewBindings.findChildViewById(rootView, id);
      if (tvKendala == null) {
        break missingId;
      }

      id = R.id.tv_no_hp;
      TextView tvNoHp = ViewBindings.findChildViewById(rootView, id);
      if (tvNoHp == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // Every lookup succeeded, so the root is cast and returned. A root element other than
      // ConstraintLayout throws ClassCastException at this point.
      return new ActivityInputEmailBinding((ConstraintLayout) rootView, btnNext, etEmail, ivBack,
          tvAlert, tvDesc, tvHelpdesk, tvKendala, tvNoHp, tvPageTitle);
    }
    // id still holds the value set just before the failed lookup, which is why each step assigns
    // id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates fragment_icode_onboard_add, or wraps a view already inflated from it, and holds its
 * LinearLayout root with one TextView and one Button. Each inflate overload passes the new view to
 * bind. bind looks up tv_onboard and then btn_ok, and constructs the binding only when both exist.
 */
package com.cyrezo.icode.databinding;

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

import com.cyrezo.icode.R;

/**
 * Holds the views of fragment_icode_onboard_add: the sound-wave instructions and the button that
 * starts pairing.
 */
public final class FragmentIcodeOnboardAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOnboard;

  @NonNull
  public final Button btnOk;

  private FragmentIcodeOnboardAddBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvOnboard, @NonNull Button btnOk) {
    this.rootView = rootView;
    this.tvOnboard = tvOnboard;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIcodeOnboardAddBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are resolved for the root and it is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIcodeOnboardAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below rather than by the inflater, so the inflated root is what
    // bind and the caller receive.
    View root = inflater.inflate(R.layout.fragment_icode_onboard_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIcodeOnboardAddBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id looked up, so after a break it names the missing view.
    missingId: {
      id = R.id.tv_onboard;
      TextView tvOnboard = ViewBindings.findChildViewById(rootView, id);
      if (tvOnboard == null) {
        break missingId;
      }

      // btn_ok is looked up only within this root, so other layouts that reuse the same id do not
      // interfere.
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // This cast requires the layout's root element to be a LinearLayout, or it throws
      // ClassCastException.
      return new FragmentIcodeOnboardAddBinding((LinearLayout) rootView, tvOnboard, btnOk);
    }
    // If tv_onboard is found but btn_ok is not, id still holds R.id.btn_ok here and the message
    // names btn_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the popup_ptz layout: four directional image buttons, a close button, a
 * background image, a title card and two guide views, all under a RelativeLayout root. Inflate
 * builds the tree and passes it to bind, which resolves all nine children in a fixed order and
 * fails on the first missing one. A built instance keeps those references for its lifetime.
 */
package com.cyrezo.icode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.icode.R;

public final class PopupPtzBinding implements ViewBinding {
  /**
   * The root must be a RelativeLayout, since bind casts the incoming view to that type before
   * construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgPtz;

  @NonNull
  public final ImageButton btPtzBottom;

  @NonNull
  public final ImageButton btPtzLeft;

  @NonNull
  public final ImageButton btPtzRight;

  @NonNull
  public final ImageButton btPtzUp;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final CardView cvTitle;

  /**
   * Typed as plain View, so the lookup in bind accepts any view class with this id, unlike
   * verticalGuideline, which must be a Guideline.
   */
  @NonNull
  public final View horizontalGuidline;

  @NonNull
  public final Guideline verticalGuideline;

  private PopupPtzBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgPtz,
      @NonNull ImageButton btPtzBottom, @NonNull ImageButton btPtzLeft,
      @NonNull ImageButton btPtzRight, @NonNull ImageButton btPtzUp,
      @NonNull ImageButton btnClose, @NonNull CardView cvTitle, @NonNull View horizontalGuidline,
      @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.bgPtz = bgPtz;
    this.btPtzBottom = btPtzBottom;
    this.btPtzLeft = btPtzLeft;
    this.btPtzRight = btPtzRight;
    this.btPtzUp = btPtzUp;
    this.btnClose = btnClose;
    this.cvTitle = cvTitle;
    this.horizontalGuidline = horizontalGuidline;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPtzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPtzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. Attaching is left to the explicit addView, so a
    // null parent works when attachToParent is false.
    View root = inflater.inflate(R.layout.popup_ptz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPtzBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns each missing view into a jump past the constructor call. Since id is
    // updated before each lookup, the error names the exact child that is absent, such as
    // bt_ptz_left when bg_ptz and bt_ptz_bottom resolve but it does not.
    missingId: {
      id = R.id.bg_ptz;
      ImageView bgPtz = ViewBindings.findChildViewById(rootView, id);
      if (bgPtz == null) {
        break missingId;
      }

      id = R.id.bt_ptz_bottom;
      ImageButton btPtzBottom = ViewBindings.findChildViewById(rootView, id);
      if (btPtzBottom == null) {
        break missingId;
      }

      id = R.id.bt_ptz_left;
      ImageButton btPtzLeft = ViewBindings.findChildViewById(rootView, id);
      if (btPtzLeft == null) {
        break missingId;
      }

      id = R.id.bt_ptz_right;
      ImageButton btPtzRight = ViewBindings.findChildViewById(rootView, id);
      if (btPtzRight == null) {
        break missingId;
      }

      id = R.id.bt_ptz_up;
      ImageButton btPtzUp = ViewBindings.findChildViewById(rootView, id);
      if (btPtzUp == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cv_title;
      CardView cvTitle = ViewBindings.findChildViewById(rootView, id);
      if (cvTitle == null) {
        break missingId;
      }

      id = R.id.horizontal_guidline;
      View horizontalGuidline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuidline == null) {
        break missingId;
      }

      id = R.id.vertical_guideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      return new PopupPtzBinding((RelativeLayout) rootView, bgPtz, btPtzBottom, btPtzLeft,
          btPtzRight, btPtzUp, btnClose, cvTitle, horizontalGuidline, verticalGuideline);
    }
    // Only reached through a break. It turns the numeric id into its resource name for the message
    // and reports it as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

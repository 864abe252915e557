/*
 * Binds the activity_onboard layout, whose root is a ScrollView, to two AppCompatButtons, a
 * DotsIndicator and a ViewPager2. Inflation always runs through bind, which checks the four ids in
 * field order. It returns a binding only when all four ids are found, and otherwise throws for the
 * first one that is missing.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.cyrezo.indihomesmart.R;

public final class ActivityOnboardBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnDaftar;

  @NonNull
  public final AppCompatButton btnMasuk;

  @NonNull
  public final DotsIndicator dotIndicator;

  @NonNull
  public final ViewPager2 vpOnboard;

  private ActivityOnboardBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton btnDaftar,
      @NonNull AppCompatButton btnMasuk, @NonNull DotsIndicator dotIndicator,
      @NonNull ViewPager2 vpOnboard) {
    this.rootView = rootView;
    this.btnDaftar = btnDaftar;
    this.btnMasuk = btnMasuk;
    this.dotIndicator = dotIndicator;
    this.vpOnboard = vpOnboard;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and stays detached
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated ScrollView as the return value; if it were true, inflate
    // would hand back the parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_onboard, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_daftar;
      AppCompatButton btnDaftar = ViewBindings.findChildViewById(rootView, id);
      if (btnDaftar == null) {
        break missingId;
      }

      id = R.id.btn_masuk;
      AppCompatButton btnMasuk = ViewBindings.findChildViewById(rootView, id);
      if (btnMasuk == null) {
        break missingId;
      }

      id = R.id.dot_indicator;
      DotsIndicator dotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicator == null) {
        break missingId;
      }

      id = R.id.vp_onboard;
      ViewPager2 vpOnboard = ViewBindings.findChildViewById(rootView, id);
      if (vpOnboard == null) {
        break missingId;
      }

      // The root must really be a ScrollView; a different root type in the layout fails at this
      // cast.
      return new ActivityOnboardBinding((ScrollView) rootView, btnDaftar, btnMasuk, dotIndicator,
          vpOnboard);
    }
    // Example: if dot_indicator is missing, id still holds R.id.dot_indicator, so the message
    // names it in package:type/entry form and vp_onboard is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

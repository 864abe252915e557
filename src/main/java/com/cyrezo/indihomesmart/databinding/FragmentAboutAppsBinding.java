/*
 * Gives typed access to the fragment_about_apps layout, whose root is a ConstraintLayout. It holds
 * an app bar, a toolbar, two image views, a LinearLayout, a RecyclerView and six text views.
 * inflate creates the tree and always delegates to bind. bind checks the twelve child IDs in the
 * listed order and builds the binding only when none is missing, otherwise it throws naming the
 * first gap. Nothing here sets listeners, text or adapters, and the caller does all of that
 * through the public fields.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.cyrezo.indihomesmart.R;

public final class FragmentAboutAppsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView ivIcRight;

  @NonNull
  public final ImageView ivIndismart;

  @NonNull
  public final LinearLayout llCheckUpdate;

  /**
   * The binding only holds the RecyclerView. No adapter or layout manager is set here, so the
   * caller must attach them before any items can appear.
   */
  @NonNull
  public final RecyclerView rvContact;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar.
   * AppCompatActivity.setSupportActionBar takes this type.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAppsVersion;

  @NonNull
  public final TextView tvAppsVersionLabel;

  @NonNull
  public final TextView tvCheckUpdate;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvUptodate;

  /**
   * The constructor is private, so instances only come from bind once all twelve views are
   * resolved.
   */
  private FragmentAboutAppsBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView ivIcRight, @NonNull ImageView ivIndismart,
      @NonNull LinearLayout llCheckUpdate, @NonNull RecyclerView rvContact, @NonNull Toolbar toolbar,
      @NonNull TextView tvAppsVersion, @NonNull TextView tvAppsVersionLabel,
      @NonNull TextView tvCheckUpdate, @NonNull TextView tvContact, @NonNull TextView tvInfo,
      @NonNull TextView tvUptodate) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivIcRight = ivIcRight;
    this.ivIndismart = ivIndismart;
    this.llCheckUpdate = llCheckUpdate;
    this.rvContact = rvContact;
    this.toolbar = toolbar;
    this.tvAppsVersion = tvAppsVersion;
    this.tvAppsVersionLabel = tvAppsVersionLabel;
    this.tvCheckUpdate = tvCheckUpdate;
    this.tvContact = tvContact;
    this.tvInfo = tvInfo;
    this.tvUptodate = tvUptodate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutAppsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root has no container layout parameters until
    // it is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the parent only supplies layout parameters and the root is
    // added explicitly below. When attachToParent is true, a null parent makes addView dereference
    // null.
    View root = inflater.inflate(R.layout.fragment_about_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutAppsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.app_bar;
      // The lookup's generic result is cast to AppBarLayout on assignment. A view with this ID but
      // a different class throws ClassCastException instead of reaching the missing-ID path.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.iv_ic_right;
      ImageView ivIcRight = ViewBindings.findChildViewById(rootView, id);
      if (ivIcRight == null) {
        break missingId;
      }

      id = R.id.iv_indismart;
      ImageView ivIndismart = ViewBindings.findChildViewById(rootView, id);
      if (ivIndismart == null) {
        break missingId;
      }

      id = R.id.ll_check_update;
      LinearLayout llCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llCheckUpdate == null) {
        break missingId;
      }

      id = R.id.rv_contact;
      RecyclerView rvContact = ViewBindings.findChildViewById(rootView, id);
      if (rvContact == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_apps_version;
      TextView tvAppsVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppsVersion == null) {
        break missingId;
      }

      id = R.id.tv_apps_version_label;
      TextView tvAppsVersionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAppsVersionLabel == null) {
        break missingId;
      }

      id = R.id.tv_check_update;
      TextView tvCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckUpdate == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_uptodate;
      TextView tvUptodate = ViewBindings.findChildViewById(rootView, id);
      if (tvUptodate == null) {
        break missingId;
      }

      // Reached only with all twelve references non-null. The cast requires the layout root to be
      // a ConstraintLayout.
      return new FragmentAboutAppsBinding((ConstraintLayout) rootView, appBar, ivIcRight,
          ivIndismart, llCheckUpdate, rvContact, toolbar, tvAppsVersion, tvAppsVersionLabel,
          tvCheckUpdate, tvContact, tvInfo, tvUptodate);
    }
    // Example: if rv_contact is absent, the first four lookups succeed, id holds R.id.rv_contact
    // at the break, and getResourceName produces that ID's package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

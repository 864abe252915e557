/*
 * Binds the app update screen: a ConstraintLayout root with two buttons, an icon, a RecyclerView,
 * a NestedScrollView and four text views. inflate hands the inflated root to bind. bind resolves
 * the nine children by ID in a fixed order and exits at the first missing one, throwing a
 * NullPointerException with that view's resource name. Since the constructor is private and only
 * bind calls it, every instance holds non-null references to all ten views.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.cyrezo.indihomesmart.R;

public final class ActivityAppUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnUpdateLater;

  @NonNull
  public final MaterialButton btnUpdateNow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RecyclerView rvAppUpdate;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvMessage;

  /**
   * Has its own ID, tv_message2, and is a view distinct from tvMessage.
   */
  @NonNull
  public final TextView tvMessage2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersionInfo;

  private ActivityAppUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnUpdateLater, @NonNull MaterialButton btnUpdateNow,
      @NonNull ImageView ivIcon, @NonNull RecyclerView rvAppUpdate,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvMessage,
      @NonNull TextView tvMessage2, @NonNull TextView tvTitle, @NonNull TextView tvVersionInfo) {
    this.rootView = rootView;
    this.btnUpdateLater = btnUpdateLater;
    this.btnUpdateNow = btnUpdateNow;
    this.ivIcon = ivIcon;
    this.rvAppUpdate = rvAppUpdate;
    this.scrollView = scrollView;
    this.tvMessage = tvMessage;
    this.tvMessage2 = tvMessage2;
    this.tvTitle = tvTitle;
    this.tvVersionInfo = tvVersionInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view tree; the caller attaches getRoot() itself, for example through
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView gives the same end state as
    // attaching during inflation. It also keeps the returned root equal to the inflated layout
    // rather than the parent. A null parent only works while attachToParent is false.
    View root = inflater.inflate(R.layout.activity_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppUpdateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The nine lookups run in this order: btn_update_later, btn_update_now, iv_icon,
    // rv_app_update, scroll_view, tv_message, tv_message2, tv_title, tv_version_info. id is
    // reassigned before each one, so a break leaves it on the failing view. For example, with the
    // first six present and tv_message2 missing, the error names tv_message2, and tv_title and
    // tv_version_info are not searched.
    missingId: {
      id = R.id.btn_update_later;
      MaterialButton btnUpdateLater = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateLater == null) {
        break missingId;
      }

      id = R.id.btn_update_now;
      MaterialButton btnUpdateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateNow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rv_app_update;
      RecyclerView rvAppUpdate = ViewBindings.findChildViewById(rootView, id);
      if (rvAppUpdate == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_message2;
      TextView tvMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_version_info;
      TextView tvVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionInfo == null) {
        break missingId;
      }

      // The root cast comes after all lookups succeed. A non-ConstraintLayout root therefore fails
      // with ClassCastException only once every child has been found.
      return new ActivityAppUpdateBinding((ConstraintLayout) rootView, btnUpdateLater,
          btnUpdateNow, ivIcon, rvAppUpdate, scrollView, tvMessage, tvMessage2, tvTitle,
          tvVersionInfo);
    }
    // Turns the failing ID into its package:type/entry resource name for the message, for example
    // package:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the fragment_profile layout. inflate builds the tree from
 * that layout and passes its root to bind, which looks up twelve child views by ID and hands them,
 * with the root, to the private constructor. The references are final and set once. The root must
 * be a ConstraintLayout and all twelve IDs must be found below it, or no binding is returned.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyrezo.indihomesmart.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatButton btnLogout;

  @NonNull
  public final CardView cvLinkUnlinkGoogle;

  @NonNull
  public final FloatingActionButton fabProfile;

  @NonNull
  public final ImageView ivEdit;

  /**
   * Typed as CircleImageView from the de.hdodenhof library, so the view under iv_profile must be
   * of that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView ivProfile;

  /**
   * Only the RecyclerView itself is bound here; this class sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView rvProfileMenu;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvLinkGoogle;

  @NonNull
  public final TextView tvLinkedEmail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhoneNumber;

  /**
   * Reached only from bind, once every lookup has returned a view.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull AppCompatButton btnLogout, @NonNull CardView cvLinkUnlinkGoogle,
      @NonNull FloatingActionButton fabProfile, @NonNull ImageView ivEdit,
      @NonNull CircleImageView ivProfile, @NonNull RecyclerView rvProfileMenu,
      @NonNull Toolbar toolbar, @NonNull TextView tvLinkGoogle, @NonNull TextView tvLinkedEmail,
      @NonNull TextView tvName, @NonNull TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnLogout = btnLogout;
    this.cvLinkUnlinkGoogle = cvLinkUnlinkGoogle;
    this.fabProfile = fabProfile;
    this.ivEdit = ivEdit;
    this.ivProfile = ivProfile;
    this.rvProfileMenu = rvProfileMenu;
    this.toolbar = toolbar;
    this.tvLinkGoogle = tvLinkGoogle;
    this.tvLinkedEmail = tvLinkedEmail;
    this.tvName = tvName;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  /**
   * Returns the same ConstraintLayout that bind cast from its argument.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent, so the root's layout_ attributes are ignored until the
   * caller adds it to a container.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params while still
    // returning the root, not parent, for bind to use.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // A non-null parent is needed whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each null lookup breaks out to the shared error path with id set to the ID that failed; for
    // example, a missing fab_profile leaves id at R.id.fab_profile, and the views from iv_edit
    // through tv_phone_number are never searched.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      AppCompatButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.cv_link_unlink_google;
      CardView cvLinkUnlinkGoogle = ViewBindings.findChildViewById(rootView, id);
      if (cvLinkUnlinkGoogle == null) {
        break missingId;
      }

      id = R.id.fab_profile;
      FloatingActionButton fabProfile = ViewBindings.findChildViewById(rootView, id);
      if (fabProfile == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      CircleImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.rv_profile_menu;
      RecyclerView rvProfileMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvProfileMenu == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_link_google;
      TextView tvLinkGoogle = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkGoogle == null) {
        break missingId;
      }

      id = R.id.tv_linked_email;
      TextView tvLinkedEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkedEmail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // Runs only when all twelve lookups have succeeded; a root that is not a ConstraintLayout
      // fails this cast with ClassCastException.
      return new FragmentProfileBinding((ConstraintLayout) rootView, appBar, btnLogout,
          cvLinkUnlinkGoogle, fabProfile, ivEdit, ivProfile, rvProfileMenu, toolbar, tvLinkGoogle,
          tvLinkedEmail, tvName, tvPhoneNumber);
    }
    // The numeric ID is resolved to its package:type/entry name for the message, and a root that
    // inflate has already added to parent stays there after the throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

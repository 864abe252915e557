/*
 * Binds R.layout.fragment_automation_detail to an object that holds the root ConstraintLayout and
 * ten typed child views. The lookups in bind run in a fixed order, and the first one that finds
 * nothing ends binding with an exception that names that ID. The inflate overloads only produce
 * the root view and pass it to bind. That makes bind the single place where the view tree is
 * checked against the fields.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.cyrezo.indihomesmart.R;

public final class FragmentAutomationDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Typed as TextView even though the name suggests a button; any view of that class or a subclass
   * satisfies the lookup.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RecyclerView rvDevices;

  /**
   * Declared as plain View, so any widget with this ID passes the type check.
   */
  @NonNull
  public final View separatorName;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvListTitle;

  @NonNull
  public final TextView tvNamaPerangkat;

  private FragmentAutomationDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TextView btnCancel, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatEditText etName, @NonNull ImageView ivIcon,
      @NonNull RecyclerView rvDevices, @NonNull View separatorName, @NonNull Toolbar toolbar,
      @NonNull TextView tvListTitle, @NonNull TextView tvNamaPerangkat) {
    // Every argument has already passed its null check in bind, so none of these assignments can
    // store null.
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.etName = etName;
    this.ivIcon = ivIcon;
    this.rvDevices = rvDevices;
    this.separatorName = separatorName;
    this.toolbar = toolbar;
    this.tvListTitle = tvListTitle;
    this.tvNamaPerangkat = tvNamaPerangkat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutomationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutomationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only supplies layout params, and root is the inflated
    // layout rather than the parent.
    View root = inflater.inflate(R.layout.fragment_automation_detail, parent, false);
    if (attachToParent) {
      // Attaching here needs a non-null parent; inflate(inflater) never reaches this line because
      // it passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutomationDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the most recent lookup, which is the one reported when a break
    // exits this block.
    missingId: {
      // This layout's bar is looked up under app_bar, a different ID name from appBar in the
      // automation screen's binding.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_name;
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rv_devices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      id = R.id.separator_name;
      View separatorName = ViewBindings.findChildViewById(rootView, id);
      if (separatorName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Toolbar here is the androidx.appcompat class; a view with this ID of a class outside that
      // hierarchy throws ClassCastException on assignment.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_list_title;
      TextView tvListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListTitle == null) {
        break missingId;
      }

      id = R.id.tv_nama_perangkat;
      TextView tvNamaPerangkat = ViewBindings.findChildViewById(rootView, id);
      if (tvNamaPerangkat == null) {
        break missingId;
      }

      // Only reached after all ten lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new FragmentAutomationDetailBinding((ConstraintLayout) rootView, appBar, btnCancel,
          btnSave, etName, ivIcon, rvDevices, separatorName, toolbar, tvListTitle, tvNamaPerangkat
          );
    }
    // The message carries the full resource name of the first view not found, for example the
    // btn_save entry when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

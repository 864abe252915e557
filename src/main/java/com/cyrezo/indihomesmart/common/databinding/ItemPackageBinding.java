/*
 * Binds the item_package layout to typed references. inflate builds the view tree from that layout
 * and hands it to bind, which looks up five child views by id and wraps them with the CardView
 * root in one object. Callers either inflate a fresh tree or bind a tree that is already inflated,
 * and both paths end in the private constructor, so every public field is set once and is final.
 * If a child is missing, bind throws before any object exists.
 */
package com.cyrezo.indihomesmart.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.common.R;

public final class ItemPackageBinding implements ViewBinding {
  /**
   * bind casts the passed view to CardView, so a root of another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnBuyPackage;

  @NonNull
  public final RecyclerView rvActivationPeriod;

  @NonNull
  public final TextView tvChoosePackage;

  @NonNull
  public final TextView tvPackageDescription;

  @NonNull
  public final TextView tvPackageName;

  private ItemPackageBinding(@NonNull CardView rootView, @NonNull AppCompatButton btnBuyPackage,
      @NonNull RecyclerView rvActivationPeriod, @NonNull TextView tvChoosePackage,
      @NonNull TextView tvPackageDescription, @NonNull TextView tvPackageName) {
    this.rootView = rootView;
    this.btnBuyPackage = btnBuyPackage;
    this.rvActivationPeriod = rvActivationPeriod;
    this.tvChoosePackage = tvChoosePackage;
    this.tvPackageDescription = tvPackageDescription;
    this.tvPackageName = tvPackageName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so no parent-based layout params are made for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added by hand afterwards. A given
    // parent still shapes the root's layout params. When attachToParent is true the parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPackageBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one error path. id always holds the last
    // id tried, so if rv_activation_period is missing, the message names it and the three later
    // lookups never run.
    missingId: {
      id = R.id.btn_buy_package;
      AppCompatButton btnBuyPackage = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyPackage == null) {
        break missingId;
      }

      id = R.id.rv_activation_period;
      RecyclerView rvActivationPeriod = ViewBindings.findChildViewById(rootView, id);
      if (rvActivationPeriod == null) {
        break missingId;
      }

      id = R.id.tv_choose_package;
      TextView tvChoosePackage = ViewBindings.findChildViewById(rootView, id);
      if (tvChoosePackage == null) {
        break missingId;
      }

      id = R.id.tv_package_description;
      TextView tvPackageDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageDescription == null) {
        break missingId;
      }

      id = R.id.tv_package_name;
      TextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageName == null) {
        break missingId;
      }

      return new ItemPackageBinding((CardView) rootView, btnBuyPackage, rvActivationPeriod,
          tvChoosePackage, tvPackageDescription, tvPackageName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

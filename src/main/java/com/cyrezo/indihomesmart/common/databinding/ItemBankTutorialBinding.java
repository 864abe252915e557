/*
 * Binds the item_bank_tutorial layout, a ConstraintLayout root with an arrow image, a nested
 * RecyclerView and a text view. inflate creates the view tree and passes it to bind. bind collects
 * the children into a holder of final fields, or throws naming the first one that is absent.
 * clParent is not looked up like the others: it is the root itself, so clParent and getRoot return
 * the same object.
 */
package com.cyrezo.indihomesmart.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.common.R;

public final class ItemBankTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView ivArrowTutorial;

  @NonNull
  public final RecyclerView rvItemTutorial;

  @NonNull
  public final TextView tvBankTutorial;

  private ItemBankTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ImageView ivArrowTutorial,
      @NonNull RecyclerView rvItemTutorial, @NonNull TextView tvBankTutorial) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.ivArrowTutorial = ivArrowTutorial;
    this.rvItemTutorial = rvItemTutorial;
    this.tvBankTutorial = tvBankTutorial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBankTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the caller must supply a parent. The root is inflated detached
    // and added afterwards.
    View root = inflater.inflate(R.layout.item_bank_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankTutorialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // This cast happens before any lookup and outside the id checks. A root that is not a
      // ConstraintLayout therefore throws ClassCastException instead of the missing-view
      // exception.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.iv_arrow_tutorial;
      ImageView ivArrowTutorial = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowTutorial == null) {
        break missingId;
      }

      // The nested RecyclerView is found the same way as the plain views. This binding sets
      // neither an adapter nor a layout manager on it.
      id = R.id.rv_item_tutorial;
      RecyclerView rvItemTutorial = ViewBindings.findChildViewById(rootView, id);
      if (rvItemTutorial == null) {
        break missingId;
      }

      id = R.id.tv_bank_tutorial;
      TextView tvBankTutorial = ViewBindings.findChildViewById(rootView, id);
      if (tvBankTutorial == null) {
        break missingId;
      }

      return new ItemBankTutorialBinding((ConstraintLayout) rootView, clParent, ivArrowTutorial,
          rvItemTutorial, tvBankTutorial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

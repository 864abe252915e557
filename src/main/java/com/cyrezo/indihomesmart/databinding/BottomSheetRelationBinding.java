/*
 * Binds the bottom_sheet_relation layout: a LinearLayout root holding one RecyclerView, exposed as
 * rvListAllergy. Both inflate overloads pass the inflated root to bind, which returns the binding
 * only when rv_list_allergy is found and otherwise throws a NullPointerException naming that id.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;

public final class BottomSheetRelationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding only locates this RecyclerView; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvListAllergy;

  private BottomSheetRelationBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvListAllergy) {
    this.rootView = rootView;
    this.rvListAllergy = rvListAllergy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root instead of the parent; attaching is left to addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetRelationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.rv_list_allergy;
      RecyclerView rvListAllergy = ViewBindings.findChildViewById(rootView, id);
      if (rvListAllergy == null) {
        break missingId;
      }

      // The cast requires rootView to be this layout's LinearLayout root.
      return new BottomSheetRelationBinding((LinearLayout) rootView, rvListAllergy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

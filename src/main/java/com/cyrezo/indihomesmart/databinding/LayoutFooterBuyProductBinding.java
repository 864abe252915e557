/*
 * Wraps the layout_footer_buy_product section, a ConstraintLayout with a RecyclerView and two text
 * views. inflate creates the section and hands it to bind. bind resolves each child by ID and
 * returns the binding, or throws naming the first child missing. The binding only exposes
 * rvProvider; nothing here sets its adapter or layout manager.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.R;

public final class LayoutFooterBuyProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the RecyclerView only; its contents depend on whatever adapter the caller attaches.
   */
  @NonNull
  public final RecyclerView rvProvider;

  @NonNull
  public final TextView tvBuyDesc;

  @NonNull
  public final TextView tvBuyProductTitle;

  /**
   * Private; bind is the sole caller and passes only non-null views.
   */
  private LayoutFooterBuyProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvProvider, @NonNull TextView tvBuyDesc,
      @NonNull TextView tvBuyProductTitle) {
    this.rootView = rootView;
    this.rvProvider = rvProvider;
    this.tvBuyDesc = tvBuyDesc;
    this.tvBuyProductTitle = tvBuyProductTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFooterBuyProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFooterBuyProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment false keeps the parent's layout params without adding the view.
    // The addView below then attaches it when asked, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_footer_buy_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFooterBuyProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run rv_provider, then tv_buy_desc, then tv_buy_product_title, and the first gap ends
    // the search. A layout missing both text views reports only tv_buy_desc.
    missingId: {
      id = R.id.rv_provider;
      RecyclerView rvProvider = ViewBindings.findChildViewById(rootView, id);
      if (rvProvider == null) {
        break missingId;
      }

      id = R.id.tv_buy_desc;
      TextView tvBuyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyDesc == null) {
        break missingId;
      }

      id = R.id.tv_buy_product_title;
      TextView tvBuyProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyProductTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise the cast throws ClassCastException.
      return new LayoutFooterBuyProductBinding((ConstraintLayout) rootView, rvProvider, tvBuyDesc,
          tvBuyProductTitle);
    }
    // The exception text uses the resource name of the last ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

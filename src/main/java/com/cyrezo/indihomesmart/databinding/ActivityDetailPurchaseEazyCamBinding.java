/*
 * Connects the views of one purchase-detail screen layout to typed, final fields so that callers
 * never look up ids themselves. Either inflate overload inflates the layout and hands its root to
 * bind. bind searches the root for each required child id in a fixed order and wraps the nested
 * item view in its own binding object. It then either builds the holder through the private
 * constructor or throws an exception naming the first id it could not find. Instances come only
 * from bind, and every field is assigned once, so a holder that exists has every view present.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.cyrezo.indihomesmart.R;

/**
 * Immutable holder of view references for one inflated copy of the layout; it stays valid as long
 * as that view tree is in use, and a new tree needs a new bind call.
 */
public final class ActivityDetailPurchaseEazyCamBinding implements ViewBinding {
  /**
   * The layout's outermost view, stored as a ConstraintLayout because bind casts the root it
   * receives to that type; exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatButton btnPayment;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final ConstraintLayout frameAlamat;

  @NonNull
  public final ConstraintLayout frameRincian;

  /**
   * Unlike the other fields, this is a nested binding rather than a View, built in bind from the
   * view carrying the item_purchased id, so callers reach that item's children through it.
   */
  @NonNull
  public final ItemPurchasedEazycamBinding itemPurchased;

  @NonNull
  public final View lineAlamat;

  @NonNull
  public final View lineSubtotal;

  @NonNull
  public final View lineTop;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final View separator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBiayaPengiriman;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvResi;

  @NonNull
  public final TextView tvSeeDetail;

  @NonNull
  public final TextView tvShippingType;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubtotal;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtAlamat;

  @NonNull
  public final TextView txtBiayaPengiriman;

  @NonNull
  public final TextView txtPaymentMethod;

  @NonNull
  public final TextView txtResi;

  @NonNull
  public final TextView txtRincian;

  @NonNull
  public final TextView txtShippingType;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtSubtotal;

  @NonNull
  public final TextView txtTitle;

  /**
   * Backed by the txt_tota id; the name is kept exactly as the id produces it, so renaming it here
   * without renaming the id would break the match.
   */
  @NonNull
  public final TextView txtTota;

  /**
   * Only bind calls this constructor, passing arguments in the same positional order as these
   * parameters; many parameters share the TextView type, so swapping two in that call would still
   * compile but wire the wrong views.
   */
  private ActivityDetailPurchaseEazyCamBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppCompatButton btnPayment,
      @NonNull ConstraintLayout footer, @NonNull ConstraintLayout frameAlamat,
      @NonNull ConstraintLayout frameRincian, @NonNull ItemPurchasedEazycamBinding itemPurchased,
      @NonNull View lineAlamat, @NonNull View lineSubtotal, @NonNull View lineTop,
      @NonNull RecyclerView rvProducts, @NonNull View separator, @NonNull Toolbar toolbar,
      @NonNull TextView tvAddress, @NonNull TextView tvBiayaPengiriman,
      @NonNull TextView tvPaymentMethod, @NonNull TextView tvResi, @NonNull TextView tvSeeDetail,
      @NonNull TextView tvShippingType, @NonNull TextView tvStatus, @NonNull TextView tvSubtotal,
      @NonNull TextView tvTotal, @NonNull TextView txtAddress, @NonNull TextView txtAlamat,
      @NonNull TextView txtBiayaPengiriman, @NonNull TextView txtPaymentMethod,
      @NonNull TextView txtResi, @NonNull TextView txtRincian, @NonNull TextView txtShippingType,
      @NonNull TextView txtStatus, @NonNull TextView txtSubtotal, @NonNull TextView txtTitle,
      @NonNull TextView txtTota) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnPayment = btnPayment;
    this.footer = footer;
    this.frameAlamat = frameAlamat;
    this.frameRincian = frameRincian;
    this.itemPurchased = itemPurchased;
    this.lineAlamat = lineAlamat;
    this.lineSubtotal = lineSubtotal;
    this.lineTop = lineTop;
    this.rvProducts = rvProducts;
    this.separator = separator;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvBiayaPengiriman = tvBiayaPengiriman;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvResi = tvResi;
    this.tvSeeDetail = tvSeeDetail;
    this.tvShippingType = tvShippingType;
    this.tvStatus = tvStatus;
    this.tvSubtotal = tvSubtotal;
    this.tvTotal = tvTotal;
    this.txtAddress = txtAddress;
    this.txtAlamat = txtAlamat;
    this.txtBiayaPengiriman = txtBiayaPengiriman;
    this.txtPaymentMethod = txtPaymentMethod;
    this.txtResi = txtResi;
    this.txtRincian = txtRincian;
    this.txtShippingType = txtShippingType;
    this.txtStatus = txtStatus;
    this.txtSubtotal = txtSubtotal;
    this.txtTitle = txtTitle;
    this.txtTota = txtTota;
  }

  /**
   * Returns the same root instance on every call; this is the view to show or attach, while the
   * public fields point into its subtree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the root is neither attached anywhere nor given layout
   * parameters resolved against a container.
   */
  @NonNull
  public static ActivityDetailPurchaseEazyCamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailPurchaseEazyCamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here on purpose: LayoutInflater.inflate returns the parent
    // when it attaches, but bind needs the layout's own root. Attaching is therefore done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_detail_purchase_eazy_cam, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws a NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailPurchaseEazyCamBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break it still identifies the view
    // that was absent.
    int id;
    // Labeled block used as a single failure exit: any null lookup breaks out to the throw below,
    // and only a run where all lookups succeed reaches the return.
    missingId: {
      id = R.id.appBar;
      // ViewBindings.findChildViewById searches the descendants of rootView for this id and
      // returns null when none matches. The result is typed by the variable it is assigned to, so
      // a view of a different class would fail with a cast exception rather than a null.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_payment;
      AppCompatButton btnPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnPayment == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.frame_alamat;
      ConstraintLayout frameAlamat = ViewBindings.findChildViewById(rootView, id);
      if (frameAlamat == null) {
        break missingId;
      }

      id = R.id.frame_rincian;
      ConstraintLayout frameRincian = ViewBindings.findChildViewById(rootView, id);
      if (frameRincian == null) {
        break missingId;
      }

      id = R.id.item_purchased;
      // Looked up as a plain View because only its presence is checked here; its typed children
      // are resolved by the nested binding on the next step.
      View itemPurchased = ViewBindings.findChildViewById(rootView, id);
      if (itemPurchased == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a failure inside it surfaces first,
      // ahead of any later missing id in this method.
      ItemPurchasedEazycamBinding binditemPurchased = ItemPurchasedEazycamBinding.bind(itemPurchased);

      // The remaining lookups follow the same pattern; their order decides which id is reported
      // when several are missing, since the first absent one stops the search.
      id = R.id.line_alamat;
      View lineAlamat = ViewBindings.findChildViewById(rootView, id);
      if (lineAlamat == null) {
        break missingId;
      }

      id = R.id.line_subtotal;
      View lineSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (lineSubtotal == null) {
        break missingId;
      }

      id = R.id.line_top;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.rv_products;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_biaya_pengiriman;
      TextView tvBiayaPengiriman = ViewBindings.findChildViewById(rootView, id);
      if (tvBiayaPengiriman == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_resi;
      TextView tvResi = ViewBindings.findChildViewById(rootView, id);
      if (tvResi == null) {
        break missingId;
      }

      id = R.id.tv_see_detail;
      TextView tvSeeDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeDetail == null) {
        break missingId;
      }

      id = R.id.tv_shipping_type;
      TextView tvShippingType = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingType == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_subtotal;
      TextView tvSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotal == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.txt_address;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txt_alamat;
      TextView txtAlamat = ViewBindings.findChildViewById(rootView, id);
      if (txtAlamat == null) {
        break missingId;
      }

      id = R.id.txt_biaya_pengiriman;
      TextView txtBiayaPengiriman = ViewBindings.findChildViewById(rootView, id);
      if (txtBiayaPengiriman == null) {
        break missingId;
      }

      id = R.id.txt_payment_method;
      TextView txtPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentMethod == null) {
        break missingId;
      }

      id = R.id.txt_resi;
      TextView txtResi = ViewBindings.findChildViewById(rootView, id);
      if (txtResi == null) {
        break missingId;
      }

      id = R.id.txt_rincian;
      TextView txtRincian = ViewBindings.findChildViewById(rootView, id);
      if (txtRincian == null) {
        break missingId;
      }

      id = R.id.txt_shipping_type;
      TextView txtShippingType = ViewBindings.findChildViewById(rootView, id);
      if (txtShippingType == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txt_subtotal;
      TextView txtSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtotal == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Last required id; passing this check means every field can be filled.
      id = R.id.txt_tota;
      TextView txtTota = ViewBindings.findChildViewById(rootView, id);
      if (txtTota == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of another class would
      // throw a ClassCastException here even though every child was found.
      return new ActivityDetailPurchaseEazyCamBinding((ConstraintLayout) rootView, appBar,
          btnPayment, footer, frameAlamat, frameRincian, binditemPurchased, lineAlamat,
          lineSubtotal, lineTop, rvProducts, separator, toolbar, tvAddress, tvBiayaPengiriman,
          tvPaymentMethod, tvResi, tvSeeDetail, tvShippingType, tvStatus, tvSubtotal, tvTotal,
          txtAddress, txtAlamat, txtBiayaPengiriman, txtPaymentMethod, txtResi, txtRincian,
          txtShippingType, txtStatus, txtSubtotal, txtTitle, txtTota);
    }
    // Turns the numeric id left in id into its resource name for the message; for example, if only
    // the toolbar were absent, id would still hold R.id.toolbar and the message would name that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resource name appended, so a layout that drops or
    // renames any required view fails at bind time rather than later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the shimmer_store layout, whose root is a
 * ShimmerFrameLayout. Both inflate overloads inflate the layout and then call bind, and bind can
 * also be called on a root inflated elsewhere. bind looks up each required child by id and only
 * then builds the holder. Every field is final and is set once in the private constructor, so a
 * binding always points at the same views. A missing child makes bind throw a NullPointerException
 * that names that id.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.cyrezo.indihomesmart.R;

public final class ShimmerStoreBinding implements ViewBinding {
  /**
   * The layout root stays private and is reached through getRoot, which returns it with its
   * narrower ShimmerFrameLayout type.
   */
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Callers read these public fields directly. Most are typed only as View, so calling a
   * widget-specific method on one needs a cast by the caller.
   */
  @NonNull
  public final View ivStores;

  @NonNull
  public final View ivTopProduct1;

  @NonNull
  public final View ivTopProduct2;

  @NonNull
  public final View ivTopProduct3;

  @NonNull
  public final View ivTopProduct4;

  /**
   * layout1 is the one child kept as a LinearLayout. bind's typed lookup throws ClassCastException
   * if the view with that id is some other class.
   */
  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final View tvLocation;

  @NonNull
  public final View tvName1;

  @NonNull
  public final View tvName2;

  @NonNull
  public final View tvName3;

  @NonNull
  public final View tvName4;

  @NonNull
  public final View tvName5;

  @NonNull
  public final View tvName6;

  @NonNull
  public final View tvName7;

  @NonNull
  public final View tvName8;

  @NonNull
  public final View tvStoreName;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so none of the
   * arguments is null.
   */
  private ShimmerStoreBinding(@NonNull ShimmerFrameLayout rootView, @NonNull View ivStores,
      @NonNull View ivTopProduct1, @NonNull View ivTopProduct2, @NonNull View ivTopProduct3,
      @NonNull View ivTopProduct4, @NonNull LinearLayout layout1, @NonNull View tvLocation,
      @NonNull View tvName1, @NonNull View tvName2, @NonNull View tvName3, @NonNull View tvName4,
      @NonNull View tvName5, @NonNull View tvName6, @NonNull View tvName7, @NonNull View tvName8,
      @NonNull View tvStoreName) {
    this.rootView = rootView;
    this.ivStores = ivStores;
    this.ivTopProduct1 = ivTopProduct1;
    this.ivTopProduct2 = ivTopProduct2;
    this.ivTopProduct3 = ivTopProduct3;
    this.ivTopProduct4 = ivTopProduct4;
    this.layout1 = layout1;
    this.tvLocation = tvLocation;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvName3 = tvName3;
    this.tvName4 = tvName4;
    this.tvName5 = tvName5;
    this.tvName6 = tvName6;
    this.tvName7 = tvName7;
    this.tvName8 = tvName8;
    this.tvStoreName = tvStoreName;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until the caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false because with true the inflater returns the parent rather
    // than the new root, and bind would then search the wrong view. The parent is still passed so
    // the root gets layout params that suit it.
    View root = inflater.inflate(R.layout.shimmer_store, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerStoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order, so only the earliest absent id is reported. For example, if
    // tv_name3 and tv_store_name are both absent, id still holds R.id.tv_name3 when the block is
    // left.
    missingId: {
      id = R.id.iv_stores;
      View ivStores = ViewBindings.findChildViewById(rootView, id);
      if (ivStores == null) {
        break missingId;
      }

      id = R.id.iv_top_product1;
      View ivTopProduct1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTopProduct1 == null) {
        break missingId;
      }

      id = R.id.iv_top_product2;
      View ivTopProduct2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTopProduct2 == null) {
        break missingId;
      }

      id = R.id.iv_top_product3;
      View ivTopProduct3 = ViewBindings.findChildViewById(rootView, id);
      if (ivTopProduct3 == null) {
        break missingId;
      }

      id = R.id.iv_top_product4;
      View ivTopProduct4 = ViewBindings.findChildViewById(rootView, id);
      if (ivTopProduct4 == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.tv_location;
      View tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      View tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      View tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_name3;
      View tvName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvName3 == null) {
        break missingId;
      }

      id = R.id.tv_name4;
      View tvName4 = ViewBindings.findChildViewById(rootView, id);
      if (tvName4 == null) {
        break missingId;
      }

      id = R.id.tv_name5;
      View tvName5 = ViewBindings.findChildViewById(rootView, id);
      if (tvName5 == null) {
        break missingId;
      }

      id = R.id.tv_name6;
      View tvName6 = ViewBindings.findChildViewById(rootView, id);
      if (tvName6 == null) {
        break missingId;
      }

      id = R.id.tv_name7;
      View tvName7 = ViewBindings.findChildViewById(rootView, id);
      if (tvName7 == null) {
        break missingId;
      }

      id = R.id.tv_name8;
      View tvName8 = ViewBindings.findChildViewById(rootView, id);
      if (tvName8 == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      View tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      // The cast runs only after all sixteen lookups succeed. A root that is not a
      // ShimmerFrameLayout then throws ClassCastException instead of the missing-view error.
      return new ShimmerStoreBinding((ShimmerFrameLayout) rootView, ivStores, ivTopProduct1,
          ivTopProduct2, ivTopProduct3, ivTopProduct4, layout1, tvLocation, tvName1, tvName2,
          tvName3, tvName4, tvName5, tvName6, tvName7, tvName8, tvStoreName);
    }
    // getResourceName turns the integer id into the form package:id/entry, such as
    // ...:id/tv_name3, so the message names the id as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception, rather than a null result, reports the failure, so callers never get a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

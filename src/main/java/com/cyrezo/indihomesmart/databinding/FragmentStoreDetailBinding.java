/*
 * Gives typed access to the fragment_store_detail layout and its nested footer holder. inflate
 * builds the tree and hands its root to bind. bind looks up the children in a fixed order and
 * wraps layout_buy_product in LayoutFooterBuyProductBinding. On the first missing child it throws
 * a NullPointerException naming it. Only a complete set of views reaches the private constructor,
 * so every field on a built holder is non-null.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cyrezo.indihomesmart.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentStoreDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivRating;

  /**
   * Typed as CircleImageView from the circleimageview library, so the view under iv_store must be
   * that class or a subclass.
   */
  @NonNull
  public final CircleImageView ivStore;

  /**
   * Holds the footer's wrapper, not the raw view. Views inside the footer are reached through this
   * field.
   */
  @NonNull
  public final LayoutFooterBuyProductBinding layoutBuyProduct;

  @NonNull
  public final RecyclerView rvBestSelling;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBannerCount;

  @NonNull
  public final TextView tvBestSellingTitle;

  /**
   * Typed as AppCompatTextView while the other text fields are plain TextView. The view under
   * tv_desc must therefore be an AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final TextView tvDescTitle;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvToggleDesc;

  /**
   * vDot and the three separators are held as plain View, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View vDot;

  @NonNull
  public final View vSeparator1;

  @NonNull
  public final View vSeparator2;

  @NonNull
  public final View vSeparator3;

  @NonNull
  public final ViewPager2 vpBanner;

  private FragmentStoreDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLocation, @NonNull ImageView ivRating, @NonNull CircleImageView ivStore,
      @NonNull LayoutFooterBuyProductBinding layoutBuyProduct,
      @NonNull RecyclerView rvBestSelling, @NonNull Toolbar toolbar,
      @NonNull TextView tvBannerCount, @NonNull TextView tvBestSellingTitle,
      @NonNull AppCompatTextView tvDesc, @NonNull TextView tvDescTitle,
      @NonNull TextView tvLocation, @NonNull TextView tvRating, @NonNull TextView tvStoreName,
      @NonNull TextView tvToggleDesc, @NonNull View vDot, @NonNull View vSeparator1,
      @NonNull View vSeparator2, @NonNull View vSeparator3, @NonNull ViewPager2 vpBanner) {
    this.rootView = rootView;
    this.ivLocation = ivLocation;
    this.ivRating = ivRating;
    this.ivStore = ivStore;
    this.layoutBuyProduct = layoutBuyProduct;
    this.rvBestSelling = rvBestSelling;
    this.toolbar = toolbar;
    this.tvBannerCount = tvBannerCount;
    this.tvBestSellingTitle = tvBestSellingTitle;
    this.tvDesc = tvDesc;
    this.tvDescTitle = tvDescTitle;
    this.tvLocation = tvLocation;
    this.tvRating = tvRating;
    this.tvStoreName = tvStoreName;
    this.tvToggleDesc = tvToggleDesc;
    this.vDot = vDot;
    this.vSeparator1 = vSeparator1;
    this.vSeparator2 = vSeparator2;
    this.vSeparator3 = vSeparator3;
    this.vpBanner = vpBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout params during inflation and only receives the view when
   * attachToParent is true. It must then be non-null.
   */
  @NonNull
  public static FragmentStoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_store_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup stores its id before searching, so a break leaves id pointing at the child that
    // was not found.
    missingId: {
      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_rating;
      ImageView ivRating = ViewBindings.findChildViewById(rootView, id);
      if (ivRating == null) {
        break missingId;
      }

      id = R.id.iv_store;
      CircleImageView ivStore = ViewBindings.findChildViewById(rootView, id);
      if (ivStore == null) {
        break missingId;
      }

      id = R.id.layout_buy_product;
      // Looked up as a plain View and null-checked before wrapping, so a missing footer is
      // reported by its own id.
      View layoutBuyProduct = ViewBindings.findChildViewById(rootView, id);
      if (layoutBuyProduct == null) {
        break missingId;
      }
      // A failure raised inside LayoutFooterBuyProductBinding.bind comes from that method, not
      // from the missing-view throw below.
      LayoutFooterBuyProductBinding binding_layoutBuyProduct = LayoutFooterBuyProductBinding.bind(layoutBuyProduct);

      id = R.id.rv_best_selling;
      RecyclerView rvBestSelling = ViewBindings.findChildViewById(rootView, id);
      if (rvBestSelling == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_banner_count;
      TextView tvBannerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerCount == null) {
        break missingId;
      }

      id = R.id.tv_best_selling_title;
      TextView tvBestSellingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBestSellingTitle == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc_title;
      TextView tvDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescTitle == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tv_toggle_desc;
      TextView tvToggleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvToggleDesc == null) {
        break missingId;
      }

      id = R.id.v_dot;
      View vDot = ViewBindings.findChildViewById(rootView, id);
      if (vDot == null) {
        break missingId;
      }

      id = R.id.v_separator1;
      View vSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator1 == null) {
        break missingId;
      }

      id = R.id.v_separator2;
      View vSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator2 == null) {
        break missingId;
      }

      id = R.id.v_separator3;
      View vSeparator3 = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator3 == null) {
        break missingId;
      }

      id = R.id.vp_banner;
      ViewPager2 vpBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpBanner == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after all lookups succeed. A root of the
      // wrong type therefore still has its missing children reported first.
      return new FragmentStoreDetailBinding((ConstraintLayout) rootView, ivLocation, ivRating,
          ivStore, binding_layoutBuyProduct, rvBestSelling, toolbar, tvBannerCount,
          tvBestSellingTitle, tvDesc, tvDescTitle, tvLocation, tvRating, tvStoreName, tvToggleDesc,
          vDot, vSeparator1, vSeparator2, vSeparator3, vpBanner);
    }
    // The resource name is built only on failure, so the success path does no name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

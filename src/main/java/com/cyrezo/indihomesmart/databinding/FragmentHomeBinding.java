/*
 * Holds typed, non-null references to every view with an id in the home screen layout, so callers
 * avoid repeated findViewById lookups. An instance comes from inflate, which inflates the layout
 * and then calls bind, or from bind directly on a view that is already inflated. bind looks up
 * each id under the root in a fixed order. It then either builds the object through the private
 * constructor or throws, naming the first id it could not find. The included banner placeholder is
 * exposed as its own nested binding rather than a raw view, and the instance keeps no state beyond
 * these final references.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.card.MaterialCardView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.cyrezo.indihomesmart.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implementing ViewBinding lets generic code reach the layout root through getRoot without knowing
 * this concrete type.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so the layout's top-level element must be
   * that type or bind throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowProfile;

  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final ImageButton btnMute;

  @NonNull
  public final ImageView btnNotification;

  @NonNull
  public final ConstraintLayout clAdd;

  @NonNull
  public final ConstraintLayout clAddDevice;

  @NonNull
  public final ConstraintLayout clEazycam;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clHeaderProfile;

  @NonNull
  public final ConstraintLayout cvEmpty;

  @NonNull
  public final CardView cvExoEmpty;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final StyledPlayerView exoEmpty;

  @NonNull
  public final ImageButton icAddEmpty;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final NestedScrollView scHome;

  /**
   * The id marks the root of another layout whose views are bound by
   * ShimmerLoadingHomeBannerBinding, so those inner views are reached through this nested object
   * rather than through fields here.
   */
  @NonNull
  public final ShimmerLoadingHomeBannerBinding shimmerHomeBanner;

  @NonNull
  public final SwipeRefreshLayout swRefresh;

  @NonNull
  public final ToggleButton tbLayout;

  @NonNull
  public final TextView tvAddDevice;

  @NonNull
  public final TextView tvAddDeviceLbl;

  @NonNull
  public final TextView tvCheckPromo;

  @NonNull
  public final TextView tvEazycamDesc;

  @NonNull
  public final TextView tvEmptyDesc;

  @NonNull
  public final TextView tvSeeAll;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvYourDeviceLbl;

  @NonNull
  public final ViewPager2 vpBanner;

  /**
   * The constructor is private so that instances come only from bind, which has already checked
   * every argument against null; it stores each reference with no further checks.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowProfile,
      @NonNull ImageButton btnAdd, @NonNull ImageButton btnMute, @NonNull ImageView btnNotification,
      @NonNull ConstraintLayout clAdd, @NonNull ConstraintLayout clAddDevice,
      @NonNull ConstraintLayout clEazycam, @NonNull ConstraintLayout clHeader,
      @NonNull ConstraintLayout clHeaderProfile, @NonNull ConstraintLayout cvEmpty,
      @NonNull CardView cvExoEmpty, @NonNull DotsIndicator dotsIndicator,
      @NonNull StyledPlayerView exoEmpty, @NonNull ImageButton icAddEmpty,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivChat, @NonNull ImageView ivEmpty,
      @NonNull ImageView ivLeft, @NonNull AppCompatImageView ivRight,
      @NonNull MaterialCardView materialCardView, @NonNull RecyclerView rvDevices,
      @NonNull NestedScrollView scHome, @NonNull ShimmerLoadingHomeBannerBinding shimmerHomeBanner,
      @NonNull SwipeRefreshLayout swRefresh, @NonNull ToggleButton tbLayout,
      @NonNull TextView tvAddDevice, @NonNull TextView tvAddDeviceLbl,
      @NonNull TextView tvCheckPromo, @NonNull TextView tvEazycamDesc, @NonNull TextView tvEmptyDesc,
      @NonNull TextView tvSeeAll, @NonNull TextView tvUserName,
      @NonNull TextView tvYourDeviceLbl, @NonNull ViewPager2 vpBanner) {
    this.rootView = rootView;
    this.arrowProfile = arrowProfile;
    this.btnAdd = btnAdd;
    this.btnMute = btnMute;
    this.btnNotification = btnNotification;
    this.clAdd = clAdd;
    this.clAddDevice = clAddDevice;
    this.clEazycam = clEazycam;
    this.clHeader = clHeader;
    this.clHeaderProfile = clHeaderProfile;
    this.cvEmpty = cvEmpty;
    this.cvExoEmpty = cvExoEmpty;
    this.dotsIndicator = dotsIndicator;
    this.exoEmpty = exoEmpty;
    this.icAddEmpty = icAddEmpty;
    this.ivAvatar = ivAvatar;
    this.ivChat = ivChat;
    this.ivEmpty = ivEmpty;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.materialCardView = materialCardView;
    this.rvDevices = rvDevices;
    this.scHome = scHome;
    this.shimmerHomeBanner = shimmerHomeBanner;
    this.swRefresh = swRefresh;
    this.tbLayout = tbLayout;
    this.tvAddDevice = tvAddDevice;
    this.tvAddDeviceLbl = tvAddDeviceLbl;
    this.tvCheckPromo = tvCheckPromo;
    this.tvEazycamDesc = tvEazycamDesc;
    this.tvEmptyDesc = tvEmptyDesc;
    this.tvSeeAll = tvSeeAll;
    this.tvUserName = tvUserName;
    this.tvYourDeviceLbl = tvYourDeviceLbl;
    this.vpBanner = vpBanner;
  }

  /**
   * Returns the exact view that was passed to bind, so changes made through it affect the live
   * hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from for the layout's root
   * attributes, so a caller adding the root to a container later must supply its own params.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it directly and a null parent throws NullPointerException.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attaching, so the returned view is the layout root
    // itself rather than the parent. parent is still passed so that the root gets LayoutParams
    // generated by that parent's type.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's own root, which bind
    // needs for its child lookups.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A single missing view makes the whole call fail, so a returned binding never holds a null
   * field. Lookups run in field order, so when several ids are absent the message names the first
   * one in that order.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives every missing view one exit path. Each check breaks out to the error
    // code after the block, and the success path returns from inside it, so the code after the
    // block runs only on failure.
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the id that failed.
      // For example, if arrow_profile and btn_add are found but btn_mute is not, the break leaves
      // id equal to R.id.btn_mute and the message names that id.
      id = R.id.arrow_profile;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when no child or descendant has the id.
      ImageView arrowProfile = ViewBindings.findChildViewById(rootView, id);
      if (arrowProfile == null) {
        break missingId;
      }

      id = R.id.btn_add;
      ImageButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_mute;
      ImageButton btnMute = ViewBindings.findChildViewById(rootView, id);
      if (btnMute == null) {
        break missingId;
      }

      id = R.id.btn_notification;
      ImageView btnNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnNotification == null) {
        break missingId;
      }

      id = R.id.cl_add;
      ConstraintLayout clAdd = ViewBindings.findChildViewById(rootView, id);
      if (clAdd == null) {
        break missingId;
      }

      id = R.id.cl_add_device;
      ConstraintLayout clAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (clAddDevice == null) {
        break missingId;
      }

      id = R.id.cl_eazycam;
      ConstraintLayout clEazycam = ViewBindings.findChildViewById(rootView, id);
      if (clEazycam == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.cl_header_profile;
      ConstraintLayout clHeaderProfile = ViewBindings.findChildViewById(rootView, id);
      if (clHeaderProfile == null) {
        break missingId;
      }

      id = R.id.cv_empty;
      ConstraintLayout cvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (cvEmpty == null) {
        break missingId;
      }

      id = R.id.cv_exo_empty;
      CardView cvExoEmpty = ViewBindings.findChildViewById(rootView, id);
      if (cvExoEmpty == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.exo_empty;
      StyledPlayerView exoEmpty = ViewBindings.findChildViewById(rootView, id);
      if (exoEmpty == null) {
        break missingId;
      }

      id = R.id.ic_add_empty;
      ImageButton icAddEmpty = ViewBindings.findChildViewById(rootView, id);
      if (icAddEmpty == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_chat;
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.rv_devices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      id = R.id.sc_home;
      NestedScrollView scHome = ViewBindings.findChildViewById(rootView, id);
      if (scHome == null) {
        break missingId;
      }

      id = R.id.shimmer_home_banner;
      // Fetched as a plain View because this id belongs to the root of a separate layout; it is
      // turned into a nested binding just below.
      View shimmerHomeBanner = ViewBindings.findChildViewById(rootView, id);
      if (shimmerHomeBanner == null) {
        break missingId;
      }
      // ShimmerLoadingHomeBannerBinding.bind runs its own lookups inside that view. The local name
      // differs from shimmerHomeBanner because that name already holds the raw view.
      ShimmerLoadingHomeBannerBinding binding_shimmerHomeBanner = ShimmerLoadingHomeBannerBinding.bind(shimmerHomeBanner);

      id = R.id.sw_refresh;
      SwipeRefreshLayout swRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swRefresh == null) {
        break missingId;
      }

      id = R.id.tb_layout;
      ToggleButton tbLayout = ViewBindings.findChildViewById(rootView, id);
      if (tbLayout == null) {
        break missingId;
      }

      id = R.id.tv_add_device;
      TextView tvAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDevice == null) {
        break missingId;
      }

      id = R.id.tv_add_device_lbl;
      TextView tvAddDeviceLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDeviceLbl == null) {
        break missingId;
      }

      id = R.id.tv_check_promo;
      TextView tvCheckPromo = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckPromo == null) {
        break missingId;
      }

      id = R.id.tv_eazycam_desc;
      TextView tvEazycamDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEazycamDesc == null) {
        break missingId;
      }

      id = R.id.tv_empty_desc;
      TextView tvEmptyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDesc == null) {
        break missingId;
      }

      id = R.id.tv_see_all;
      TextView tvSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAll == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_your_device_lbl;
      TextView tvYourDeviceLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvYourDeviceLbl == null) {
        break missingId;
      }

      id = R.id.vp_banner;
      ViewPager2 vpBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpBanner == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The arguments must stay in the constructor's
      // parameter order, because many neighbours share a type (for example the TextView
      // parameters) and a swap would still compile.
      return new FragmentHomeBinding((ConstraintLayout) rootView, arrowProfile, btnAdd, btnMute,
          btnNotification, clAdd, clAddDevice, clEazycam, clHeader, clHeaderProfile, cvEmpty,
          cvExoEmpty, dotsIndicator, exoEmpty, icAddEmpty, ivAvatar, ivChat, ivEmpty, ivLeft,
          ivRight, materialCardView, rvDevices, scHome, binding_shimmerHomeBanner, swRefresh,
          tbLayout, tvAddDevice, tvAddDeviceLbl, tvCheckPromo, tvEazycamDesc, tvEmptyDesc,
          tvSeeAll, tvUserName, tvYourDeviceLbl, vpBanner);
    }
    // The String named missingId does not clash with the label of the same name, because Java
    // keeps labels in a separate namespace. getResourceName turns the numeric id into a
    // package:id/name string and throws Resources.NotFoundException if rootView's resources lack
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers get either a fully populated binding or an
    // exception that carries the readable resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

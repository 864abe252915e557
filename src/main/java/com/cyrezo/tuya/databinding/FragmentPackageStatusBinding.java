/*
 * Gives typed access to the views of the package status screen, whose root is a
 * SwipeRefreshLayout, through the same inflate-then-bind path. bind resolves each child by ID in a
 * fixed order and wraps the included empty-state layout in its own LayoutEmptyStateCloudBinding.
 * It builds the instance only when every lookup succeeds; otherwise it throws with the name of the
 * first missing ID. swPackageStatus is not looked up at all: it is the root itself, so getRoot and
 * swPackageStatus return the same object.
 */
package com.cyrezo.tuya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.indihomesmart.common.databinding.LayoutEmptyStateCloudBinding;
import com.cyrezo.tuya.R;

public final class FragmentPackageStatusBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final CardView cvCloudStatus;

  /**
   * Nested binding for the included empty-state layout; its inner views are reached through that
   * binding's own fields.
   */
  @NonNull
  public final LayoutEmptyStateCloudBinding emptyStateCloudStatus;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final RecyclerView rvBenefit;

  /**
   * Same object as rootView; bind fills it by casting the root instead of searching by ID.
   */
  @NonNull
  public final SwipeRefreshLayout swPackageStatus;

  @NonNull
  public final TextView tvActivePeriod;

  @NonNull
  public final TextView tvActiveTitle;

  @NonNull
  public final TextView tvBenefitTitle;

  @NonNull
  public final TextView tvCameraName;

  @NonNull
  public final TextView tvInfoBenefit;

  @NonNull
  public final TextView tvPackageType;

  @NonNull
  public final TextView tvPackageTypeTitle;

  @NonNull
  public final TextView tvServiceStatus;

  @NonNull
  public final TextView tvServiceStatusTitle;

  /**
   * Typed only as View, so callers need a cast for any subclass method.
   */
  @NonNull
  public final View vSeparator;

  /**
   * Private, so within this class only bind creates instances, after every argument has passed its
   * null check.
   */
  private FragmentPackageStatusBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull CardView cvCloudStatus, @NonNull LayoutEmptyStateCloudBinding emptyStateCloudStatus,
      @NonNull ImageView ivCamera, @NonNull RecyclerView rvBenefit,
      @NonNull SwipeRefreshLayout swPackageStatus, @NonNull TextView tvActivePeriod,
      @NonNull TextView tvActiveTitle, @NonNull TextView tvBenefitTitle,
      @NonNull TextView tvCameraName, @NonNull TextView tvInfoBenefit,
      @NonNull TextView tvPackageType, @NonNull TextView tvPackageTypeTitle,
      @NonNull TextView tvServiceStatus, @NonNull TextView tvServiceStatusTitle,
      @NonNull View vSeparator) {
    this.rootView = rootView;
    this.cvCloudStatus = cvCloudStatus;
    this.emptyStateCloudStatus = emptyStateCloudStatus;
    this.ivCamera = ivCamera;
    this.rvBenefit = rvBenefit;
    this.swPackageStatus = swPackageStatus;
    this.tvActivePeriod = tvActivePeriod;
    this.tvActiveTitle = tvActiveTitle;
    this.tvBenefitTitle = tvBenefitTitle;
    this.tvCameraName = tvCameraName;
    this.tvInfoBenefit = tvInfoBenefit;
    this.tvPackageType = tvPackageType;
    this.tvPackageTypeTitle = tvPackageTypeTitle;
    this.tvServiceStatus = tvServiceStatus;
    this.tvServiceStatusTitle = tvServiceStatusTitle;
    this.vSeparator = vSeparator;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPackageStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPackageStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so bind always receives the layout root, whether or not a parent is given; a
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_package_status, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPackageStatusBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup; when a lookup fails and the block is left, this value
    // names the missing view.
    int id;
    // Any null lookup breaks out to the throw below, so the constructor runs only after every
    // required view has been found.
    missingId: {
      id = R.id.cv_cloud_status;
      CardView cvCloudStatus = ViewBindings.findChildViewById(rootView, id);
      if (cvCloudStatus == null) {
        break missingId;
      }

      id = R.id.empty_state_cloud_status;
      // Found as a plain View because it is the root of an included layout, whose inner views are
      // resolved by the nested bind below.
      View emptyStateCloudStatus = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateCloudStatus == null) {
        break missingId;
      }
      // An exception from the nested bind propagates here, before the remaining lookups run.
      LayoutEmptyStateCloudBinding binding_emptyStateCloudStatus = LayoutEmptyStateCloudBinding.bind(emptyStateCloudStatus);

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.rv_benefit;
      RecyclerView rvBenefit = ViewBindings.findChildViewById(rootView, id);
      if (rvBenefit == null) {
        break missingId;
      }

      // Taken from the root rather than found by ID, because findChildViewById searches only among
      // the root's children; id is not updated here, and the cast throws ClassCastException if the
      // root is not a SwipeRefreshLayout.
      SwipeRefreshLayout swPackageStatus = (SwipeRefreshLayout) rootView;

      id = R.id.tv_active_period;
      TextView tvActivePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvActivePeriod == null) {
        break missingId;
      }

      id = R.id.tv_active_title;
      TextView tvActiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveTitle == null) {
        break missingId;
      }

      id = R.id.tv_benefit_title;
      TextView tvBenefitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitTitle == null) {
        break missingId;
      }

      id = R.id.tv_camera_name;
      TextView tvCameraName = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraName == null) {
        break missingId;
      }

      id = R.id.tv_info_benefit;
      TextView tvInfoBenefit = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoBenefit == null) {
        break missingId;
      }

      id = R.id.tv_package_type;
      TextView tvPackageType = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageType == null) {
        break missingId;
      }

      id = R.id.tv_package_type_title;
      TextView tvPackageTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_service_status;
      TextView tvServiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceStatus == null) {
        break missingId;
      }

      id = R.id.tv_service_status_title;
      TextView tvServiceStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceStatusTitle == null) {
        break missingId;
      }

      id = R.id.v_separator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as swPackageStatus, so
      // both fields always refer to one view.
      return new FragmentPackageStatusBinding((SwipeRefreshLayout) rootView, cvCloudStatus,
          binding_emptyStateCloudStatus, ivCamera, rvBenefit, swPackageStatus, tvActivePeriod,
          tvActiveTitle, tvBenefitTitle, tvCameraName, tvInfoBenefit, tvPackageType,
          tvPackageTypeTitle, tvServiceStatus, tvServiceStatusTitle, vSeparator);
    }
    // Converts the last assigned ID into its resource name; for example, if tv_package_type is
    // missing, id still holds R.id.tv_package_type and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the fragment_dashboard layout so callers can reach them
 * without repeated id lookups. Both inflate overloads build the view tree and pass its root to
 * bind. Bind looks up each of the 24 required child views by id in a fixed order and calls the
 * private constructor only once all of them were found. The first missing id ends the search and
 * is reported by resource name in a NullPointerException. Bind also requires the layout root to be
 * a ConstraintLayout because it casts it.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.appbar.AppBarLayout;
import com.cyrezo.indihomesmart.R;
import com.cyrezo.indihomesmart.common.utils.customviews.OptionLabelView;

/**
 * Instances stay tied to the one view tree that bind inspected: every field is final and set once,
 * and each inflate or bind call produces a separate instance with its own references.
 */
public final class FragmentDashboardBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final CardView cvDetail;

  @NonNull
  public final FragmentContainerView fragmentComparison;

  @NonNull
  public final FragmentContainerView fragmentRealtime;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final OptionLabelView olvEnergy;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final RecyclerView rvTopDevice;

  @NonNull
  public final ConstraintLayout sectionEnergyConsumption;

  @NonNull
  public final ConstraintLayout sectionTop;

  /**
   * A ShimmerFrameLayout from the shimmer library, which draws an animated shimmer over its
   * children while the shimmer is running.
   */
  @NonNull
  public final ShimmerFrameLayout sfBarChart;

  /**
   * A SwipeRefreshLayout, which reports pull-to-refresh gestures to a listener the caller sets and
   * keeps showing its spinner until refreshing is set back to false.
   */
  @NonNull
  public final SwipeRefreshLayout srlDashboard;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDevicesTitle;

  @NonNull
  public final TextView tvEmptyMessage;

  @NonNull
  public final TextView tvEnergyConsumptionTitle;

  @NonNull
  public final TextView tvEstimatedCost;

  @NonNull
  public final TextView tvEstimatedCostLabel;

  @NonNull
  public final TextView tvFooter;

  @NonNull
  public final TextView tvTopTitle;

  @NonNull
  public final TextView tvUsage;

  @NonNull
  public final TextView tvUsageLabel;

  /**
   * A ViewAnimator shows one child at a time; callers pick which one with setDisplayedChild or
   * showNext.
   */
  @NonNull
  public final ViewAnimator vaEnergy;

  private FragmentDashboardBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull BarChart barChart, @NonNull CardView cvDetail,
      @NonNull FragmentContainerView fragmentComparison,
      @NonNull FragmentContainerView fragmentRealtime, @NonNull ImageView ivEmpty,
      @NonNull OptionLabelView olvEnergy, @NonNull RecyclerView rvDevices,
      @NonNull RecyclerView rvTopDevice, @NonNull ConstraintLayout sectionEnergyConsumption,
      @NonNull ConstraintLayout sectionTop, @NonNull ShimmerFrameLayout sfBarChart,
      @NonNull SwipeRefreshLayout srlDashboard, @NonNull TextView tvDate,
      @NonNull TextView tvDevicesTitle, @NonNull TextView tvEmptyMessage,
      @NonNull TextView tvEnergyConsumptionTitle, @NonNull TextView tvEstimatedCost,
      @NonNull TextView tvEstimatedCostLabel, @NonNull TextView tvFooter,
      @NonNull TextView tvTopTitle, @NonNull TextView tvUsage, @NonNull TextView tvUsageLabel,
      @NonNull ViewAnimator vaEnergy) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.barChart = barChart;
    this.cvDetail = cvDetail;
    this.fragmentComparison = fragmentComparison;
    this.fragmentRealtime = fragmentRealtime;
    this.ivEmpty = ivEmpty;
    this.olvEnergy = olvEnergy;
    this.rvDevices = rvDevices;
    this.rvTopDevice = rvTopDevice;
    this.sectionEnergyConsumption = sectionEnergyConsumption;
    this.sectionTop = sectionTop;
    this.sfBarChart = sfBarChart;
    this.srlDashboard = srlDashboard;
    this.tvDate = tvDate;
    this.tvDevicesTitle = tvDevicesTitle;
    this.tvEmptyMessage = tvEmptyMessage;
    this.tvEnergyConsumptionTitle = tvEnergyConsumptionTitle;
    this.tvEstimatedCost = tvEstimatedCost;
    this.tvEstimatedCostLabel = tvEstimatedCostLabel;
    this.tvFooter = tvFooter;
    this.tvTopTitle = tvTopTitle;
    this.tvUsage = tvUsage;
    this.tvUsageLabel = tvUsageLabel;
    this.vaEnergy = vaEnergy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and not attaching: the root gets no LayoutParams derived from a
    // parent and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. With false it
    // returns the layout's own root instead of parent, so bind searches the right tree, while a
    // non-null parent still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced here; the
    // root is added before bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Wraps an existing view tree rather than inflating one: every required child is looked up under
   * rootView, and the binding is built only if all of them are present.
   */
  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, which is reported below.
    int id;
    // Each lookup assigns id before searching, so at a break id holds exactly the failing view's
    // id. For example, if appBar is found but bar_chart is not, the block exits with id equal to
    // R.id.bar_chart and the message names that resource; later ids such as cv_detail are never
    // checked.
    missingId: {
      id = R.id.appBar;
      // findChildViewById returns null when no descendant of rootView has this id; a view with the
      // id but of another class would instead fail the implicit cast to AppBarLayout with a
      // ClassCastException.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bar_chart;
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.cv_detail;
      CardView cvDetail = ViewBindings.findChildViewById(rootView, id);
      if (cvDetail == null) {
        break missingId;
      }

      id = R.id.fragment_comparison;
      FragmentContainerView fragmentComparison = ViewBindings.findChildViewById(rootView, id);
      if (fragmentComparison == null) {
        break missingId;
      }

      id = R.id.fragment_realtime;
      FragmentContainerView fragmentRealtime = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRealtime == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.olv_energy;
      OptionLabelView olvEnergy = ViewBindings.findChildViewById(rootView, id);
      if (olvEnergy == null) {
        break missingId;
      }

      id = R.id.rv_devices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      id = R.id.rv_top_device;
      RecyclerView rvTopDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvTopDevice == null) {
        break missingId;
      }

      id = R.id.section_energy_consumption;
      ConstraintLayout sectionEnergyConsumption = ViewBindings.findChildViewById(rootView, id);
      if (sectionEnergyConsumption == null) {
        break missingId;
      }

      id = R.id.section_top;
      ConstraintLayout sectionTop = ViewBindings.findChildViewById(rootView, id);
      if (sectionTop == null) {
        break missingId;
      }

      id = R.id.sf_bar_chart;
      ShimmerFrameLayout sfBarChart = ViewBindings.findChildViewById(rootView, id);
      if (sfBarChart == null) {
        break missingId;
      }

      id = R.id.srl_dashboard;
      SwipeRefreshLayout srlDashboard = ViewBindings.findChildViewById(rootView, id);
      if (srlDashboard == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_devices_title;
      TextView tvDevicesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDevicesTitle == null) {
        break missingId;
      }

      id = R.id.tv_empty_message;
      TextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessage == null) {
        break missingId;
      }

      id = R.id.tv_energy_consumption_title;
      TextView tvEnergyConsumptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEnergyConsumptionTitle == null) {
        break missingId;
      }

      id = R.id.tv_estimated_cost;
      TextView tvEstimatedCost = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedCost == null) {
        break missingId;
      }

      id = R.id.tv_estimated_cost_label;
      TextView tvEstimatedCostLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedCostLabel == null) {
        break missingId;
      }

      id = R.id.tv_footer;
      TextView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.tv_usage;
      TextView tvUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvUsage == null) {
        break missingId;
      }

      id = R.id.tv_usage_label;
      TextView tvUsageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUsageLabel == null) {
        break missingId;
      }

      id = R.id.va_energy;
      ViewAnimator vaEnergy = ViewBindings.findChildViewById(rootView, id);
      if (vaEnergy == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded; the cast of rootView assumes the layout root
      // is a ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentDashboardBinding((ConstraintLayout) rootView, appBar, barChart, cvDetail,
          fragmentComparison, fragmentRealtime, ivEmpty, olvEnergy, rvDevices, rvTopDevice,
          sectionEnergyConsumption, sectionTop, sfBarChart, srlDashboard, tvDate, tvDevicesTitle,
          tvEmptyMessage, tvEnergyConsumptionTitle, tvEstimatedCost, tvEstimatedCostLabel, tvFooter,
          tvTopTitle, tvUsage, tvUsageLabel, vaEnergy);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so it passes out of bind and out of both inflate
    // overloads without any throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

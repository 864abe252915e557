/*
 * Binds R.layout.fragment_comparison to a root ConstraintLayout holding a LineChart, a
 * ShimmerFrameLayout, two TextViews, an ImageView and a plain View. bind checks each ID in turn
 * and stops at the first one missing with an exception that names it. On success it returns an
 * instance whose six child fields are all set. The inflate overloads create the root and delegate
 * to bind.
 */
package com.cyrezo.indihomesmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.cyrezo.indihomesmart.R;

public final class FragmentComparisonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LineChart from the charting library, so chart data and styling are set through this
   * reference.
   */
  @NonNull
  public final LineChart chartComparison;

  @NonNull
  public final ImageView ivMonth2;

  @NonNull
  public final ShimmerFrameLayout sfChartComparison;

  @NonNull
  public final TextView tvComparisonTitle;

  @NonNull
  public final TextView tvThisMonth;

  /**
   * Typed only as View, so any widget placed under v_middle satisfies the binding.
   */
  @NonNull
  public final View vMiddle;

  private FragmentComparisonBinding(@NonNull ConstraintLayout rootView,
      @NonNull LineChart chartComparison, @NonNull ImageView ivMonth2,
      @NonNull ShimmerFrameLayout sfChartComparison, @NonNull TextView tvComparisonTitle,
      @NonNull TextView tvThisMonth, @NonNull View vMiddle) {
    this.rootView = rootView;
    this.chartComparison = chartComparison;
    this.ivMonth2 = ivMonth2;
    this.sfChartComparison = sfChartComparison;
    this.tvComparisonTitle = tvComparisonTitle;
    this.tvThisMonth = tvThisMonth;
    this.vMiddle = vMiddle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComparisonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComparisonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, if requested, is done on the next
    // lines so root stays the inflated layout.
    View root = inflater.inflate(R.layout.fragment_comparison, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComparisonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so when a break exits, it holds the ID of the lookup
    // that returned null.
    missingId: {
      id = R.id.chart_comparison;
      // A view with this ID that is not a LineChart throws ClassCastException on this assignment
      // instead of reaching the null check.
      LineChart chartComparison = ViewBindings.findChildViewById(rootView, id);
      if (chartComparison == null) {
        break missingId;
      }

      // The Java field ivMonth2 comes from the ID iv_month_2; the underscore before the digit is
      // dropped in the field name.
      id = R.id.iv_month_2;
      ImageView ivMonth2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMonth2 == null) {
        break missingId;
      }

      id = R.id.sf_chart_comparison;
      ShimmerFrameLayout sfChartComparison = ViewBindings.findChildViewById(rootView, id);
      if (sfChartComparison == null) {
        break missingId;
      }

      id = R.id.tv_comparison_title;
      TextView tvComparisonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvComparisonTitle == null) {
        break missingId;
      }

      id = R.id.tv_this_month;
      TextView tvThisMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvThisMonth == null) {
        break missingId;
      }

      id = R.id.v_middle;
      View vMiddle = ViewBindings.findChildViewById(rootView, id);
      if (vMiddle == null) {
        break missingId;
      }

      // Built only after all six lookups succeed; the cast requires the root passed to bind to be
      // a ConstraintLayout.
      return new FragmentComparisonBinding((ConstraintLayout) rootView, chartComparison, ivMonth2,
          sfChartComparison, tvComparisonTitle, tvThisMonth, vMiddle);
    }
    // getResourceName yields the full name of the missing view's ID, which becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

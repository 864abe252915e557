/*
 * Draws a line chart comparing two data sets for the device chosen in the activity-wide filter,
 * with a shimmer while loading and a toast when a point is tapped. onCreateView sets up the
 * chart's look and behaviour once. onViewCreated then observes ComparisonViewModel: each data-set
 * pair gets its colours, each LineData is set and redrawn, and the loading state toggles the
 * shimmer. Device changes from MainActivityViewModel and chart taps both flow back into
 * ComparisonViewModel.
 */
package com.cyrezo.indihomesmart.ui.dashboard.comparison

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.databinding.FragmentComparisonBinding
import com.cyrezo.indihomesmart.ui.MainActivityViewModel
import com.cyrezo.indihomesmart.ui.dashboard.ChartUIState
import com.cyrezo.indihomesmart.ui.dashboard.DailyEnergyAxisFormatter
import com.cyrezo.indihomesmart.ui.dashboard.KwhAxisFormatter
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ComparisonFragment : Fragment(), OnChartValueSelectedListener {

    private val viewModel: ComparisonViewModel by viewModel()
    /**
     * Obtained with sharedViewModel, so the device filter set elsewhere in the hosting activity is
     * visible here.
     */
    private val mainViewModel: MainActivityViewModel by sharedViewModel()
    private lateinit var binding: FragmentComparisonBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The lateinit binding is only assigned here, so anything that reads it before
        // onCreateView throws.
        binding = FragmentComparisonBinding.inflate(inflater, container, false)
        binding.chartComparison.also { lineChart ->
            lineChart.setDrawGridBackground(false)
            lineChart.description.isEnabled = false
            lineChart.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
            // Dragging, scaling and pinch zoom are all turned off, so the whole range stays in
            // view and a touch can only highlight a point.
            lineChart.setDragEnabled(false)
            lineChart.setScaleEnabled(false)
            lineChart.setPinchZoom(false)

            // x-axis
            val xAxis: XAxis = lineChart.getXAxis()
            xAxis.setDrawGridLines(false)
            xAxis.valueFormatter = DailyEnergyAxisFormatter(false)
            xAxis.setDrawAxisLine(false)
            xAxis.position = XAxis.XAxisPosition.BOTTOM

            // y-axis right
            val yAxisRight: YAxis = lineChart.getAxisRight()
            yAxisRight.setDrawLabels(false)
            yAxisRight.setDrawGridLines(false)

            // y-axis left
            val yAxisLeft: YAxis = lineChart.getAxisLeft()
            yAxisLeft.setDrawAxisLine(false)
            yAxisLeft.valueFormatter = KwhAxisFormatter()
            // Pins the left axis at zero. The fill formatter set in setupChartDataSet reads this
            // value, so the filled area also reaches down to zero.
            yAxisLeft.axisMinimum = 0f
            yAxisLeft.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART

            // legend disabled
            val legend: Legend = lineChart.getLegend()
            legend.isEnabled = false

            lineChart.isHighlightPerTapEnabled = true
            // Registers the fragment as the listener, so taps reach onValueSelected below.
            lineChart.setOnChartValueSelectedListener(this@ComparisonFragment)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Each emission is a Pair. Its first set gets the first colour and fill drawable, and
            // its second gets the other colours. The styling changes the LineDataSet objects in
            // place rather than building new ones.
            viewModel.dataSetMonth.observe(viewLifecycleOwner) { dataSets ->
                setupChartDataSet(
                    dataSets.first,
                    R.color.line_chart_1,
                    R.drawable.bg_line_chart_1
                )
                setupChartDataSet(
                    dataSets.second,
                    R.color.line_chart_2,
                    R.drawable.bg_line_chart_2
                )
            }
            viewModel.chartData.observe(viewLifecycleOwner) { lineData ->
                chartComparison.data = lineData
                // Setting new data does not redraw by itself, so the chart is invalidated to show
                // it.
                chartComparison.invalidate()
            }
            viewModel.chartState.observe(viewLifecycleOwner) {
                when (it) {
                    // Every state other than LOADING hides the shimmer.
                    ChartUIState.LOADING -> sfChartComparison.showShimmer(true)
                    else -> sfChartComparison.hideShimmer()
                }
            }
            viewModel.tapChart.observe(viewLifecycleOwner) {
                Toast.makeText(
                    requireContext(),
                    it,
                    Toast.LENGTH_LONG
                ).show()
            }
            // Each emitted filter, including the value re-delivered when the view is recreated,
            // passes its device serial number to the view model.
            mainViewModel.selectedDeviceFilter.observe(viewLifecycleOwner) {
                viewModel.onSerialNumberUpdate(it.deviceData.serialNumber)
            }
        }
    }

    /**
     * fillColor holds a drawable resource, not a colour. It becomes the gradient or shape under
     * the line.
     */
    private fun setupChartDataSet(
        dataSet: LineDataSet,
        @ColorRes lineColor: Int,
        @DrawableRes fillColor: Int
    ) {
        dataSet.also { lineDataSet ->
            lineDataSet.apply {
                color = ContextCompat.getColor(
                    requireContext(),
                    lineColor
                )
                circleColor = ContextCompat.getColor(
                    requireContext(),
                    lineColor
                )

                fillDrawable = ContextCompat.getDrawable(
                    requireContext(),
                    fillColor
                )
                setDrawFilled(true)
                // The fill baseline is the left axis minimum, read each time the fill is drawn.
                // With the minimum fixed at 0, the area under the line fills down to the x-axis.
                fillFormatter =
                    IFillFormatter { _, _ ->
                        binding.chartComparison.axisLeft.axisMinimum
                    }
                // Values and circles are hidden, so only the line and its fill are drawn.
                setDrawValues(false)
                setDrawCircles(false)
            }
        }
    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {
        // The tapped entry may be null and is passed on as is. The view model decides what text
        // the tapChart toast shows.
        viewModel.onTapEntry(e)
    }

    /**
     * Clearing the selection triggers nothing.
     */
    override fun onNothingSelected() {}

}

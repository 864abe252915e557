/*
 * Shows an energy dashboard with a horizontal device filter list, a three-column grid of top-usage
 * devices and a bar chart whose selected bar fills the date, usage and cost labels. onCreateView
 * builds the adapters, lists and listeners. onViewCreated resets the view model to daily mode,
 * subscribes to its flow and LiveData, configures the chart and starts fetchAll. A device choice
 * is forwarded to both this screen's view model and the activity-scoped one. onResume and onPause
 * time each visit for analytics, and onResume and onStop switch the host's transparency on and
 * off.
 */
package com.cyrezo.indihomesmart.ui.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.cyrezo.indihome.smart.configs.DataEnvironment
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.CustomHorizontalItemTouchListener
import com.cyrezo.indihomesmart.common.utils.DateHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.common.utils.GridItemSpace
import com.cyrezo.indihomesmart.common.utils.HorizontalItemSpace
import com.cyrezo.indihomesmart.common.utils.SetTransparentListener
import com.cyrezo.indihomesmart.common.utils.customviews.OptionLabelView
import com.cyrezo.indihomesmart.common.utils.extensions.analyticsDurationInSeconds
import com.cyrezo.indihomesmart.databinding.FragmentDashboardBinding
import com.cyrezo.indihomesmart.ui.MainActivityViewModel
import com.cyrezo.indihomesmart.ui.home.TuyaConfigNavigator
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DashboardFragment : Fragment() {

    private var _binding: FragmentDashboardBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is only non-null
     * between them.
     */
    private val binding get() = _binding!!
    /**
     * Milliseconds set in onResume and read in onPause to work out the visit length.
     */
    private var analyticsStartTime: Long = 0
    private lateinit var deviceAdapter: DashboardDeviceAdapter
    private lateinit var topUsageAdapter: TopUsageDeviceAdapter
    /**
     * Assigned in initViews, which onViewCreated runs before onResume, so onResume and onStop can
     * use it.
     */
    private lateinit var transparentListener: SetTransparentListener
    private val viewModel: DashboardViewModel by viewModel()
    /**
     * Scoped to the host activity, so the filter choice pushed here is shared beyond this
     * fragment.
     */
    private val mainViewModel: MainActivityViewModel by sharedViewModel()

    private val analyticsHelper by inject<AnalyticsHelper>()
    private val env by inject<DataEnvironment>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Built before the layout is inflated. Each selection goes to both view models, the same
        // pair the Success branch of deviceFilter updates.
        deviceAdapter = DashboardDeviceAdapter(onSelectionChangedListener = {
            viewModel.onDeviceFilterChanged(it)
            mainViewModel.onChangeDashboardDeviceFilter(it)
        })

        // A tap converts the item to device data, records the tap in the view model, then opens
        // the configuration screen with that same data.
        topUsageAdapter = TopUsageDeviceAdapter(env = env, onClick = {
            val data = it.mapToDeviceData()
            viewModel.onTapTuyaDevice(data)
            TuyaConfigNavigator.navigate(requireContext(), data)
        })
        // Inflate the layout for this fragment
        _binding = FragmentDashboardBinding.inflate(inflater, container, false)

        // Horizontal list with 8sdp gaps between items. The custom touch listener is added after
        // the adapter.
        with(binding.rvDevices) {
            layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            addItemDecoration(
                HorizontalItemSpace(
                    resources.getDimensionPixelSize(
                        R.dimen._8sdp
                    )
                )
            )
            adapter = deviceAdapter
            addOnItemTouchListener(CustomHorizontalItemTouchListener())
        }

        // The grid and its spacing decoration both use 3 columns, and the two values must match
        // for the gaps to line up.
        with(binding.rvTopDevice) {
            layoutManager =
                GridLayoutManager(requireContext(), 3)
            addItemDecoration(
                GridItemSpace(
                    resources.getDimensionPixelSize(
                        R.dimen._8sdp
                    ), 3
                )
            )
            adapter = topUsageAdapter
        }

        // FIRST passes true and SECOND passes false to the view model. Any other option changes
        // nothing.
        binding.olvEnergy.setOnOptionChangeListener {
            when (it) {
                OptionLabelView.Option.FIRST -> {
                    viewModel.onEnergyModeOptionChanged(true)
                }

                OptionLabelView.Option.SECOND -> {
                    viewModel.onEnergyModeOptionChanged(false)
                }

                else -> {
                    // nothing needs to do
                }
            }
        }

        // Pull-to-refresh reloads everything. The spinner is stopped only in the Success and Error
        // branches of the deviceFilter collector.
        binding.srlDashboard.setOnRefreshListener {
            viewModel.fetchAll()
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        analyticsStartTime = System.currentTimeMillis()
        transparentListener.onSetTransparent(isTransparent = true, className = "Dashboard")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the observers are attached, so chart and label formatting start in the daily
        // branch each time the view is created.
        viewModel.isMonthly = false
        initObserver()
        initViews()
    }

    private fun initObserver() {

        // Launched in the view lifecycle scope, so collection stops when the view is destroyed and
        // binding is never read after it is nulled.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.deviceFilter.collect {
                when (it) {
                    is Resource.Error -> {
                        // View animator children: 0 is loading, 1 is empty, 2 is data.
                        binding.vaEnergy.displayedChild = 1 // empty
                        binding.srlDashboard.isRefreshing = false
                    }

                    is Resource.Loading -> {
                        binding.vaEnergy.displayedChild = 0 // loading
                    }

                    is Resource.Success -> {
                        binding.srlDashboard.isRefreshing = false
                        // A Success carrying null data stops the spinner but leaves the animator
                        // on whatever child it showed.
                        it.data?.let { data ->
                            if (data.isNotEmpty()) {
                                deviceAdapter.items = data
                                // The first device becomes the default selection. For example, a
                                // list of [A, B] selects A in both view models.
                                viewModel.onDeviceFilterChanged(data.first())
                                mainViewModel.onChangeDashboardDeviceFilter(data.first())
                                binding.vaEnergy.displayedChild = 2 // data
                            } else {
                                binding.vaEnergy.displayedChild = 1 // empty
                            }
                        }
                    }

                    null -> {
                        //nothing to do
                    }
                }
            }
        }

        // A null or empty list hides the whole top-usage section.
        viewModel.topThreeDevice.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) {
                binding.sectionTop.visibility = View.GONE
            } else {
                binding.sectionTop.visibility = View.VISIBLE
                topUsageAdapter.items = it
            }
        }

        // Styles the data set object in place. The redraw comes from the chartData observer, which
        // calls invalidate.
        viewModel.chartDataSet.observe(viewLifecycleOwner) { set ->
            set.apply {
                setDrawValues(false)
                setDrawIcons(false)
                setGradientColor(
                    ContextCompat.getColor(requireContext(), R.color.bar_color_start),
                    ContextCompat.getColor(requireContext(), R.color.bar_color_end)
                )
            }
        }

        // The chart is cleared and redrawn on every emission, even when the new data has no data
        // sets.
        viewModel.chartData.observe(viewLifecycleOwner) { data ->
            binding.barChart.clear()
            binding.barChart.invalidate()
            if (data.dataSetCount != 0) {
                binding.barChart.data = data
                // The last entry of the last data set is selected and scrolled to. With 12
                // entries, index 11 is selected and the axis gets 12 labels.
                val set = data.dataSets.last()
                val selectEntry = set.getEntryForIndex(set.entryCount - 1)
                viewModel.onSelectEntry(selectEntry)
                binding.barChart.moveViewToX(selectEntry.x)
                binding.barChart.xAxis.labelCount = set.entryCount
                if (viewModel.isMonthly) {
                    // Monthly mode removes the gesture listener and uses a formatter built from
                    // the chart data.
                    binding.barChart.onChartGestureListener = null
                    val xAxis = binding.barChart.xAxis
                    xAxis.valueFormatter = MonthlyEnergyAxisFormatter(data)

                    // Compares the number of data sets, not entries. Below 7 the chart is fitted
                    // to the screen; otherwise at most 7 x-values are visible at once.
                    if (data.dataSetCount < 7) {
                        binding.barChart.fitScreen()
                    } else {
                        binding.barChart.setMaxVisibleValueCount(7)
                        binding.barChart.setVisibleXRangeMaximum(7f)
                    }
                } else {
                    // Daily mode attaches a HorizontalChartGestureListener with the chart's parent
                    // view and a daily axis formatter.
                    binding.barChart.onChartGestureListener =
                        HorizontalChartGestureListener(binding.barChart.parent)
                    binding.barChart.xAxis.valueFormatter = DailyEnergyAxisFormatter(isDaily = true)
                    binding.barChart.setMaxVisibleValueCount(7)
                    binding.barChart.setVisibleXRangeMaximum(7f) // allow 7 values to be displayed at once on the x-axis, not more

                }
            }
            binding.barChart.invalidate()

        }

        // The shimmer runs only in the LOADING state and stops in every other state.
        viewModel.barChartState.observe(viewLifecycleOwner) { state ->
            if (state == ChartUIState.LOADING) {
                binding.sfBarChart.showShimmer(true)
            } else {
                binding.sfBarChart.hideShimmer()
            }
        }

        viewModel.selectedChartData.observe(viewLifecycleOwner) {
            // Monthly dates are converted from the "MMMyy" pattern to "MMMM yyyy"; daily dates are
            // shown as received.
            binding.tvDate.text = if (viewModel.isMonthly) {
                DateHelper().convertChartMonth(it.dateConsumption, "MMMyy", "MMMM yyyy")
            } else {
                it.dateConsumption
            }
            binding.tvUsage.text = it.getShortKWH()
            binding.tvEstimatedCost.text = it.getEstimatedCost()
        }
    }

    private fun initViews() {
        // Throws NullPointerException when the fragment has no context, and ClassCastException
        // when the host does not implement SetTransparentListener.
        transparentListener =
            (context
                ?: throw NullPointerException("null cannot be cast to non-null type com.cyrezo.indihomesmart.common.utils.SetTransparentListener")
                    ) as SetTransparentListener
        with(binding.barChart) {
            // A tapped bar goes to onSelectEntry, which updates selectedChartData and so the
            // labels. Clearing the selection leaves the labels unchanged.
            setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                    viewModel.onSelectEntry(e)
                }

                override fun onNothingSelected() {

                }
            })

            // scaling can now only be done on x- and y-axis separately
            setPinchZoom(false)

            setDrawGridBackground(false)

            // Granularity 1 gives at most one x label per whole x step. The left axis starts at 0
            // with 0.5 steps and kWh labels.
            val xAxis = xAxis
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.valueFormatter = DailyEnergyAxisFormatter(isDaily = true)
            xAxis.granularity = 1f
            xAxis.setDrawGridLines(false)

            val leftAxis = axisLeft
            leftAxis.valueFormatter = KwhAxisFormatter()
            leftAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
            leftAxis.axisMinimum = 0f
            leftAxis.granularity = 0.5f
            leftAxis.setDrawGridLines(false)

            axisRight.setDrawLabels(false)
            legend.isEnabled = false
            description.isEnabled = false
            // Turns off all scaling, in addition to the pinch-zoom setting above.
            this.setScaleEnabled(false)
        }

        // Loads data only after the chart is configured, so the first emissions land on a ready
        // chart.
        viewModel.fetchAll()
    }

    override fun onPause() {
        super.onPause()
        val duration =
            analyticsDurationInSeconds(startTime = analyticsStartTime)

        // Only visits longer than 2 seconds are reported; shorter ones are dropped.
        if (duration > 2) {
            analyticsHelper.trackEventAnalytics(
                "dashboard_page",
                EventProperties(
                    success = 1,
                    duration = duration,
                    message = "OK"
                )
            )
        }
    }

    override fun onStop() {
        super.onStop()
        // Undoes the transparency set in onResume, using the same class name.
        transparentListener.onSetTransparent(isTransparent = false, className = "Dashboard")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding. The view-bound observers and the collector have already stopped.
        _binding = null
    }

}

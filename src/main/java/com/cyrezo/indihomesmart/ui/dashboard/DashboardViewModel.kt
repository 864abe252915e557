/*
 * Drives a dashboard screen: it shows an energy bar chart for a chosen device, the list of device
 * filters and a ranked list of the devices that use the most energy. fetchAll streams the filters
 * and the ranking. A filter or daily/monthly mode change stores the serial number or mode, then
 * collects daily or monthly consumption for currentDeviceSerialNumber. setChartData turns that
 * data into bar entries carrying their details, which onSelectEntry later reads back. isMonthly is
 * shared between the fetch and setChartData, so it must be set before a fetch starts.
 */
package com.cyrezo.indihomesmart.ui.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.DailyEnergyConsumption
import com.cyrezo.indihomesmart.common.domain.model.DailyEnergyDetail
import com.cyrezo.indihomesmart.common.domain.model.DeviceData
import com.cyrezo.indihomesmart.common.domain.model.DeviceEnergyConsumptionData
import com.cyrezo.indihomesmart.common.domain.model.DeviceFilterData
import com.cyrezo.indihomesmart.common.domain.model.UserActivityType
import com.cyrezo.indihomesmart.common.domain.usecase.energy.EnergyUseCase
import com.cyrezo.indihomesmart.common.domain.usecase.user.UserUseCase
import com.cyrezo.indihomesmart.common.utils.DateHelper
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Exposes read-only LiveData and Flow views, and changes their mutable backing fields only inside
 * this class.
 */
class DashboardViewModel(
    private val energyUseCase: EnergyUseCase,
    private val userUseCase: UserUseCase,
    private val dateHelper: DateHelper,
) : ViewModel() {
    private val _chartDataSet = MutableLiveData<BarDataSet>()
    val chartDataSet: LiveData<BarDataSet> = _chartDataSet

    private val _chartData = MutableLiveData<BarData>()
    val chartData: LiveData<BarData> = _chartData

    private val _selectedChartData = MutableLiveData<DailyEnergyDetail>()
    val selectedChartData: LiveData<DailyEnergyDetail> = _selectedChartData

    /**
     * Has no replay, so a filter result emitted while nothing collects deviceFilter is lost, and
     * emit waits for any active collector to take the value.
     */
    private val _deviceFilter = MutableSharedFlow<Resource<List<DeviceFilterData>>>()
    val deviceFilter: Flow<Resource<List<DeviceFilterData>>> = _deviceFilter

    private val _serialNumber = MutableLiveData<String>()

    private val _barChartState = MutableLiveData<ChartUIState>()
    val barChartState: LiveData<ChartUIState> = _barChartState

    private val _topThreeDevice = MutableLiveData<List<DeviceEnergyConsumptionData>?>()
    val topThreeDevice: LiveData<List<DeviceEnergyConsumptionData>?> = _topThreeDevice

    /**
     * Sent as the device serial number until onDeviceFilterChanged supplies a real one.
     */
    private var currentDeviceSerialNumber = "0"
    /**
     * Read by setChartData to choose the bar x positions and labels.
     */
    var isMonthly = false

    /**
     * Starts two independent collections, so filters and rankings arrive in no fixed order.
     */
    fun fetchAll() {
        viewModelScope.launch {
            energyUseCase.getDeviceFilter().collect {
                _deviceFilter.emit(it)
            }
        }

        viewModelScope.launch {
            energyUseCase.getTopThreeEnergyConsumption().collect {
                _topThreeDevice.postValue(
                    when (it) {
                        is Resource.Error -> emptyList()
                        is Resource.Loading -> emptyList()
                        is Resource.Success -> {
                            // Only lists of three or more devices are shown: a Success with two
                            // devices posts an empty list. All items are kept, sorted by
                            // totalPower from highest to lowest, so five devices give five rows.
                            if ((it.data?.size ?: 0) >= 3) {
                                it.data?.sortedByDescending { it.totalPower }
                            } else {
                                emptyList()
                            }
                        }
                    }
                )
            }
        }
    }

    fun onDeviceFilterChanged(filterData: DeviceFilterData) {
        // Stored before the launch so the fetch below reads the new serial number.
        currentDeviceSerialNumber = filterData.deviceData.serialNumber
        _serialNumber.postValue(filterData.deviceData.serialNumber)

        viewModelScope.launch {
            if (isMonthly) {
                getMonthlyEnergyConsumption()
            } else {
                getDailyEnergyConsumption()
            }
        }
    }

    /**
     * Called with no argument, this switches the chart to daily mode.
     */
    fun onEnergyModeOptionChanged(isMonthly: Boolean = false) {
        this.isMonthly = isMonthly
        viewModelScope.launch {
            if (isMonthly) {
                getMonthlyEnergyConsumption()
            } else {
                getDailyEnergyConsumption()
            }
        }
    }

    fun onSelectEntry(entry: Entry?) {
        entry?.let {
            // Only entries carrying the DailyEnergyDetail built in setChartData are forwarded. A
            // null entry and any other payload are ignored.
            if (it.data !is DailyEnergyDetail) return
            _selectedChartData.postValue(it.data as DailyEnergyDetail)
        }
    }

    private suspend fun getDailyEnergyConsumption() {
        energyUseCase.getDailyEnergyConsumption(currentDeviceSerialNumber).collect {
            when (it) {
                is Resource.Error -> {
                    // Clears the chart with an empty BarData so stale bars disappear when the
                    // state becomes ERROR.
                    _chartData.postValue(BarData())
                    _barChartState.postValue(ChartUIState.ERROR)
                }
                is Resource.Loading -> _barChartState.postValue(ChartUIState.LOADING)
                is Resource.Success -> {
                    // A Success with null data leaves the previous chart in place but still
                    // reports SUCCESS.
                    it.data?.let { data -> setChartData(data) }
                    _barChartState.postValue(ChartUIState.SUCCESS)
                }
            }
        }
    }

    private suspend fun getMonthlyEnergyConsumption() {
        energyUseCase.getMonthlyEnergyConsumption(currentDeviceSerialNumber).collect {
            when (it) {
                is Resource.Error -> {
                    _chartData.postValue(BarData())
                    _barChartState.postValue(ChartUIState.ERROR)
                }
                is Resource.Loading -> _barChartState.postValue(ChartUIState.LOADING)
                is Resource.Success -> {
                    it.data?.let { _data -> setChartData(_data) }
                    _barChartState.postValue(ChartUIState.SUCCESS)
                }
            }
        }
    }

    private fun setChartData(data: DailyEnergyConsumption) {
        val bcEntries: ArrayList<BarEntry> = ArrayList()

        // x position of the bar: running index when monthly, day of year when daily
        var i = 0

        data.data.forEach {
            // Today's date is the fallback label. In daily mode it stays when dateConsumption
            // cannot be parsed, and that bar then reuses the previous bar's x position.
            var stringDate = dateHelper.convertDateToString(
                Date(System.currentTimeMillis()),
                "dd MMMM yyyy"
            )

            if (isMonthly) {
                // Incremented before use, so monthly bars sit at x = 1, 2, 3 in list order.
                i++
                stringDate = dateHelper.convertChartMonth(
                    it.dateConsumption,
                    "yyyy-MM",
                    "MMMyy",
                )
            } else {
                dateHelper.getDateFromString(it.dateConsumption)?.let { date ->
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    // In daily mode the x position is the day of the year, so 1 February gives x =
                    // 32. Days missing from the data leave gaps on the axis.
                    val dayOfYear = calendar.get(Calendar.DAY_OF_YEAR)
                    i = dayOfYear
                    stringDate = dateHelper.convertDateToString(
                        date,
                        "dd MMMM yyyy"
                    )
                }
            }

            // The DailyEnergyDetail attached here is what onSelectEntry posts when the user taps
            // the bar.
            val barEntry = BarEntry(
                i.toFloat(), // xIndex
                it.totalPower.toFloat(), // value
                DailyEnergyDetail(
                    dateConsumption = stringDate,
                    totalPower = it.totalPower,
                    totalCurrent = it.totalCurrent,
                    totalVoltage = it.totalVoltage,
                    conversionRate = it.conversionRate,
                    summaryPower = it.summaryPower,
                    month = it.month,
                    year = it.year,
                )
            )
            bcEntries.add(barEntry)
        }

        val set1 = BarDataSet(bcEntries, "")

        // Posted separately and before chartData, so observers of each LiveData get the same
        // dataset instance.
        _chartDataSet.postValue(set1)

        val dataSets = ArrayList<IBarDataSet>()
        dataSets.add(set1)

        val barData = BarData(dataSets.toList())
        barData.setValueTextSize(10f)
        // The width is in x-axis units. Bars placed one unit apart therefore leave a 0.6 gap
        // between them.
        barData.barWidth = 0.4f

        _chartData.postValue(barData)
    }

    fun onTapTuyaDevice(deviceData: DeviceData) {
        // Runs on the IO dispatcher. The empty collect only makes the flow run so the activity is
        // sent, and its result is ignored.
        viewModelScope.launch(Dispatchers.IO) {
            userUseCase.sendUserActivity(
                type = UserActivityType.CONTROL,
                deviceId = deviceData.serialNumber,
                isTuya = true,
                isCamera = false
            ).collect { }
        }
    }
}

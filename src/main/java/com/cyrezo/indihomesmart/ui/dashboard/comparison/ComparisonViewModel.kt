/*
 * Loads two months of daily energy readings for the current serial number and draws them as two
 * cumulative lines, plus a text summary when a point is tapped. A fetch runs on creation and again
 * after each serial number update, and it maps Loading, Error and Success from the use case's flow
 * onto chartState. On Success, setData posts both the combined LineData and the pair of data sets,
 * and onTapEntry later reads that pair.
 */
package com.cyrezo.indihomesmart.ui.dashboard.comparison

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.DailyEnergyDetail
import com.cyrezo.indihomesmart.common.domain.usecase.energy.EnergyUseCase
import com.cyrezo.indihomesmart.common.utils.DateHelper
import com.cyrezo.indihomesmart.common.utils.extensions.formatDecimal
import com.cyrezo.indihomesmart.ui.dashboard.ChartUIState

import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.launch

class ComparisonViewModel(
    private val energyUseCase: EnergyUseCase,
    private val dateHelper: DateHelper
) : ViewModel() {

    /**
     * Holds the sets as ("Month 1", "Month 2") so onTapEntry can find both months' points at a
     * tapped x value.
     */
    private val _dataSetMonth = MutableLiveData<Pair<LineDataSet, LineDataSet>>()
    val dataSetMonth: LiveData<Pair<LineDataSet, LineDataSet>>
        get() = _dataSetMonth

    private val _chartData = MutableLiveData<LineData>()
    val chartData: LiveData<LineData>
        get() = _chartData

    private val _chartState = MutableLiveData<ChartUIState>()
    val chartState: LiveData<ChartUIState>
        get() = _chartState

    private val _tapChart = MutableLiveData<String>()
    val tapChart: LiveData<String>
        get() = _tapChart

    /**
     * Starts empty, so the fetch launched from init uses an empty serial number until
     * onSerialNumberUpdate sets one.
     */
    private var currentSerialNumber: String = ""

    init {
        viewModelScope.launch {
            getComparisonEnergyConsumption()
        }
    }

    fun onSerialNumberUpdate(serialNumber: String) {
        // Stored before launching so the new fetch reads the updated number.
        this.currentSerialNumber = serialNumber
        viewModelScope.launch {
            getComparisonEnergyConsumption()
        }
    }

    /**
     * A null entry posts nothing. Both sets are searched at the tapped x, so tapping either line
     * reports both months for that day, and a month with no point there is left out of the text.
     */
    fun onTapEntry(e: Entry?) {
        e?.let {
            // Read from the pair's second set ("Month 2", built from the result's first list), so
            // its line comes first in the text.
            val detailMonth1 =
                _dataSetMonth.value?.second?.getEntriesForXValue(e.x)?.firstOrNull()
                    ?.data as? DailyEnergyDetail
            val detailMonth2 =
                _dataSetMonth.value?.first?.getEntriesForXValue(e.x)?.firstOrNull()
                    ?.data as? DailyEnergyDetail

            var text = "Energy Consumption"
            // If the date string cannot be parsed, the text shows the current date instead.
            detailMonth1?.let {
                text +=
                    "\n${dateHelper.convertDateToString(
                        dateHelper.getDateFromString(it.dateConsumption) ?: Date(), "dd MMMM yyyy"
                    )} Power usage ${it.getShortKWH()}"
            }
            detailMonth2?.let {
                text +=
                    "\n${dateHelper.convertDateToString(
                        dateHelper.getDateFromString(it.dateConsumption) ?: Date(), "dd MMMM yyyy"
                    )} Power usage ${it.getShortKWH()}"
            }

            _tapChart.postValue(text)
        }
    }

    private suspend fun getComparisonEnergyConsumption() {
        energyUseCase.getComparisonEnergyConsumption(currentSerialNumber)
            .collect { value ->
                when (value) {
                    is Resource.Error -> {
                        // Posting an empty LineData clears the previous lines before the error
                        // state is shown.
                        _chartData.postValue(LineData())
                        _chartState.postValue(ChartUIState.ERROR)
                    }
                    is Resource.Loading -> _chartState.postValue(ChartUIState.LOADING)
                    is Resource.Success -> {
                        // The result's second list becomes month1 and its first list becomes
                        // month2. A null payload leaves the chart unchanged but still reports
                        // SUCCESS.
                        value.data?.let {
                            setData(month1 = it.second, month2 = it.first)
                        }
                        _chartState.postValue(ChartUIState.SUCCESS)
                    }
                }
            }
    }

    private fun setData(month1: List<DailyEnergyDetail>, month2: List<DailyEnergyDetail>) {
        var sumMonth1 = 0.0
        // Each copy carries the running total, not the day's own value: daily 1.5, 2.0, 0.5 become
        // 1.5, 3.5, 4.0. All other fields are copied unchanged.
        val dataListMonth1 = month1.map {
            sumMonth1 += it.totalPower
            DailyEnergyDetail(
                dateConsumption = it.dateConsumption,
                totalPower = sumMonth1,
                totalCurrent = it.totalCurrent,
                totalVoltage = it.totalVoltage,
                conversionRate = it.conversionRate,
                summaryPower = it.summaryPower
            )
        }

        var sumMonth2 = 0.0
        val dataListMonth2 = month2.map {
            sumMonth2 += it.totalPower
            DailyEnergyDetail(
                dateConsumption = it.dateConsumption,
                totalPower = sumMonth2,
                totalCurrent = it.totalCurrent,
                totalVoltage = it.totalVoltage,
                conversionRate = it.conversionRate,
                summaryPower = it.summaryPower
            )
        }

        val values1 = dataListMonth1.map {

            val date = dateHelper.getDateFromString(it.dateConsumption)
            // Stays 1 when the date cannot be parsed, so such a point is plotted at x = 1.
            var day = 1

            date?.let { d ->
                val calendar: Calendar = Calendar.getInstance()
                calendar.time = d
                day = calendar.get(Calendar.DAY_OF_MONTH)
            }

            // x is the day of month and y is the formatDecimal(2) result as a Float. The
            // cumulative detail is attached so onTapEntry can read it back.
            Entry(
                day.toFloat(),
                it.totalPower.formatDecimal(2).toFloat(),
                it
            )
        }

        val values2 = dataListMonth2.map {
            val date = dateHelper.getDateFromString(it.dateConsumption)
            var day = 1

            date?.let { d ->
                val calendar: Calendar = Calendar.getInstance()
                calendar.time = d
                day = calendar.get(Calendar.DAY_OF_MONTH)
            }

            Entry(
                day.toFloat(),
                it.totalPower.formatDecimal(2).toFloat(),
                it
            )
        }

        val dataSet1 = LineDataSet(values1, "Month 1")
        val dataSet2 = LineDataSet(values2, "Month 2")

        // Posted as (dataSet1, dataSet2), the order onTapEntry relies on when it reads first and
        // second.
        _dataSetMonth.postValue(Pair(dataSet1, dataSet2))

        val data = LineData()
        data.addDataSet(dataSet1)
        data.addDataSet(dataSet2)

        _chartData.postValue(data)
    }
}

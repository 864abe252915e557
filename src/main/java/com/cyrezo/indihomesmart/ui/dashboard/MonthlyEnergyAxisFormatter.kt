/*
 * Labels x positions on the monthly bar chart using the dates stored in the entries of the first
 * data set.
 */
package com.cyrezo.indihomesmart.ui.dashboard

import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.cyrezo.indihomesmart.common.domain.model.DailyEnergyDetail
import com.cyrezo.indihomesmart.common.utils.DateHelper

class MonthlyEnergyAxisFormatter(private val barData: BarData) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        val entryCount = (barData.dataSets[0] as IBarDataSet).entryCount
        val date = DateHelper()
        val position = value.toInt()
        // With 6 entries, a value of 6f or above shows the current month as "MMMyy"; a value of 3f
        // reads entry index 2, whose data must be a DailyEnergyDetail.
        return if (position >= entryCount) {
            date.getCurrentDate("MMMyy")
        } else {
            ((barData.dataSets[0] as IBarDataSet).getEntryForIndex(position - 1).data as DailyEnergyDetail).dateConsumption
        }
    }
}

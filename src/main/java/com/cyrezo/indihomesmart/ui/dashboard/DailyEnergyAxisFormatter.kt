/*
 * Turns a chart axis value into a "dd/MM" date label by treating it as a day number.
 */
package com.cyrezo.indihomesmart.ui.dashboard

import com.github.mikephil.charting.formatter.ValueFormatter
import com.cyrezo.indihomesmart.common.utils.DateHelper
import java.util.Calendar

class DailyEnergyAxisFormatter(private val isDaily: Boolean) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        val calendar = Calendar.getInstance()
        // With isDaily, 32f sets day-of-year 32 (1 February), giving "01/02"; otherwise 5f means
        // the 5th of the current month.
        if (isDaily) calendar.set(Calendar.DAY_OF_YEAR, value.toInt()) else calendar.set(Calendar.DAY_OF_MONTH, value.toInt())
        return DateHelper().convertDateToString(calendar.time, "dd/MM")
    }
}

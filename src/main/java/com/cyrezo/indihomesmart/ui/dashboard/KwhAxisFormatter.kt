/*
 * Formats axis values as energy labels: the value passed through formatDecimal(2), followed by "
 * kWh".
 */
package com.cyrezo.indihomesmart.ui.dashboard

import com.github.mikephil.charting.formatter.ValueFormatter
import com.cyrezo.indihomesmart.common.utils.extensions.formatDecimal

class KwhAxisFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return value.formatDecimal(2).toString() + " kWh"
    }
}

/*
 * Holds one day's energy readings and turns the power total into two display strings: a rounded
 * kWh label and a rupiah cost estimate.
 */
package com.cyrezo.indihomesmart.common.domain.model

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat

data class DailyEnergyDetail(
    val dateConsumption: String = "",
    val totalPower: Double,
    val totalCurrent: Double,
    val totalVoltage: Double,
    val conversionRate: Double = 0.0,
    val summaryPower: Double = 0.0,
    val month: Int = 0,
    val year: Int = 0,
) {
    fun getShortKWH(): String {
        // The exact binary value of the double is rounded half-even to two decimals, and the "
        // kWh" suffix is appended.
        return BigDecimal(totalPower).setScale(2, RoundingMode.HALF_EVEN).toString() + " kWh"
    }

    fun getEstimatedCost(): String {
        val totalCost = (totalPower.times(conversionRate))
        // The pattern drops the fraction and groups thousands with the default locale's separator,
        // so 2.5 × 1000 prints as "Rp 2,500" in a comma locale.
        val formatter: NumberFormat = DecimalFormat("#,###")

        return "Rp ${formatter.format(totalCost)}"
    }
}

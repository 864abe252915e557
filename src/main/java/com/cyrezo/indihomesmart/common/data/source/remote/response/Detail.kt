/*
 * Holds one consumption record of total power, current and voltage; the defaults apply only when
 * built from Kotlin code.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class Detail(
    val dateConsumption: String? = "",
    val totalPower: Double,
    val totalCurrent: Double,
    val totalVoltage: Double,
    val conversionRate: Double? = 0.0,
    val summaryPower: Double? = 0.0,
    val month: Int = 0,
    val year: Int= 0
)

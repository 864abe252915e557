/*
 * Holds three non-null Double totals: power, current and voltage.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class RealtimeData(
    val totalPower: Double,
    val totalCurrent: Double,
    val totalVoltage: Double
)

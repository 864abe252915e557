/*
 * Holds total power, current and voltage as plain Doubles, and all three are required.
 */
package com.cyrezo.indihomesmart.common.domain.model

data class EnergyRealtimeData (
    val totalPower : Double,
    val totalCurrent : Double,
    val totalVoltage : Double
)

/*
 * Pairs a power total with its estimated cost as raw numbers, with no display formatting.
 */
package com.cyrezo.indihomesmart.common.domain.model

data class DailyEnergySummary(
    val totalPower: Double,
    val estimatedCost: Double,
)

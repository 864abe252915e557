/*
 * Pairs a list of daily energy details with a single summary.
 */
package com.cyrezo.indihomesmart.common.domain.model

data class DailyEnergyConsumption(
    val data: List<DailyEnergyDetail>,
    val summary: DailyEnergySummary
)

/*
 * Wraps a list of EnergyConsumption with a success flag, message and code.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class TopEnergyConsumptionResponse(
    val success: Boolean,
    val data: List<EnergyConsumption>,
    val message: String,
    val code: Int
)

/*
 * Holds a total power figure and an estimated cost, both as Double.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class Summary(
    val totalPower: Double,
    val estimatedCost: Double
)

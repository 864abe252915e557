/*
 * Holds an energy reply: a success flag, an EnergyData payload, a message and a numeric code.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class EnergyResponse(
    val success: Boolean,
    val data      : EnergyData,
    val message   : String,
    val code     : Int
)

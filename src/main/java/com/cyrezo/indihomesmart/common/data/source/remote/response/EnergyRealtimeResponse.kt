/*
 * Holds a realtime energy reply: a success flag, a RealtimeData payload, a message and a numeric
 * code.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class EnergyRealtimeResponse(
    val success: Boolean,
    val data      : RealtimeData,
    val message   : String,
    val code     : Int
)

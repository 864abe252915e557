/*
 * Pairs a DataStopPostpaid payload with a code, message and success flag.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class StopPostpaidResponse(
    val code: Int,
    val data: DataStopPostpaid,
    val message: String,
    val success: Boolean
)

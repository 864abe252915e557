/*
 * Wraps a stop-postpaid reply whose data field holds a DataStopPostpaidDomain value.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class StopPostpaid(val code: Int, val data: DataStopPostpaidDomain, val message: String, val success: Boolean)

/*
 * Holds a code, a message, a success flag and a possibly null list of ItemAlarm.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class NotificationByIDResponse(
    val code: Int,
    val data: List<ItemAlarm>?,
    val message: String,
    val success: Boolean
)

/*
 * Wraps a single ItemAlarm with the response code, message and success flag.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class AlarmResponse (
    val code: Int,
    val data: ItemAlarm,
    val message: String,
    val success: Boolean
)

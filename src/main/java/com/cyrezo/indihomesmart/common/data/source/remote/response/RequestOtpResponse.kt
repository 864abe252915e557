/*
 * A generic envelope whose data payload type T is chosen at each use.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class RequestOtpResponse<T>(
    val code: Int,
    val data: T,
    val message: String,
    val success: Boolean
)

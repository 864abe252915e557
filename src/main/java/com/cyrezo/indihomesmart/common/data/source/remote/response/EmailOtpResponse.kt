/*
 * Wraps one EmailOTP payload with a numeric code, a message and a success flag.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class EmailOtpResponse(
    val code: Int,
    val data: EmailOTP,
    val message: String,
    val success: Boolean
)

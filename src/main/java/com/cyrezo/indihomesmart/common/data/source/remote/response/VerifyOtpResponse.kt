/*
 * Wraps a VerifyOtpDataResponse payload with an Int code, a message and a success flag.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class VerifyOtpResponse(
    val code: Int,
    val data: VerifyOtpDataResponse,
    val message: String,
    val success: Boolean
)

/*
 * Wraps a logout reply: code, success flag, message and a LogoutDataResponse payload.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class LogoutResponse(
    val code: Int,
    val data: LogoutDataResponse,
    val message: String,
    val success: Boolean
)

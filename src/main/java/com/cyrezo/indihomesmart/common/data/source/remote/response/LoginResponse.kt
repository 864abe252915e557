/*
 * Describes a login reply: numeric code, success flag, message and a LoginDataResponse payload.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class LoginResponse(
    val code: Int,
    val data: LoginDataResponse,
    val message: String,
    val success: Boolean
)

/*
 * Wraps the registered user's data with a status code, message and success flag.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class RegisterUserResponse(
    val code: Int,
    val data: RegisterUserDataResponse,
    val message: String,
    val success: Boolean
)

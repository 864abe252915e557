/*
 * Wraps a password-login result's code, message, success flag and nullable user data.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class LoginPasswordDataResponse(
	val code: Int?,
	val data: LoginPasswordData?,
	val message: String?,
	val success: Boolean?
)

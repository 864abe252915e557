/*
 * Unlike the Int codes in the other replies, code here is a nullable String, and only data is
 * non-null.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class UserEligibilityResponse(
    val success: Boolean?,
    val data: PasswordValidation,
    val message: String?,
    val code: String?
)

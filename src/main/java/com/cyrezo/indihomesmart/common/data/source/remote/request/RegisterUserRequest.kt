/*
 * Gson body for registering a user. OTP fields and Google identity fields may be null.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.request

data class RegisterUserRequest(
    val fullname: String,
    val gender: String = "Lainnya",
    val birthDate: String = getCurrentDate(),
    val msisdn: String,
    val googleEmail: String? = null,
    val googleId: String? = null,
    val otpSignature: String,
    val otp: String? = null,
    val otpType: String? = null
)

/*
 * Registration OTP input, where only googleEmail and googleId may be null.
 */
package com.cyrezo.indihomesmart.common.domain.model

data class OtpDataRegister (
    val fullname: String,
    val msisdn: String,
    val googleEmail: String?,
    val googleId: String?,
    val otpSignature: String
)

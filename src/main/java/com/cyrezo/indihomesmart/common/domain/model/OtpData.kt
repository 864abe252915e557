/*
 * Carries an msisdn with an optional OTP signature, OTP code and email.
 */
package com.cyrezo.indihomesmart.common.domain.model

data class OtpData (
    val msisdn: String,
    val otpSignature: String? = null,
    val otp: String? = null,
    val email: String? = null,
)

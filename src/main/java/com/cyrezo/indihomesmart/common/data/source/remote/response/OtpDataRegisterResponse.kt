/*
 * Holds the required fullname, msisdn and otpSignature, with an optional Google email and id.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class OtpDataRegisterResponse(
    val fullname: String,
    val msisdn: String,
    val googleEmail: String?,
    val googleId: String?,
    val otpSignature: String
)

/*
 * Holds a required otpSignature, while msisdn and email default to null.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class OtpDataResponse(
    val msisdn: String? = null,
    val otpSignature: String,
    val email: String? = null
)

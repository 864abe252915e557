/*
 * Holds the msisdn and otp strings found in the data of a VerifyOtpResponse.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class VerifyOtpDataResponse(
    val msisdn: String,
    val otp: String
)

/*
 * Holds an email address, its one-time code and a type string.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class EmailOTP(
    val email: String,
    val otp: String,
    val type: String
)

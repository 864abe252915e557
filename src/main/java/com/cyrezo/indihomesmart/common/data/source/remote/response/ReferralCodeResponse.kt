/*
 * Wraps a single ReferralData object, not a list, with success flag, message and code.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class ReferralCodeResponse(
    val success: Boolean,
    val data: ReferralData,
    val message: String,
    val code: Int
)

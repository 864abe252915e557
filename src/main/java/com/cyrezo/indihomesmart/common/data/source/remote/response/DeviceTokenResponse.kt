/*
 * Wraps a reply carrying a TokensDataResponse under data, plus code, message and success.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class DeviceTokenResponse(
    val code: Int,
    val data: TokensDataResponse,
    val message: String,
    val success: Boolean,
)

/*
 * Result of a device deletion, holding a numeric code, message and success flag.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class DeleteDeviceResponse(
    val code: Int,
    val message: String,
    val success: Boolean
)

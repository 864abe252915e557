/*
 * Wraps a reply carrying a list of Product under data, plus status fields.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class DeviceResponse(
    val code: Int,
    val data: List<Product>,
    val message: String,
    val success: Boolean,
)

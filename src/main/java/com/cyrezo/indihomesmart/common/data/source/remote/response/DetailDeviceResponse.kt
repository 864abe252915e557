/*
 * Pairs a Product with code, message and success; none are nullable.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class DetailDeviceResponse(
    val code: Int,
    val data: Product,
    val message: String,
    val success: Boolean,

    )

/*
 * Wraps a non-null DataEazyCam with status code, message and success flag.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class DeviceInvoiceEazyCamResponse(
    val code: Int,
    val data: DataEazyCam,
    val message: String,
    val success: Boolean
)

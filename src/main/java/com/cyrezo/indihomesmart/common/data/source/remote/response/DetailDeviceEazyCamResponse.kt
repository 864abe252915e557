/*
 * Wraps DetailInvoiceDeviceEazyCamData with code, message and success; all four are nullable.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class DetailDeviceEazyCamResponse(
    val code: Int?,
    val data: DetailInvoiceDeviceEazyCamData?,
    val message: String?,
    val success: Boolean?
)

/*
 * Wraps a DataInvoiceList payload with a status code, message and success flag.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class InvoiceListResponse(
    val code: Int,
    val data: DataInvoiceList,
    val message: String,
    val success: Boolean
)

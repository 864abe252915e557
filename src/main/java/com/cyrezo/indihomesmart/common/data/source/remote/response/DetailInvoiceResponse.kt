/*
 * Holds DataDetailInvoice with code, message and success, all declared non-nullable.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class DetailInvoiceResponse(
    val code: Int,
    val data: DataDetailInvoice,
    val message: String,
    val success: Boolean
)

/*
 * Holds DataDetailInvoiceEazyCam with code, message and success; no field accepts null.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class DetailInvoiceEazyCamResponse(
    val code: Int,
    val `data`: DataDetailInvoiceEazyCam,
    val message: String,
    val success: Boolean
)

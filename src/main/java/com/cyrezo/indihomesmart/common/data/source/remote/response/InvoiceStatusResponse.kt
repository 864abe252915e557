/*
 * Holds an invoice-status reply: code, DataStatusInvoice payload, message, success flag.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class InvoiceStatusResponse(
	val code: Int,
	val data: DataStatusInvoice,
	val message: String,
	val success: Boolean
)

/*
 * Holds shipping details (invoice number, partner code and completion date), each of which may be
 * null.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class ShippingData(
	val invoiceNumber: String?,
	val partnerCode: String?,
	val completedDate: String?
)

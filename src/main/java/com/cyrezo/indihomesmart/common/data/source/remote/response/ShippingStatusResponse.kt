/*
 * Wraps a shipping-status reply; code, message and success are nullable, but data is typed
 * non-null.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class ShippingStatusResponse(
	val code: Int?,
	val message: String?,
	val success: Boolean?,
	val data: ShippingData
)

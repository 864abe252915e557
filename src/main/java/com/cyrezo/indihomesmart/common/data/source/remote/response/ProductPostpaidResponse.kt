/*
 * Wraps a list of ProductCloud items with a status code, message and success flag.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class ProductPostpaidResponse(

	val code: Int,

	val data: List<ProductCloud>,

	val message: String,

	val success: Boolean
)

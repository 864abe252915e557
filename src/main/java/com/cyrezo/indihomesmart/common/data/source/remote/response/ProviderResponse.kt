/*
 * Wraps a list of ProviderData with a status code, message and success flag.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class ProviderResponse(

	val code: Int,

	val data: List<ProviderData>,

	val message: String,

	val success: Boolean
)

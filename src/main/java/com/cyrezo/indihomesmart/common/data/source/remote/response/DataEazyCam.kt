/*
 * Pairs a filter with the product list it returns in one response.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class DataEazyCam(
	val filter: FilterEazyCam,
	val list: List<ProductEazyCam>,
)

/*
 * Describes one product entry; every field must be given because none has a default.
 */
package com.cyrezo.indihomesmart.common.domain.model

data class ProductDetailEazyCamDomain(
	val id : Int,
	val imageDetail : List<String>,
	val nameDevice : String,
	val price : Int,
	val quantity : Int,
)

/*
 * Holds product details in which every field is nullable and has a default, so any subset of
 * fields may be supplied.
 */
package com.cyrezo.indihomesmart.common.domain.model

import com.cyrezo.indihomesmart.common.data.source.remote.response.Metadata

data class ProductDetailDomain(
	val brand: String? = null,
	val createdAt: String? = null,
	val description: String? = null,
	val discount: Int? = 0,
	val id: String? = null,
	val metadata: Metadata? = null,
	val name: String? = null,
	val price: Int? = 0,
	val type: String? = null,
	val updatedAt: String? = null,
	val expiredAt: String? = null,
	val resetPackageConfirmation: Boolean? = null
)

/*
 * Groups shipping, payment and invoice data with a list of product entries; totalPrice is stored
 * as passed, not summed from those entries.
 */
package com.cyrezo.indihomesmart.common.domain.model

import com.cyrezo.indihomesmart.common.data.source.remote.response.PaymentMethod

data class ProductEazyCamDomain(
	val id : String,
	val deviceSerial : String,
	val createdAt : String,
	val shippingStatus : String,
	val totalPrice : Int,
	val status : String,
	val invoiceNumber : String,
	val productDetail : List<ProductDetailEazyCamDomain>,
	val paymentMethod: PaymentMethod,
)

/*
 * Holds one order record: its id, device serial, creation time, shipping and order status, invoice
 * number, integer total price, detail items and payment method.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class ProductEazyCam(

	val id: String,

	val deviceSerial: String,

	val createdAt: String,

	val shippingStatus: String,

	val totalPrice: Int,

	val status: String,

	val invoiceNumber: String,

	val productDetail: List<ProductDetailEazyCam>,

	val paymentMethod: PaymentMethod
)

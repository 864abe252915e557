/*
 * Holds one invoice's detail: products, store, payment method, integer total price, delivery
 * status and shipment tracking.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

/**
 * Shipping type, shipping name, tracking and each stage date are nullable; the other fields are
 * non-null.
 */
data class DataDetailInvoiceEazyCam(
	val status_delivery: String,
	val productList: List<ProductDetailEazyCam>,
	val shipping_type: String?,
	val detail_store: DetailStoreEazyCam,
	val paymentMethod: PaymentMethodEazyCam,
	val totalPrice: Int,
	val shipping_address: String,
	val tracking_number: String?,
	val tracking_url: String?,
	val process_date: String?,
	val delivered_date: String?,
	val delivery_date: String?,
	val completed_date: String?,
	val shipping_name: String?,
	val invoiceNumber: String,
	val partnerCode: String,
	val expiredAt: String,
	val status: String,
	val deviceSerial: String,
)

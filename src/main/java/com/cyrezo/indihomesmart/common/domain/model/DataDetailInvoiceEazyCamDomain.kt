/*
 * Carries one invoice's delivery and payment details, products, store, total, shipping address and
 * tracking data as a single immutable value.
 */
package com.cyrezo.indihomesmart.common.domain.model

/**
 * Equality, hashCode, copy and toString cover all nineteen properties; only the shipping type,
 * tracking, date and shipping-name fields accept null.
 */
data class DataDetailInvoiceEazyCamDomain (
    val status_delivery: String,
    val productList: List<ProductDetailEazyCamDomain>,
    val shipping_type: String?,
    val detail_store: DetailStoreEazyCamDomain,
    val paymentMethod: PaymentMethodEazyCamDomain,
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

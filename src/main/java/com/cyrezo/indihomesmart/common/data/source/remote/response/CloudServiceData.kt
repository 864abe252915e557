/*
 * Holds one service order record, mostly as nullable fields, with product, payment, price and
 * device details.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

/**
 * Only productDetail is non-null, so code reading any other field must handle null.
 */
data class CloudServiceData(
    val createdAt: String?,
    val deviceSerial: String?,
    val id: String?,
    val invoiceNumber: String?,
    val msisdn: String?,
    val paymentId: String?,
    val paymentMethod: PaymentMethod?,
    val paymentNumber: String?,
    val paymentStatus: String?,
    val priceDetail: String?,
    val productDetail: ProductDetail,
    val referralCode: String?,
    val status: String?,
    val totalPrice: Int?,
    val updatedAt: String?,
    val userId: String?
)

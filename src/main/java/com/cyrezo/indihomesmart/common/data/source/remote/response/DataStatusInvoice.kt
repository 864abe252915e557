/*
 * Holds one invoice record, with its payment, pricing, product, device and expiry details, and the
 * creation and update timestamps.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

/**
 * All twenty properties are non-null with no defaults, so every construction must supply each one;
 * expiry appears both as expireInSecond and as the expiredAt string.
 */
data class DataStatusInvoice(
    val createdAt: String,
    val detail: Detail,
    val deviceSerial: String,
    val expireInSecond: Double,
    val expiredAt: String,
    val id: Int,
    val invoiceNumber: String,
    val msisdn: String,
    val paymentDetail: PaymentDetailStatus,
    val paymentId: String,
    val paymentMethod: PaymentMethod,
    val paymentNumber: String,
    val paymentStatus: String,
    val priceDetail: String,
    val productDetail: ProductDetail,
    val productId: Int,
    val status: String,
    val totalPrice: Int,
    val updatedAt: String,
    val deviceName: String
)

/*
 * Holds the details of one invoice from a remote response as an immutable value, nesting payment,
 * payment-method and product objects.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

/**
 * As a data class it gets value equality, copy and component functions. Timestamps stay as raw
 * strings, expireInSecond is a Double, and totalPrice is an Int.
 */
data class DataDetailInvoice(
    val createdAt: String,
    val deviceSerial: String,
    val expireInSecond: Double,
    val deviceName: String,
    val expiredAt: String,
    val id: String,
    val invoiceNumber: String,
    val msisdn: String,
    val paymentDetail: PaymentDetailInvoice,
    val paymentId: String,
    val paymentMethod: PaymentMethod,
    val paymentNumber: String,
    val paymentStatus: String,
    val priceDetail: String,
    val productDetail: ProductDetail,
    val productId: Int,
    val status: String,
    val totalPrice: Int,
    val updatedAt: String
)

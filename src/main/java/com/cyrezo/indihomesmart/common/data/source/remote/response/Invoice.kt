/*
 * Holds one invoice record: nested product and payment-method objects plus payment, status, price
 * and timestamp fields, all required because none has a default.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class Invoice(
    val createdAt: String,
    val deviceSerial: String,
    val id: String,
    val productDetail: ProductDetail,
    val paymentMethod: PaymentMethod,
    val invoiceNumber: String,
    val msisdn: String,
    val paymentId: String,
    val paymentNumber: String,
    val paymentStatus: String,
    val priceDetail: String,
    val productId: Int,
    val status: String,
    val totalPrice: Int,
    val updatedAt: String
)

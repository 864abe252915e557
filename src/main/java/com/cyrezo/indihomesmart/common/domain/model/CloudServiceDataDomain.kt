/*
 * Holds one cloud-service purchase record with payment, product, pricing and status fields. Every
 * field except productDetail is nullable, so callers must handle missing values, while
 * productDetail is always present.
 */
package com.cyrezo.indihomesmart.common.domain.model

import com.cyrezo.indihomesmart.common.data.source.remote.response.PaymentMethod
import com.cyrezo.indihomesmart.common.data.source.remote.response.ProductDetail

data class CloudServiceDataDomain(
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

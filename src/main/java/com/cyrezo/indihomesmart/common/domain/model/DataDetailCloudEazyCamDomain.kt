/*
 * Carries one record of invoice, status, price, payment and product details with timestamps; every
 * field is nullable, so readers must handle absent values.
 */
package com.cyrezo.indihomesmart.common.domain.model

data class DataDetailCloudEazyCamDomain(
    val createdAt: String?,
    val paymentDetail: PaymentDetailDomain?,
    val paymentMethod: PaymentMethodEazyCamDomain?,
    val productDetail: ProductDetailDomain?,
    val status: String?,
    val invoiceNumber: String?,
    val totalPrice: Int?,
    val updatedAt: String?
)

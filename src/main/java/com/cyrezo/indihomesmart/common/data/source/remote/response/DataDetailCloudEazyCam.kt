/*
 * Detail response for a cloud purchase invoice. Every field is nullable, so callers must check
 * each value for null before using it.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class DataDetailCloudEazyCam (
    val createdAt: String?,
    val paymentDetail: PaymentDetail?,
    val paymentMethod: PaymentMethodEazyCam?,
    val productDetail: ProductDetail?,
    val status: String?,
    val invoiceNumber: String?,
    val totalPrice: Int?,
    val updatedAt: String?
)

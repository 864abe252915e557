/*
 * Holds the nullable fields of an order: device name, id, image URLs, invoice, payment method,
 * status_layanan and total.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class OrdersEazyCam(
    val deviceName: String?,
    val id: String?,
    val imageUrl: List<String>?,
    val invoiceNumber: String?,
    val paymentMethod: PaymentMethod?,
    val status_layanan: String?,
    val total: Int?
)

/*
 * Describes one cloud order with its invoice, payment method, quantity, statuses and timestamps;
 * every field is nullable, so callers must handle absent values.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class DetailCloud(
    val deviceName: String?,
    val id: String?,
    val imageUrl: List<String>?,
    val invoiceNumber: String?,
    val paymentMethod: PaymentMethod?,
    val quantity: String?,
    val status: String?,
    val status_layanan: String?,
    val total: Int?,
    val createdAt: String?,
    val updatedAt: String?
)

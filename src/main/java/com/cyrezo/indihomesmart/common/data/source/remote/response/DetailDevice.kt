/*
 * Holds one device order's fields; every property, even each imageUrl entry, is nullable, so
 * readers must null-check.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class DetailDevice(
    val deviceName: String?,
    val id: String?,
    val imageUrl: List<String?>?,
    val invoiceNumber: String?,
    val paymentMethod: PaymentMethod?,
    val status_layanan: String?,
    val total: Int?,
    val quantity: Int?,
    val status: String?
)

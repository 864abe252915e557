/*
 * Holds one EazyCam order's device name, id, image URLs, invoice number, payment method, service
 * status and total, all nullable.
 */
package com.cyrezo.indihomesmart.common.domain.model

import com.cyrezo.indihomesmart.common.data.source.remote.response.PaymentMethod

/**
 * PaymentMethod comes from the remote response package, not a domain model.
 */
data class OrderEazyCamDomain(
    val deviceName: String?,
    val id: String?,
    val imageUrl: List<String?>?,
    val invoiceNumber: String?,
    val paymentMethod: PaymentMethod?,
    val status_layanan: String?,
    val total: Int?
)

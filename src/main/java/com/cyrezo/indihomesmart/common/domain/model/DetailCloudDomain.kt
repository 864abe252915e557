/*
 * Holds one cloud order record as a data class with every field nullable, so readers must handle
 * missing values, and quantity is kept as a String here.
 */
package com.cyrezo.indihomesmart.common.domain.model

import com.cyrezo.indihomesmart.common.data.source.remote.response.PaymentMethod

data class DetailCloudDomain(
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
    val updatedAt: String?,
)

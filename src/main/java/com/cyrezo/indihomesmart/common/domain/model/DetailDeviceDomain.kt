/*
 * Holds one device order record with every field nullable; unlike DetailCloudDomain, quantity is
 * an Int and no createdAt or updatedAt values are kept.
 */
package com.cyrezo.indihomesmart.common.domain.model

import com.cyrezo.indihomesmart.common.data.source.remote.response.PaymentMethod

data class DetailDeviceDomain(
    val deviceName: String?,
    val id: String?,
    val imageUrl: List<String>?,
    val invoiceNumber: String?,
    val paymentMethod: PaymentMethod?,
    val status_layanan: String?,
    val total: Int?,
    val quantity: Int?,
    val status: String?,
)

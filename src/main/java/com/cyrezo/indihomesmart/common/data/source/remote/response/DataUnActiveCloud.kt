/*
 * Immutable record pairing a device, invoice, phone number and user with a product's id, name and
 * purchased quantity.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class DataUnActiveCloud(
    val deviceSerial: String,
    val invoiceNumber: String,
    val msisdn: String,
    val productId: Int,
    val productName: String,
    val quantity: Int,
    val userId: String
)

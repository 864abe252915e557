/*
 * Ties an ActivateResult to a device serial, an invoice number and a user id; every field is
 * required.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class DataActivationCloud(
    val activateResult: ActivateResult,
    val deviceSerial: String,
    val invoiceNumber: String,
    val userId: String
)

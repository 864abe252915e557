/*
 * Holds a service status with activation time, invoice number and optional code.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class CloudEazyCamStatus(
    val activateDate: Long,
    val invoiceNumber: String,
    val postpaid: Boolean,
    val serviceCode: String? = null,
    val status: String
) {
}

/*
 * Response model linking a device serial and invoice to its cloud status.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class DataCloudEazyCam(
    val cloudStatus: CloudEazyCamStatus,
    val deviceSerial: String,
    val invoiceNumber: String,
    val msisdn: String,
)

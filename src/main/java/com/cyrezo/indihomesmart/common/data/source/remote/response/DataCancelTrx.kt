/*
 * Groups a DetailCancelTrx with invoice number, msisdn and status strings; every field is
 * required.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class DataCancelTrx(
    val detail: DetailCancelTrx,
    val invoiceNumber: String,
    val msisdn: String,
    val status: String
)

/*
 * Holds invoiceType, msisdn, page and size, the same fields as FilterCloudEazyCam.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class FilterEazyCam(
    val invoiceType: String,
    val msisdn: String,
    val page: Int,
    val size: Int
)

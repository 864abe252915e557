/*
 * Has the same msisdn, page and size fields as Filter, plus an invoiceType string.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class FilterCloudEazyCam(
    val invoiceType: String,
    val msisdn: String,
    val page: Int,
    val size: Int
)

/*
 * Groups an msisdn with page and size values.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class Filter(
    val msisdn: String,
    val page: Int,
    val size: Int
)

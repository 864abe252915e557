/*
 * Wraps a nullable list of EazyCam orders from a remote response.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class DataOrdersEazyCam(
    val list: List<OrdersEazyCam>?
)

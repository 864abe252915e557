/*
 * Wraps a list of StoreData with a code, message and success flag.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class StoreResponse(
    val code: Int,
    val data: List<StoreData>,
    val message: String,
    val success: Boolean
)

/*
 * Wraps a DataDetailStore list with code, message and success flag.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class DetailStoreResponse(
    val code: Int,
    val data: List<DataDetailStore>,
    val message: String,
    val success: Boolean
)

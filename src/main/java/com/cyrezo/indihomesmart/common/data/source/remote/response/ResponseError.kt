/*
 * An error envelope in which data and message may be null, unlike code and success.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class ResponseError(
    val data: String? = null,
    val code: Int,
    val message: String?,
    val success: Boolean
)

/*
 * Response with a code, message and success flag and no payload; every field is required.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class CommonResponse(
    val code: Int,
    val message: String,
    val success: Boolean
)

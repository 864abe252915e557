/*
 * Same code, message and success envelope as the activation response, but carrying a
 * DataCloudEazyCam payload.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class ActivateResult(
    val code: Int,
    val data: DataCloudEazyCam,
    val message: String,
    val success: Boolean
)

/*
 * Carries DataDetailCloudEazyCam beside code, message and success, all declared non-nullable.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class DetailEazyCamCloudResponse(
    val code: Int,
    val `data`: DataDetailCloudEazyCam,
    val message: String,
    val success: Boolean
)

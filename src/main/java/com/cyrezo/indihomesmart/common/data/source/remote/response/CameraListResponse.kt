/*
 * Wraps the list of camera records with a code, success flag and message.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class CameraListResponse(
    val code: Int,
    val data: List<CameraDataResponse>,
    val success: Boolean,
    val message: String
)

/*
 * Activation response wrapping a status code, message, success flag and activation data.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class ActivateCloudEazyCamResponse(
    val code: Int,
    val data: DataActivationCloud,
    val message: String,
    val success: Boolean
)

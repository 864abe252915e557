/*
 * Holds an update-profile reply: an Int code, a ProfileDataResponse payload, a message and a
 * success flag.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class UpdateProfileResponse(
    val code: Int,
    val data: ProfileDataResponse,
    val message: String,
    val success: Boolean
)

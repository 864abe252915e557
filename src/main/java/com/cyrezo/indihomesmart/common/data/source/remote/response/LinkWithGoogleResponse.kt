/*
 * Holds a status code, success flag, message and list of linked-account entries.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class LinkWithGoogleResponse(
    val code: Int,
    val data: List<LinkWithGoogleDataResponse>,
    val success: Boolean,
    val message: String
)

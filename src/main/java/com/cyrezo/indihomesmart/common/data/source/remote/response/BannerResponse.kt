/*
 * Envelope for a banner list, pairing BannerDataResponse items with code, success flag and
 * message.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class BannerResponse(
    val code: Int,
    val data: List<BannerDataResponse>,
    val success: Boolean,
    val message: String
)

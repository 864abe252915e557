/*
 * Wraps a single banner data object, not a list, together with its Meta block.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class EazyCamBannerResponse(
    val data: EazyCamBannerData,
    val meta: Meta
)

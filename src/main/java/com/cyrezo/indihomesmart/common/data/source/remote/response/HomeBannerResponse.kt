/*
 * Top-level banner payload holding a nullable list of HomeBannerData entries.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class HomeBannerResponse(
    val data: List<HomeBannerData>?,
)

/*
 * Pairs an integer id with the banner attributes it identifies.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class EazyCamBannerData(
    val attributes: EazyCamAttributes,
    val id: Int
)

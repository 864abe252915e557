/*
 * One banner entry: a numeric id and a nullable attributes object.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class HomeBannerData(
    val attributes: AttributesHomeBanner?,
    val id: Int
)

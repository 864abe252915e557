/*
 * Describes one banner entry; id is an Int, while isActive and createdAt stay strings.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class BannerDataResponse(
    val createdAt: String,
    val name: String,
    val link: String,
    val banner: String,
    val description: String,
    val id: Int,
    val isActive: String
)

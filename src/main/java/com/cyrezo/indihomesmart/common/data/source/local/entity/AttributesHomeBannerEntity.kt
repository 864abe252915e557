package com.cyrezo.indihomesmart.common.data.source.local.entity

/**
 * Only id is required; sorting and url_video may be omitted and default to null.
 */
data class AttributesHomeBannerEntity(
    val id: Int,
    val createdAt: String?,
    val direct_link_banner: String?,
    val publishedAt: String?,
    val section_banner: String?,
    val sorting: String? = null,
    val title: String?,
    val updatedAt: String?,
    val url_banner: String?,
    val url_video: String? = null,
)

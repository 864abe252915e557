/*
 * Carries the attributes of one home banner. Every field except id is nullable, and sorting and
 * url_video are typed Any?, so callers must check or cast them before use.
 */
package com.cyrezo.indihomesmart.common.domain.model

data class AttributesHomeBannerDomain(
    val id: Int,
    val createdAt: String?,
    val direct_link_banner: String?,
    val publishedAt: String?,
    val section_banner: String?,
    val sorting: Any?,
    val title: String?,
    val updatedAt: String?,
    val url_banner: String?,
    val url_video: Any?
)

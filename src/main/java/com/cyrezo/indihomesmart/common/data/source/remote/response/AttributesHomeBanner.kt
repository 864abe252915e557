/*
 * Holds one home banner's attributes; every field is a nullable string, so callers must handle
 * absent values, and sorting stays text.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class AttributesHomeBanner(
    val createdAt: String?,
    val direct_link_banner: String?,
    val publishedAt: String?,
    val section_banner: String?,
    val sorting: String?,
    val title: String?,
    val updatedAt: String?,
    val url_banner: String?,
    val url_video: String?
)

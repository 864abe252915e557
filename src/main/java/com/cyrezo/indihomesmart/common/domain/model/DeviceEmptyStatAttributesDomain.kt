/*
 * Holds a main and a second banner, each a type and URL, plus createdAt, publishedAt and updatedAt
 * strings; every field may be null.
 */
package com.cyrezo.indihomesmart.common.domain.model

data class DeviceEmptyStatAttributesDomain(
    val createdAt: String?,
    val main_banner_type: String?,
    val main_banner_url: String?,
    val publishedAt: String?,
    val second_banner_type: String?,
    val second_banner_url: String?,
    val updatedAt: String?
)

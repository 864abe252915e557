/*
 * Has the same seven fields as DeviceEmptyStatAttributesDomain, but every one is non-null, so
 * building it needs all seven strings.
 */
package com.cyrezo.indihomesmart.common.domain.model

data class EazyCamAttributesDomain(
    val createdAt: String,
    val main_banner_type: String,
    val main_banner_url: String,
    val publishedAt: String,
    val second_banner_type: String,
    val second_banner_url: String,
    val updatedAt: String
)

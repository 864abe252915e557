/*
 * Holds two banner type and URL pairs plus three more strings; every field is a nullable String.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class DeviceEmptyStatAttributes(
    val createdAt: String?,
    val main_banner_type: String?,
    val main_banner_url: String?,
    val publishedAt: String?,
    val second_banner_type: String?,
    val second_banner_url: String?,
    val updatedAt: String?
)

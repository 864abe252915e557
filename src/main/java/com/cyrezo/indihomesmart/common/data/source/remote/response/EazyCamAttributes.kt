/*
 * Holds the creation, publish and update timestamps plus the type and URL of a main and a second
 * banner.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class EazyCamAttributes(
    val createdAt: String,
    val main_banner_type: String,
    val main_banner_url: String,
    val publishedAt: String,
    val second_banner_type: String,
    val second_banner_url: String,
    val updatedAt: String
)

/*
 * Room entity storing one home banner per row in table "home_banner", keyed by id; timestamps stay
 * as text, and every other field is nullable.
 */
package com.cyrezo.indihomesmart.common.data.source.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room does not generate id, so the caller must supply it.
 */
@Entity(tableName = "home_banner")
data class AttributesHomeBannerEntity(
    @PrimaryKey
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

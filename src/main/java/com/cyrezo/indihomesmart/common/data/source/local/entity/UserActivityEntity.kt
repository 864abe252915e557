package com.cyrezo.indihomesmart.common.data.source.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Every field has a default, so rows can be built empty; createdAt stays 0 unless set.
 */
@Entity(tableName = "user_activity")
data class UserActivityEntity(
    @PrimaryKey
    val id: Int? = null,
    val activity: String? = null,
    val identifier: String? = null,
    val createdAt: Long = 0
)

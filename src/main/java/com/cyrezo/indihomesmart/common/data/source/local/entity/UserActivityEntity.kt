/*
 * Room row in "user_activity" for one activity title and identifier.
 */
package com.cyrezo.indihomesmart.common.data.source.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Every field has a default, so it can be built with no arguments; createdAt defaults to 0, not
 * the current time.
 */
@Entity(tableName = "user_activity")
data class UserActivityEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int? = null,
    @ColumnInfo(name = "user_activity_title")
    val activity: String? = null,
    val identifier: String? = null,
    val createdAt: Long = 0
)

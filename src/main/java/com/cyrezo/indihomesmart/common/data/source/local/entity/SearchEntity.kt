/*
 * Room row in "search_recents" for one recent search keyword.
 */
package com.cyrezo.indihomesmart.common.data.source.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Passing id 0 lets Room assign one; createdAt defaults to creation time in epoch milliseconds.
 */
@Entity(tableName = "search_recents")
data class SearchEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    @ColumnInfo(name = "keyword")
    val query: String,
    val createdAt: Long = System.currentTimeMillis()
)

/*
 * Immutable record of one history entry: creation time string, type, numeric id, message and user
 * id.
 */
package com.cyrezo.indihomesmart.common.domain.model

data class HistoryDataModel(
    val createdAt: String,
    val historyType: String,
    val historyId: Int,
    val message: String,
    val userId: String
)

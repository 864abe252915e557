/*
 * Converts remote history items into display models one-for-one and in order, copying every field
 * except the creation timestamp.
 */
package com.cyrezo.indihomesmart.common.domain.usecase.mapper

import com.cyrezo.indihomesmart.common.data.source.remote.response.DataHistoryItem
import com.cyrezo.indihomesmart.common.domain.model.HistoryDataModel
import com.cyrezo.indihomesmart.common.utils.extensions.formatDate

object HistoryDataMapper {
    fun mapToDataModel(
        response: List<DataHistoryItem>
    ): List<HistoryDataModel> = response.map {
        // createdAt is read as UTC in a pattern without fractional seconds and reformatted for
        // display; a null becomes an empty string.
        HistoryDataModel(
            createdAt = it.createdAt?.formatDate(
                currentFormat = "yyyy-MM-dd'T'HH:mm:ss",
                expectedFormat = "EEE, dd MMM yyyy HH:mm",
                currentTimeZone = "UTC"
            ) ?: "",
            historyType = it.historyType,
            historyId = it.historyId,
            message = it.message,
            userId = it.userId
        )
    }
}

package com.cyrezo.indihomesmart.common.domain.usecase.mapper

import com.cyrezo.indihomesmart.common.data.source.remote.response.DataHistoryItem
import com.cyrezo.indihomesmart.common.domain.model.HistoryDataModel
import com.cyrezo.indihomesmart.common.utils.extensions.formatDate

/**
 * Keeps one entry per input item, in order; a null createdAt gives an empty date string instead of
 * skipping the item.
 */
object HistoryDataMapper {
    fun mapToDataModel(
        response: List<DataHistoryItem>
    ): List<HistoryDataModel> = response.map {
        HistoryDataModel(
            date = it.createdAt?.formatDate(
                inputFormat = "yyyy-MM-dd'T'HH:mm:ss",
                outputPattern = "EEE, dd MMM yyyy HH:mm",
                outputTimeZone = "UTC"
            ) ?: "",
            historyType = it.historyType,
            historyId = it.historyId,
            message = it.message,
            userId = it.userId
        )
    }
}

/*
 * Builds paged streams of messages from two sources, general messages and device messages, each
 * backed by a repository from a supplied factory function. Both methods build a Pager with the
 * network page size and no placeholders. Its source factory takes a repository from the lambda,
 * sets its date range and the local UTC offset string, and returns it as the paging source.
 * Callers collect the returned flow.
 */
package com.cyrezo.indihomesmart.common.domain.usecase.message

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.cyrezo.indihomesmart.common.data.repository.DeviceMessagePagingRepository
import com.cyrezo.indihomesmart.common.data.repository.MessagePagingRepository
import com.cyrezo.indihomesmart.common.data.repository.NETWORK_PAGE_SIZE
import com.cyrezo.indihomesmart.common.domain.model.MessageDataModel

import java.util.TimeZone

import kotlin.math.abs

import kotlinx.coroutines.flow.Flow

/**
 * The repositories come in as functions so that each paging source request can get its own
 * instance, because Paging rejects a source that is handed back again.
 */
class MessageInteractor(
    private val messagePagingRepository: () -> MessagePagingRepository,
    private val deviceMessagePagingRepository: () -> DeviceMessagePagingRepository
) : MessageUseCase {

    override fun getMessages(
        startDate: String?,
        endDate: String?
    ): Flow<PagingData<MessageDataModel>> {
        return Pager(
            config = PagingConfig(pageSize = NETWORK_PAGE_SIZE, enablePlaceholders = false),
            pagingSourceFactory = {
                messagePagingRepository().apply {
                    // This runs each time the pager asks for a source, so each new source gets
                    // this pager's dates and the current zone offset.
                    this.startDate = startDate
                    this.endDate = endDate
                    this.timeZoneDate = timeZoneDate()
                }
            }
        ).flow
    }

    override fun getDeviceMessage(
        startDate: String?,
        endDate: String?
    ): Flow<PagingData<MessageDataModel>> {
        return Pager(
            config = PagingConfig(pageSize = NETWORK_PAGE_SIZE, enablePlaceholders = false),
            pagingSourceFactory = {
                deviceMessagePagingRepository().apply {
                    this.startDate = startDate
                    this.endDate = endDate
                    this.timeZoneDate = timeZoneDate()
                }
            }
        ).flow
    }

    // Default time zone offset in whole hours, signed, e.g. "+7"
    private fun timeZoneDate(): String {
        val timezone = TimeZone.getDefault()
        // rawOffset is in milliseconds and ignores daylight saving, and integer division truncates
        // toward zero. For example, +5:30 (19,800,000 ms) gives 5, so "+5", and zero gives "+0".
        val hours = timezone.rawOffset / (1000 * 60 * 60)
        return "${if (hours < 0) "-" else "+"}${abs(hours)}"
    }
}

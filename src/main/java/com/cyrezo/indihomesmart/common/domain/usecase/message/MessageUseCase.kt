/*
 * Contract for paged message streams, general and device. Both date bounds default to null, so
 * callers may leave out either one.
 */
package com.cyrezo.indihomesmart.common.domain.usecase.message

import androidx.paging.PagingData

import com.cyrezo.indihomesmart.common.domain.model.MessageDataModel

import kotlinx.coroutines.flow.Flow

interface MessageUseCase {
    fun getMessages(
        startDate: String? = null,
        endDate: String? = null
    ): Flow<PagingData<MessageDataModel>>

    fun getDeviceMessage(
        startDate: String? = null,
        endDate: String? = null
    ): Flow<PagingData<MessageDataModel>>
}

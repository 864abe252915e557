package com.cyrezo.indihomesmart.common.domain.usecase.user

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.MessageDataModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Mengubah list message menjadi boolean ada/tidaknya message.
 * Kalau [startTime] tidak null, hanya message dengan timeMillis setelah [startTime] yang dihitung.
 */
internal class UnReadDeviceMessageCollector(
    private val startTime: Long?,
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Resource<List<MessageDataModel>>> {
    override suspend fun emit(value: Resource<List<MessageDataModel>>) {
        if (value is Resource.Success) {
            if (startTime == null) {
                downstream.emit(
                    value.data?.isNotEmpty() ?: false
                )
            } else {
                downstream.emit(
                    value.data?.filter { (it.timeMillis ?: 0L) > startTime }
                        ?.isNotEmpty() ?: false
                )
            }
        } else {
            downstream.emit(false)
        }
    }
}
